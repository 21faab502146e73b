// Stand-in written for this project (not the vendor's code): the signed-in QQ account's profile,
// made up from its openid; the avatar is a path on the API server (system property zhanbu.host).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            JSONObject o = new JSONObject();
            o.put("nickname", "QQ用户" + token.getOpenId());
            o.put("figureurl_qq_2", "http://" + System.getProperty("zhanbu.host", "localhost") + "/avatar.png");
            o.put("gender", "男");
            listener.onComplete(o);
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
    }
}
