/*
 * Offers WeChat and QQ sign-in in a dialog and, for QQ, carries the result through to the app's
 * own server login. LoginDialog() inflates the layout and routes the three buttons to onClick. On
 * the QQ path, qqLogin hands control to loginListener, which copies openid and token into the
 * shared mTencent and asks for the QQ profile. That profile goes to getLogin, which posts it to
 * UserServerApi.oauthlogin and, on code "200", stores the session in LoginManager, broadcasts
 * "Refresh" and re-reads the coin balance. mTencent is set only by qqLogin, so every later step
 * depends on it having run.
 */
package com.solvelix.zhanbu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.solvelix.zhanbu.App;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.bean.LoginBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;

import org.json.JSONObject;


public class LoginDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "LoginDialog";
    @BindView(R.id.btn_login)
    Button                   btnLogin;
    @BindView(R.id.btn_dms)
    Button                   btnDms;
    @BindView(R.id.btn_login_QQ)
    Button btnLoginQQ;
    private View         inflate;
    private Tencent         mTencent;

    /**
     * Callback given to mTencent.login, reached once BaseUiListener has accepted a non-empty
     * reply. The token must be applied before updateUserInfo, because the profile request is built
     * from mTencent.getQQToken().
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };

    private Context context;

    public LoginDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Sets this dialog as each button's click listener, so the buttons respond only after this
     * method has run; it also widens the window to 90% of the screen width.
     */
    public void LoginDialog() {
        inflate = View.inflate(getContext(), R.layout.dialog_login, null);
        setContentView(inflate);

        inflate.findViewById(R.id.btn_login).setOnClickListener(this);
        inflate.findViewById(R.id.btn_dms).setOnClickListener(this);
        inflate.findViewById(R.id.btn_login_QQ).setOnClickListener(this);

        Window dialogWindow = getWindow();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (widthPixels * 0.9);
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.btn_login, R.id.btn_dms, R.id.btn_login_QQ})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:  //微信点击事件
                wxLogin();
                break;
            case R.id.btn_dms:
                if (this != null && this.isShowing()) {
                    dismiss();
                }
                break;
            case R.id.btn_login_QQ: //QQ登录
                qqLogin();
                break;
            default:
                break;
        }
    }

    /**
     * QQ登录
     */
    private void qqLogin() {
        // A fresh Tencent instance replaces any earlier one on each tap. The context is cast to
        // Activity for login, so the dialog must be created with an Activity context or this
        // throws ClassCastException.
        mTencent = Tencent.createInstance("111", context);
        Log.i(TAG, "qqLogin: ------QQ=======");
        if (mTencent != null) {
            mTencent.login((Activity) context, "all", loginListener);
        } else {
            ToastUtils.show(context, "QQ_APP_ID 错误", 2000);
        }
    }

    /**
     * Shared QQ callback: onComplete screens out null and empty JSON replies with a toast, then
     * hands a non-empty JSONObject to doComplete. The anonymous subclasses override doComplete to
     * continue the chain; errors and cancels do nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtils.show(context, "返回为空,登录失败", 2000);
                return;
            }
            // The cast assumes the SDK returned a JSONObject; any other type throws
            // ClassCastException here.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtils.show(context, "返回为空,登录失败", 2000);
                return;
            }

            ToastUtils.show(context, "登录成功:" + response.toString(), 2000);
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Log.i(TAG, "doComplete: JSONObject="+values);
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    public void wxLogin() {
        // Stops with a toast when WeChat is not installed. Otherwise it sends an authorization
        // request through the app-wide App.mWxApi and closes the dialog, so this class handles no
        // WeChat reply.
        if (!App.mWxApi.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端", 3000);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        App.mWxApi.sendReq(req);
        dismiss();
    }


    //登录
    public void getLogin(String openid, String nickName, String headimgurl, String sex, String accessToken) {
        // Posts openid, nickname and avatar with "android" and the app version name. The reply is
        // parsed as LoginBean, and only code "200" counts as success; any other code, or an error,
        // is only logged.
        UserServerApi.oauthlogin(openid, "android", "android", JUtils.getAppVersionName(), nickName, headimgurl, new TarotCallback() {
            @Override
            public void onError(int code, Exception e, int id) {
                e.printStackTrace();
                Log.i(TAG, "e="+e.toString());
            }

            @Override
            public void onResponse(int id, String response) {
                LoginBean loginBean = JsonTools.fromJson(response, LoginBean.class);
                Log.i(TAG, "onNext: loginbean="+loginBean);
                if (loginBean != null && "200".equals(loginBean.getCode())) {
                    Log.i(TAG, "WXEntryActivity_loginBean=" + loginBean.toString());
                    Log.i(TAG, "token received");
                    LoginManager.getInstance().setToken(loginBean.getData().getApi_token());
                    Log.i(TAG, "getId=" + loginBean.getData().getId());
                    LoginManager.getInstance().setUserID(loginBean.getData().getId());
                    Log.i(TAG, "getUser_nicename=" + loginBean.getData().getUser_nicename());
                    LoginManager.getInstance().setUserName(loginBean.getData().getUser_nicename());
                    LoginManager.getInstance().setlogin(true);
                    // Integer.valueOf throws NumberFormatException unless the coin value is a
                    // plain integer string; if it does, the avatar, toast and broadcast steps
                    // after it do not run.
                    LoginManager.getInstance().setCurrency(Integer.valueOf(loginBean.getData().getLiaoka_coin()));
                    LoginManager.getInstance().setAvatar(loginBean.getData().getAvatar());
                    ToastUtils.show(context, "登录成功", 2000);

                    Intent intent = new Intent("Refresh");
                    context.sendBroadcast(intent);

                    // Re-reads the coin balance using the user id and token stored just above, so
                    // it must follow setToken and setUserID. A null bean or null data keeps the
                    // currency from the login reply.
                    UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                        @Override
                        public void onResponse(int id, String response) {
                            CoinMBean coinMBean = JsonTools.fromJson(response, CoinMBean.class);
                            if (coinMBean != null && coinMBean.getData() != null) {
                                String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                            }
                        }
                        @Override
                        public void onError(int code, Exception e, int id) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Applies access_token, expires_in and openid to mTencent only when all three are non-empty. A
     * missing key makes getString throw JSONException, which is caught and leaves mTencent
     * unchanged.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    private void updateUserInfo() {
        // Fetches the QQ profile with the token set earlier and forwards nickname, figureurl_qq_2
        // and gender, with the stored openid and access token, to getLogin; optString gives "" for
        // a missing field.
        new UserInfo(context, mTencent.getQQToken()).getUserInfo(new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                getLogin(mTencent.getOpenId(), values.optString("nickname"), values.optString("figureurl_qq_2"),
                        values.optString("gender"), mTencent.getAccessToken());
            }
        });
    }
}
