// Stand-in written for this project (not the vendor's code): WeChat sign-in request and answer.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope, state;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
