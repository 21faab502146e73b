/*
 * Shows the user's profile screen: avatar, name, coin balance and app version, with links to
 * settings, payment, agreement, contact and sharing. setData first fills the views from values
 * cached in LoginManager, then asks the server for the coin balance and rewrites the balance text
 * when it arrives. The share flow has two steps: LoadingShare fetches the share content, then
 * shareToWeChat opens the share UI with it. Click handling is bound with ButterKnife annotations.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.bean.Share;
import com.solvelix.zhanbu.bean.ShareBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.CheckUtils;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.view.base.BaseActivity;
import com.solvelix.zhanbu.view.dialog.PaymentkDialog;

import java.util.HashMap;

public class MeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MeActivity";
    @BindView(R.id.tv_contactus)
    TextView tvContactus;
    @BindView(R.id.iv_Avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_settings)
    LinearLayout llSettings;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_feedback)
    TextView tv_feedback;

    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @Override
    protected int getLayout() {
        return R.layout.acitivty_me;
    }

    @Override
    protected void setData() {
        // Asynchronous balance refresh. Until it answers, the line below shows the cached balance,
        // and a failed request leaves that cached value in place.
        UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
            @Override
            public void onResponse(int id, String responese) {
                CoinMBean obj = JsonTools.fromJson(responese, CoinMBean.class);
                if (obj != null && obj.getData() != null) {
                    String liaoka_coin = obj.getData().getLiaoka_coin();
                    // Stores the new balance in LoginManager first, then reads it back for
                    // display, so other screens see the same value. Integer.valueOf expects a
                    // decimal integer string.
                    LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                    tvMoney.setText(" " + LoginManager.getInstance().getCurrency());
                }
            }

            @Override
            public void onError(int code, Exception error, int id) {

            }
        });
        MyImageLoader.withBitmap(MeActivity.this, LoginManager.getInstance().getAvatar(), ivAvatar);
        tv_name.setText(LoginManager.getInstance().getUserName());
        tvMoney.setText(" " + LoginManager.getInstance().getCurrency());
        // Version label with the local versionName appended; the suffix is empty if the package
        // lookup fails.
        tvAppVersion.setText("三占塔罗城 V " + getLocalVersionName(MeActivity.this));

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The @BindView fields stay null until this call, so any code that touches them must run
        // after it.
        ButterKnife.bind(this);
    }

    private void goToActivity(Class<?> class1) {
        Intent intent = new Intent();
        intent.setClass(this, class1);
        startActivity(intent);
    }

    @Override
    @OnClick({R.id.rl_money, R.id.tv_user_agreement, R.id.tv_contactus, R.id.iv_back, R.id.tv_money, R.id.iv_Avatar, R.id.tv_name, R.id.ll_settings,
            R.id.ll_recommend, R.id.tv_feedback})
    public void onClick(View v) {
        // Ids listed in @OnClick without a case here fall to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_settings:
                goToActivity(SetUpActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_money:
                // A new payment dialog is built on every tap; unlockDialog() sets it up before
                // show().
                PaymentkDialog dialog = new PaymentkDialog(this);
                //设置dialog
                dialog.unlockDialog();
                //显示dialog
                dialog.show();
                break;

            // The whole money row opens the same payment dialog as tapping the amount.
            case R.id.rl_money:
                PaymentkDialog dialog1 = new PaymentkDialog(this);
                //设置dialog
                dialog1.unlockDialog();
                //显示dialog
                dialog1.show();
                break;

            case R.id.tv_user_agreement:
                // Agreement and contact pages both open InvitationActivity, which tells them apart
                // by the "type" extra: "agreement" here, "contactus" in contactus().
                Intent intent = new Intent(this, InvitationActivity.class);
                intent.putExtra("type", "agreement");
                startActivity(intent);
                break;

            case R.id.ll_recommend:
                LoadingShare();
                break;
            case R.id.tv_contactus:
                contactus();
                break;
            default:
                break;

        }
    }

    private void contactus() {
        Intent intent = new Intent(this, InvitationActivity.class);
        intent.putExtra("type", "contactus");
        startActivity(intent);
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


    /**
     * 分享到微信
     */
    private void LoadingShare() {
        UserServerApi.share(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
            @Override
            public void onResponse(int id, String responese) {
                Log.i(TAG, "onResponse: responese=" + responese);
                // Sharing goes ahead only when the response is non-empty, parses, and reports code
                // 200; any other code ends silently without a toast.
                if (!CheckUtils.isEmpty(responese)) {
                    ShareBean obj = JsonTools.fromJson(responese, ShareBean.class);
                    if (obj != null && 200 == obj.getCode()) {
                        // Copies title, url, desc and avatar from the server's share block into a
                        // Share object, in the order of its constructor.
                        Share share = new Share(obj.getData().getShare().getTitle(), obj.getData().getShare().getUrl(),obj.getData().getShare().getDesc(),obj.getData().getShare().getAvatar());
                        shareToWeChat(share, obj.getData().getShare().getType() + "");
                    }
                }
            }

            @Override
            public void onError(int code, Exception error, int id) {
                // Only network failures show this toast; a non-200 response shows nothing.
                Toast.makeText(MeActivity.this, "网络错误,请稍后重试!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void shareToWeChat(Share share, String shareContent) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(share.title);
        oks.setText(share.intro);
        oks.setImageUrl(share.shoreUrl);
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        // Only a failed share informs the user; completion and cancellation are just logged.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i(TAG, "onComplete: platform=" + platform);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(MeActivity.this, "网络错误,请稍后重试!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i(TAG, "onCancel: " + i);
            }
        });
        // 启动分享GUI
        oks.show(MeActivity.this);
    }

    public static String getLocalVersionName(Context context) {
        String localVersion = "";
        try {
            // Reads versionName for this app's own package through the application context.
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the stack trace is printed and the empty string from above is
            // returned.
            e.printStackTrace();
        }
        return localVersion;
    }

    @OnClick(R.id.rl_money)
    public void onViewClicked() {
    }


}
