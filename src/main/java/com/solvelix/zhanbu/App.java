package com.solvelix.zhanbu;

import android.app.Application;

import com.jude.utils.JUtils;
import com.solvelix.zhanbu.date.net.OkhttpUtils;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

public class App extends Application {
    public static final String WX_APP_ID = "wx0000000000000000";
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        LoginManager.init(this);
        JUtils.initialize(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        OkHttpUtils.initClient(OkhttpUtils.getOkHttpClient());
    }
}
