/*
 * Shows a dialog holding a download progress bar and runs one download, reporting its progress and
 * outcome. unlockDialog must be called first: it inflates the layout, finds the progress bar and
 * widens the window. Diwnloading then feeds each progress callback from DownloadUtil into that
 * bar, and shows a toast on success or failure.
 */
package com.solvelix.zhanbu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.NewsBean;
import com.solvelix.zhanbu.utils.DownloadUtil;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.ui.DownLoadProgressbar;

import java.util.List;

public class DiwnloadDialog extends Dialog {

    private View inflate;
    private DownLoadProgressbar          mProgress;
    private int         max = 100;
    private int         current = 0;
    private String         speed = "1";
    private String cardid;
    private List<NewsBean.DataBean> data;
    private Context context;

    public DiwnloadDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public DiwnloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }



    /**
     * Stores cardid and builds the content view; mProgress stays null until this has run.
     */
    public void unlockDialog(String cardid) {
        this.cardid = cardid;
        inflate = View.inflate(getContext(), R.layout.download_dialog, null);
        setContentView(inflate);

        mProgress = inflate.findViewById(R.id.dp_game_progress);

        Window dialogWindow = getWindow();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 90% of the screen width; for example, 1080 px gives (int) 972.0 = 972 px.
        lp.width = (int) (widthPixels * 0.9);
        getWindow().setAttributes(lp);
    }


    public void Diwnloading(String url) {
        // Starts the transfer of url through the shared DownloadUtil instance; the callbacks below
        // are how its progress and result reach this dialog.
        DownloadUtil.get().download(url, "download", new DownloadUtil.OnDownloadListener() {
            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess() {
                ToastUtils.show(context, "完成", 2000);
            }

            /**
             * @param progress
             * 下载进度
             */
            @Override
            public void onDownloading(int progress) {

                // Relies on unlockDialog having run, since that is where mProgress is assigned.
                mProgress.setCurrentValue(progress);
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed() {

                ToastUtils.show(context, "下载失败", 2000);
            }
        });
    }
}
