/*
 * Holds the server addresses the app calls, all built from one host value so that the whole API
 * can be pointed at another server without editing each URL. HOST is read from the zhanbu.host
 * system property, and the built-in default is used when that property is unset. The nested User
 * constants each join that host with a fixed path. RetrofitUtils uses HOST directly, while
 * UserServerApi uses the User constants.
 */
package com.solvelix.zhanbu.date.net;

public interface I {
    // the API server's host (and port), a setting: -Dzhanbu.host=127.0.0.1:8080
    String HOST = System.getProperty("zhanbu.host", "203.0.113.10");
    interface User{
        String USER_LOGIN = "http://" + HOST + "/default/index.php/Api/passport/oauthlogin";
        String USER_ALI_PAY = "http://" + HOST + "/default/index.php/Api/SiSi/begin_alipay";
        String USER_WX_PAY = "http://" + HOST + "/default/index.php/Api/SiSi/begin_wxpay";
        String CARDCATE_APP_UPDATE = "http://" + HOST + "/default/index.php/Api/version/appversioninfo";
        String CARDCATE_POKER_LIST = "http://" + HOST + "/default/index.php/Api/cardcate/tarotlist";
        String CARDCATE_SHOW = "http://" + HOST + "/default/index.php/Api/cardcate/show";
        String CARDCATE_BACK_SHOW = "http://" + HOST + "/default/index.php/Api/cardcate/backshow";
        String CARDCATE_DRAW_CARD = "http://" + HOST + "/default/index.php/Api/divination/drawcard";
        String CARDCATE_ONE_DAY = "http://" + HOST + "/default/index.php/Api/divination/daycardqueue";
        String CARDCATE_CHANNEL = "http://" + HOST + "/default/index.php/Api/divination/channellist";
        String CARDCATE_RECHARGE = "http://" + HOST + "/default/index.php/Api/SiSi/get_recharge_package";
        String CARDCATE_CARD_PAY = "http://" + HOST + "/default/index.php/Api/money/cardpay";
        String CARDCATE_QUEUE_PAY = "http://" + HOST + "/default/index.php/Api/money/queuepay";
        String CARDCATE_QUESTION_LIST = "http://" + HOST + "/default/index.php/Api/divination/questionlist";
        String CARDCATE_QUEUE_SHOW = "http://" + HOST + "/default/index.php/Api/divination/queueshow";
        String CARDCATE_LIMIT = "http://" + HOST + "/default/index.php/Api/divination/limitcartype";
        String CARDCATE_LOG = "http://" + HOST + "/default/index.php/Api/divination/queuelog";
        String CARDCATE_CHECK = "http://" + HOST + "/default/index.php/Api/divination/checkqueue";
        String CARDCATE_USER_AGREEMENT = "http://" + HOST + "/default/index.php/Api/userset/agreement";//服务协议
        String CARDCATE_USER_COINS = "http://" + HOST + "/default/index.php/Api/money/usercoins";//用户金币
        String CARDCATE_USER_CHECKTARTO = "http://" + HOST + "/default/index.php/Api/divination/checktarto";//检查塔罗
        String CARDCATE_USER_SHARE = "http://" + HOST + "/default/index.php/Api/share/sharecode";//分享
        String CARDCATE_USER_CONTACTUS = "http://" + HOST + "/default/index.php/Api/userset/contactus";//联系我们
        String CARDCATE_USER_DIVINATION = "http://" + HOST + "/default/index.php/Api/userset/userdivination";//查看塔罗日记
        String CARDCATE_USER_NEWPACK = "http://" + HOST + "/default/index.php/Api/pay/newpackage";//判断是否需要购买新手包
        String CARDCATE_USER_ALLWHOLE = "http://" + HOST + "/default/index.php/Api/pay/begin_wxpay";//购买塔罗卡包
        String CARDCATE_USER_DEL_LOG = "http://" + HOST + "/default/index.php/Api/userset/dellog";//删除塔罗日记
        String CARDCATE_USER_CARDPAY = "http://" + HOST + "/default/index.php/Api/money/cardpay";//检查个别塔罗卡的价格
    }
}
