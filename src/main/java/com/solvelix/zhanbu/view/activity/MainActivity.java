/*
 * Hosts the app's main screen: a two-page ViewPager kept in step with a two-button RadioGroup,
 * plus two icons that open the profile and history screens once the user is logged in. initView
 * looks up the views, initData builds the pages and starts an update check, and initListener wires
 * the tab and pager listeners. The update check compares the server's version name with the local
 * one, stores the package URL in NetUrl and offers a dialog. Choosing to upgrade enqueues a
 * DownloadManager download on a worker thread. The back key must be pressed twice within two
 * seconds to finish the activity.
 */
package com.solvelix.zhanbu.view.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.jude.utils.JUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.PagerMainAdapter;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.bean.ToupdateBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.CheckUtils;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivityOne;
import com.solvelix.zhanbu.view.dialog.LoginDialog;
import com.solvelix.zhanbu.view.fragment.StorysFragment;
import com.solvelix.zhanbu.view.fragment.TarotFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseActivityOne implements View.OnClickListener {

    /**
     * Preference key under which initDownLoad saves the id returned by DownloadManager.enqueue.
     */
    public  static final String DOWNLOAD_ID="download_id";
    private ViewPager vp;
    private List<Fragment> mFragments;
    private RadioGroup rg;
    /**
     * Radio-button ids in page order: index i selects ViewPager page i, so this order must match
     * the order of mFragments.
     */
    private int[] rbs = {R.id.rb_bar, R.id.rb_me};
    ImageView ivMy, ivTime;
    private LoginDialog loginDialog;
    private String NetUrl;
    /**
     * Id of the most recently enqueued download; stays 0 until the user accepts an update.
     */
    private long lastDownloadId = 0;


    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        vp = f(R.id.vp);
        rg = f(R.id.rg);
        ivMy = f(R.id.iv_my);
        ivTime = f(R.id.iv_time);

    }

    @Override
    protected void initData() {
        // Pages are added in the same order as rbs: tarot first, stories second.
        mFragments = new ArrayList<>();

        TarotFragment tarotFragment = new TarotFragment();
        StorysFragment storysFragment = new StorysFragment();

        mFragments.add(tarotFragment);
        mFragments.add(storysFragment);
        // The request is asynchronous, so the update dialog may appear after the pager is already
        // set up below.
        getToupdate();//升级
        vp.setAdapter(new PagerMainAdapter(getSupportFragmentManager(), mFragments));
        // With only two pages, a limit of 2 keeps both fragments alive instead of recreating them
        // on each swipe.
        vp.setOffscreenPageLimit(2);
    }

    private void getToupdate() {
        UserServerApi.getToupdate( "1",new TarotCallback() {
            @Override
            public void onResponse(int id, String responese) {
                Log.i(TAG, responese);
                // An empty response, or JSON without a data object, is ignored and no dialog is
                // shown.
                if(!CheckUtils.isEmpty(responese)){
                ToupdateBean obj = JsonTools.fromJson(responese, ToupdateBean.class);
                        if(obj!=null && obj.getData()!=null) {
                            String versionName = obj.getData().getVer_num();
                            // Any difference triggers the prompt, not only a newer server version.
                            // For example, server "1.2" against local "1.1" prompts, and so does
                            // "1.0" against "1.1"; only an exact match skips it.
                            if (!versionName.equals(JUtils.getAppVersionName())) {
                                // NetUrl must be set before the dialog is shown, because
                                // initDownLoad reads it only after the user taps upgrade.
                                NetUrl = obj.getData().getPackageX();
                                showRechargeDialog(obj.getData().getDescription());
                            }
                        }

                }
            }

            @Override
            public void onError(int code, Exception error, int id) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showRechargeDialog(String messages) {
        final Dialog customizeDialog = new Dialog(this, R.style.MyDialog);//找到dialog的布局文件
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_to_update, null);
        TextView Text_Content = dialogView.findViewById(R.id.Text_Content);
        TextView TextView_Cancel = dialogView.findViewById(R.id.TextView_Cancel);
        TextView Text_Immediately = dialogView.findViewById(R.id.Text_Immediately);
        // Concatenating the Spanned result with "" turns it into a plain String: HTML tags are
        // stripped and any styling is lost.
        Text_Content.setText(""+Html.fromHtml(messages));
        //取消按钮被点击了的处理
        TextView_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        //立即升级按钮被点击了的处理
        Text_Immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog before the download is started, so it cannot
                // be tapped twice from the same dialog.
                customizeDialog.dismiss();
                // A new executor is created on each tap, and the enqueue work runs on it rather
                // than on the UI thread.
                ExecutorService fixedThreadPool = Executors.newCachedThreadPool();
                fixedThreadPool.execute(new MainActivity.DownLoadTask());
            }
        });
        customizeDialog.setContentView(dialogView);
        customizeDialog.show();
    }

    private void initDownLoad() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Uses the URL that getToupdate stored; it is parsed exactly as the server sent it.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(NetUrl));
        // Saves under a fixed file name in the app-specific external Downloads directory, so no
        // storage permission is needed for this location.
        request.setDestinationInExternalFilesDir(this,
                Environment.DIRECTORY_DOWNLOADS, "聊咖.apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // The enqueue call returns the id used to track this download. The id is kept in the field
        // and in preferences so it can be looked up later.
        lastDownloadId = downloadManager.enqueue(request);
        PreferencesUtils.putLong(this,DOWNLOAD_ID,lastDownloadId);
    }

    @Override
    protected void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,@IdRes int checkedId) {
                // Maps the checked button id back to its index in rbs; an id not found in rbs
                // leaves the page unchanged.
                for (int i = 0; i < rbs.length; i++) {
                    if (rbs[i] == checkedId)
                        vp.setCurrentItem(i);
                }
            }
        });

        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reverse sync: swiping a page checks the matching button, which fires the
                // listener above. That listener sets the same item again, which has no further
                // effect.
                rg.check(rbs[position]);
            }
        });
        // Runs after both listeners are registered, so the first tab is checked and the pager is
        // moved to page 0.
        rg.check(rbs[0]);
        ivMy.setOnClickListener(this);
        ivTime.setOnClickListener(this);
    }

    private void goToActivity(Class<?> class1) {
        Intent intent = new Intent();
        intent.setClass(this, class1);
        startActivity(intent);
    }

    public class DownLoadTask implements Runnable {

        @Override
        public void run() {
            initDownLoad();
        }
    }

    @Override
    @OnClick({R.id.iv_my, R.id.iv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my:
                // The profile screen needs a logged-in user. Otherwise one LoginDialog is created
                // lazily and reused, and LoginDialog() is called again before every show.
                if (!LoginManager.getInstance().getLogin()) {
                    if (loginDialog == null) {
                        loginDialog = new LoginDialog(this);
                    }
                    loginDialog.LoginDialog();
                    loginDialog.show();
                    return;
                }
                goToActivity(MeActivity.class);
                break;
            case R.id.iv_time:
                // Same login gate as the profile icon, sharing the same dialog instance.
                if (!LoginManager.getInstance().getLogin()) {
                    if (loginDialog == null) {
                        loginDialog = new LoginDialog(this);
                    }
                    loginDialog.LoginDialog();
                    loginDialog.show();
                    return;
                }
                goToActivity(HistoryActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the login dialog when the activity is no longer visible, so it is not left
        // showing behind other screens.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * 退出按钮
     */
    private boolean isExit;
    /**
     * Any message reaching this handler clears the exit flag; exit() posts one that arrives 2000
     * ms later.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the back key, so the default finish never runs; only exit()
            // can close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // First press arms the flag and shows a toast. A second press before the delayed message
        // clears it finishes the activity. For example, presses at 0 s and 1.5 s exit, but presses
        // at 0 s and 2.5 s only show the toast again.
        if (!isExit) {
            isExit = true;
            ToastUtils.show(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Log.e(TAG, "exit application");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: onResume and onPause must stay paired, or page time is
        // miscounted.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a non-empty "Refresh" extra reloads the coin balance; other
        // intents are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("Refresh"))) {
            UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                @Override
                public void onResponse(int id, String responese) {
                    CoinMBean obj = JsonTools.fromJson(responese, CoinMBean.class);
                    if (obj != null && obj.getData() != null) {
                        String liaoka_coin = obj.getData().getLiaoka_coin();
                        // Updates only the cached balance in LoginManager; no view on this screen
                        // shows it. Integer.valueOf expects the coin field to be a decimal integer
                        // string.
                        LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                    }
                }

                @Override
                public void onError(int code, Exception error, int id) {

                }
            });
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }
}
