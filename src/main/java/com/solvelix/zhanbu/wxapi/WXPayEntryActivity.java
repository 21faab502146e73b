package com.solvelix.zhanbu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvelix.zhanbu.App;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.view.activity.PayErrorActivity;
import com.solvelix.zhanbu.view.activity.PaySuccessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.errCode == 0) {
            //星币更新(获取最新星币)
            UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                @Override
                public void onResponse(int id, String response) {
                    CoinMBean mCoinMBean = JsonTools.fromJson(response, CoinMBean.class);
                    if (mCoinMBean != null && mCoinMBean.getData() != null) {
                        LoginManager.getInstance().setCurrency(Integer.valueOf(mCoinMBean.getData().getLiaoka_coin()));
                    }
                }

                @Override
                public void onError(int code, Exception e, int id) {
                }
            });
            startActivity(new Intent(this, PaySuccessActivity.class));
        } else {
            startActivity(new Intent(this, PayErrorActivity.class));
        }
        finish();
    }
}
