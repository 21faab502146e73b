/*
 * Base for app activities. `onCreate` sets an optional layout, then runs the subclass hooks `init`
 * and `setData` in that order. It also offers a shared loading dialog and builds a centred hint
 * dialog. A permission flow checks which permissions are missing and requests only those. Any
 * denial in the result leads to a settings prompt that cannot be dismissed without a choice.
 */
package com.solvelix.zhanbu.view.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.solvelix.zhanbu.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback, DialogInterface.OnDismissListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Values subclasses can use to tell a refresh request (0) from a load-more request (1).
     */
    protected static final int TYPE_REFRESH = 0;
    protected static final int TYPE_LoadMORE = 1;
    /**
     * Set to false once a permission result comes back with any denial.
     */
    private boolean isNeedCheck = true;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layout = getLayout();
        // A layout id of 0 means the subclass sets its content itself, so `setContentView` is
        // skipped.
        if (layout != 0) setContentView(layout);

        // `init` runs before `setData`, so views and state set up in `init` are ready when data is
        // applied.
        init(savedInstanceState);
        setData();
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getLayout();

    public void photoUploadSuccess() {}

    @Override
    public boolean handleMessage (Message msg) {
        return false;
    }

    /**
     * No code here assigns this dialog. A subclass must set it before calling the show or dismiss
     * methods below, or they throw a NullPointerException.
     */
    protected AlertDialog loadingDialog;
    protected abstract void setData();

    public void showDialogNoCancel () {
        // The `isShowing` guard turns a repeat call into a no-op instead of showing the dialog
        // again.
        if(loadingDialog.isShowing())return;
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void showDialog () {
        if(loadingDialog.isShowing())return;
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void dissmisDialog () {
        if(loadingDialog.isShowing())loadingDialog.dismiss();
    }

    /**
     * Builds the dialog without showing it; the caller calls `show()` on the result. The dialog
     * cannot be cancelled by back or outside taps.
     */
    public DialogPlus showHintDialog (String string, View.OnClickListener onClickListener) {
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(this);
        ViewHolder viewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.dialog_hintview, null));//dialog_hintview
        TextView tv_hint = viewHolder.getInflatedView().findViewById(R.id.tv_hint);
        tv_hint.setText(string);
        dialogPlusBuilder.setContentHolder(viewHolder);
        dialogPlusBuilder.setGravity(Gravity.CENTER);
        dialogPlusBuilder.setCancelable(false);
        dialogPlusBuilder.setHeader(R.layout.dialog_header);
        dialogPlusBuilder.setInAnimation(R.anim.dialog_in_anim);
        dialogPlusBuilder.setOutAnimation(R.anim.dialog_out_anim);
        // A footer and click handling are added only when a listener is given. The
        // `View.OnClickListener` is cast to DialogPlus's `OnClickListener`, so the object passed
        // must implement both or the cast throws ClassCastException.
        if (onClickListener != null) {
            ViewHolder footerHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.dialog_footer, null));//dialog_footer
            dialogPlusBuilder.setFooter(footerHolder.getInflatedView());
            dialogPlusBuilder.setOnClickListener((OnClickListener) onClickListener);
            return dialogPlusBuilder.create();
        }
        return dialogPlusBuilder.create();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwards every dialog dismissal this activity listens to into the overridable
        // `dialogDismiss` hook.
        dialogDismiss();
    }

    protected void dialogDismiss() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }


    /**
     * Request code 0 ties the `requestPermissions` call to the check in
     * `onRequestPermissionsResult`.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * 所需的全部权限
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
    };

    /**
     * 检查权限
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        // Only missing permissions are requested. An empty list makes no request, so no result
        // callback follows.
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty `grantResults` array, as from an interrupted request, passes the loop and
        // counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored here.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }

    /**
     * 显示提示对话框，提示用户去设置权限
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        // The dialog is not cancelable, so the user must choose. "取消" finishes the activity, and
        // "设置" opens the app's system settings page.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The `package:` URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

}
