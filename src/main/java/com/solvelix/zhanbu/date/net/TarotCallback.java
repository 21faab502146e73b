/*
 * Adapts the OkHttpUtils StringCallback to the app's own two abstract callbacks, which add a code
 * argument and swap the order of id and response. Transport failures and empty or null bodies both
 * reach onError(int, Exception, int) with code 0, so a subclass's onResponse only ever sees a
 * non-empty body.
 */
package com.solvelix.zhanbu.date.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;

public abstract class TarotCallback extends StringCallback {
    private String mUrl;
    private Dialog mDialog;
    private Context mContext;

    /**
     * This form leaves in place any dialog stored by an earlier call to the three-argument form.
     */
    public void set(String url, Context context) {
        mContext = context;
        mUrl = url;
    }

    public void set(String url, Context context, Dialog dialog) {
        mContext = context;
        mDialog = dialog;
        mUrl = url;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(0, e, id);
    }

    @Override
    public void onResponse(String response, int id) {
        if (!TextUtils.isEmpty(response)){
            onResponse(id, response);
        } else {
            onError(0, new IOException("empty response"), id);
        }
    }
    public abstract void onError(int code, Exception e, int id);
    public abstract void onResponse(int id, String response);
}
