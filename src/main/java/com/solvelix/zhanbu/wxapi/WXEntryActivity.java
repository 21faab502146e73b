package com.solvelix.zhanbu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvelix.zhanbu.App;
import com.solvelix.zhanbu.date.net.OkhttpUtils;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.dialog.LoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信登录：授权码 -> access_token -> 用户信息 -> 登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WX_SECRET = "00000000000000000000000000000000";
    private static final String WX_API = System.getProperty("zhanbu.wxapi", "https://api.weixin.qq.com");

    private interface Next {
        void on(JSONObject json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != 0 || !(resp instanceof SendAuth.Resp)) {
            fail();
            return;
        }
        get(WX_API + "/sns/oauth2/access_token?appid=" + App.WX_APP_ID + "&secret=" + WX_SECRET
                + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code", new Next() {
            @Override
            public void on(JSONObject token) {
                final String accessToken = token.optString("access_token");
                final String openid = token.optString("openid");
                get(WX_API + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openid, new Next() {
                    @Override
                    public void on(JSONObject info) {
                        new LoginDialog(WXEntryActivity.this).getLogin(openid, info.optString("nickname"),
                                info.optString("headimgurl"), info.optString("sex"), accessToken);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * GET 微信接口，结果回到主线程；出错或返回 errcode 时提示并关闭
     */
    private void get(String url, final Next next) {
        OkhttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject result = json != null && json.optInt("errcode") == 0 ? json : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) fail();
                        else next.on(result);
                    }
                });
            }
        });
    }

    private void fail() {
        ToastUtils.show(this, "微信登录失败", 2000);
        finish();
    }
}
