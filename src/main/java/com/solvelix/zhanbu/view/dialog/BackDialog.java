/*
 * Dialog with two buttons. After construction, the `BackDialog()` method must be called to inflate
 * the layout, hook up both buttons and size the window. Only then is it ready to show. The login
 * button opens `MainActivity` and closes the dialog, and the other button just closes it.
 */
package com.solvelix.zhanbu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.view.activity.MainActivity;

public class BackDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_dms)
    Button btnDms;
    /**
     * Kept separately because `onClick` casts it to `Activity` to start the next screen.
     */
    private Context context;
    private View inflate;

    public BackDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * A plain method, not a constructor, despite its name. It must be called before `show()`, or
     * the dialog has no content and the buttons do nothing.
     */
    public void  BackDialog(){
        inflate = View.inflate(getContext(), R.layout.dialog_back, null);
        this.setContentView(inflate);
        inflate.findViewById(R.id.btn_login).setOnClickListener(this);
        inflate.findViewById(R.id.btn_dms).setOnClickListener(this);
        //获取Window窗口
        Window dialogWindow = this.getWindow();

        //获取手机尺寸
        DisplayMetrics display = context.getResources().getDisplayMetrics();

        //得到手机宽度
        int width = display.widthPixels;
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //设置宽度
        attributes.width = (int) (width * 0.9);
        //将设置的参数添加到Window
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.btn_login, R.id.btn_dms})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both buttons send their clicks here, and the view id picks the action.
            case R.id.btn_login:
            //跳转页面
                Intent intent = new Intent(context, MainActivity.class);
                ((Activity) context).startActivity(intent);
                //让提示框消失
                if(this != null && this.isShowing()){
                    this.dismiss();
                }
                break;
            case R.id.btn_dms:
                //让提示框消失
                if(this != null && this.isShowing()){
                    this.dismiss();
                }
                break;
        }
    }

}
