// Stand-in written for this project (not the vendor's code): WeChat with no service behind it.
// sendReq opens the app's own <package>.wxapi entry activity at once, the answer in the extras
// "wx_type" (int), "wx_errCode" (int), "wx_code": sign-in always gives
// the code "wxcode-<appId>"; pay always answers unpaid (errCode -2).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                Intent i = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String p = context.getPackageName();
                if (req instanceof SendAuth.Req) {
                    i.setClassName(p, p + ".wxapi.WXEntryActivity")
                            .putExtra("wx_type", ConstantsAPI.COMMAND_SENDAUTH)
                            .putExtra("wx_errCode", 0)
                            .putExtra("wx_code", "wxcode-" + appId);
                } else if (req instanceof PayReq) {
                    i.setClassName(p, p + ".wxapi.WXPayEntryActivity")
                            .putExtra("wx_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                            .putExtra("wx_errCode", -2);
                } else {
                    return false;
                }
                context.startActivity(i);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_type")) return false;
                BaseResp r;
                if (intent.getIntExtra("wx_type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp a = new SendAuth.Resp();
                    a.code = intent.getStringExtra("wx_code");
                    r = a;
                } else {
                    r = new PayResp();
                }
                r.errCode = intent.getIntExtra("wx_errCode", 0);
                handler.onResp(r);
                return true;
            }
        };
    }
}
