// Stand-in written for this project (not the vendor's code): QQ sign-in with no service behind it;
// login answers one fixed stand-in account derived from the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            JSONObject o = new JSONObject();
            o.put("openid", "qq-" + token.getAppId());
            o.put("access_token", "qqtoken-" + token.getAppId());
            o.put("expires_in", "7776000");
            listener.onComplete(o);
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public QQToken getQQToken() {
        return token;
    }
}
