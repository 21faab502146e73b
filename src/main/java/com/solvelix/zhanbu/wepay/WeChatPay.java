package com.solvelix.zhanbu.wepay;

import android.app.Activity;

import com.solvelix.zhanbu.App;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.ApiUtils;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

/**
 * 微信支付：向服务器下单，再把预支付单交给微信
 */
public class WeChatPay {
    private Activity mActivity;

    public WeChatPay(Activity activity) {
        this.mActivity = activity;
    }

    public void initWxPay(String itemId, String num) {
        UserServerApi.getWxPayOrderNum(LoginManager.getInstance().getToken(), "2", itemId, num, "",
                new TarotCallback() {
                    @Override
                    public void onError(int code, Exception e, int id) {
                        ToastUtils.show(mActivity, "支付失败", 2000);
                    }

                    @Override
                    public void onResponse(int id, String response) {
                        JSONObject res = ApiUtils.checkIsSuccess(response);
                        JSONObject request = res == null ? null : res.optJSONObject("request");
                        if (request == null) {
                            String descrp = "支付失败";
                            try {
                                descrp = new JSONObject(response).optString("descrp", descrp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtils.show(mActivity, descrp, 2000);
                            return;
                        }
                        PayReq req = new PayReq();
                        req.appId = request.optString("appid");
                        req.partnerId = request.optString("partnerid");
                        req.prepayId = request.optString("prepayid");
                        req.packageValue = request.optString("package");
                        req.nonceStr = request.optString("noncestr");
                        req.timeStamp = request.optString("timestamp");
                        req.sign = request.optString("sign");
                        App.mWxApi.sendReq(req);
                    }
                });
    }
}
