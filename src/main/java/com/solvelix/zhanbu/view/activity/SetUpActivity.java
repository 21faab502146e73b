package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivity;

/**
 * 设置：退出登录、清除缓存
 */
public class SetUpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_out_login).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_out_login:
                LoginManager.getInstance().OutLogin();
                sendBroadcast(new Intent("Refresh"));
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_clear:
                new MyImageLoader(this).clear();
                ToastUtils.show(this, "缓存已清除", 2000);
                break;
        }
    }
}
