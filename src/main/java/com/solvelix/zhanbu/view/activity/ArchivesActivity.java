/*
 * Shows the signed-in user's name and avatar, taken from LoginManager, on a profile screen with a
 * back button that closes it. init binds the views, setData fills them, and onResume and onPause
 * report the visit to Umeng analytics.
 */
package com.solvelix.zhanbu.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.view.base.BaseActivity;

public class ArchivesActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_Avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @Override
    protected void setData() {
        // The name and avatar are read from the LoginManager singleton each time setData runs, so
        // this relies on init having already bound tvName and ivAvatar.
        tvName.setText(LoginManager.getInstance().getUserName());
        MyImageLoader.withDefault(this, LoginManager.getInstance().getAvatar(),ivAvatar);
    }

    @Override
    protected void init(Bundle bundle) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_archives;
    }
}
