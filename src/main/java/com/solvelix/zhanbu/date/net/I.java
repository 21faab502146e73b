package com.solvelix.zhanbu.date.net;

public interface I {
    interface User{
        String USER_LOGIN = "http://203.0.113.10/default/index.php/Api/passport/oauthlogin";
        String USER_ALI_PAY = "http://203.0.113.10/default/index.php/Api/SiSi/begin_alipay";
        String USER_WX_PAY = "http://203.0.113.10/default/index.php/Api/SiSi/begin_wxpay";
        String CARDCATE_APP_UPDATE = "http://203.0.113.10/default/index.php/Api/version/appversioninfo";
        String CARDCATE_POKER_LIST = "http://203.0.113.10/default/index.php/Api/cardcate/tarotlist";
        String CARDCATE_SHOW = "http://203.0.113.10/default/index.php/Api/cardcate/show";
        String CARDCATE_BACK_SHOW = "http://203.0.113.10/default/index.php/Api/cardcate/backshow";
        String CARDCATE_DRAW_CARD = "http://203.0.113.10/default/index.php/Api/divination/drawcard";
        String CARDCATE_ONE_DAY = "http://203.0.113.10/default/index.php/Api/divination/daycardqueue";
        String CARDCATE_CHANNEL = "http://203.0.113.10/default/index.php/Api/divination/channellist";
        String CARDCATE_RECHARGE = "http://203.0.113.10/default/index.php/Api/SiSi/get_recharge_package";
        String CARDCATE_CARD_PAY = "http://203.0.113.10/default/index.php/Api/money/cardpay";
        String CARDCATE_QUEUE_PAY = "http://203.0.113.10/default/index.php/Api/money/queuepay";
        String CARDCATE_QUESTION_LIST = "http://203.0.113.10/default/index.php/Api/divination/questionlist";
        String CARDCATE_QUEUE_SHOW = "http://203.0.113.10/default/index.php/Api/divination/queueshow";
        String CARDCATE_LIMIT = "http://203.0.113.10/default/index.php/Api/divination/limitcartype";
        String CARDCATE_LOG = "http://203.0.113.10/default/index.php/Api/divination/queuelog";
        String CARDCATE_CHECK = "http://203.0.113.10/default/index.php/Api/divination/checkqueue";
        String CARDCATE_USER_AGREEMENT = "http://203.0.113.10/default/index.php/Api/userset/agreement";//服务协议
        String CARDCATE_USER_COINS = "http://203.0.113.10/default/index.php/Api/money/usercoins";//用户金币
        String CARDCATE_USER_CHECKTARTO = "http://203.0.113.10/default/index.php/Api/divination/checktarto";//检查塔罗
        String CARDCATE_USER_SHARE = "http://203.0.113.10/default/index.php/Api/share/sharecode";//分享
        String CARDCATE_USER_CONTACTUS = "http://203.0.113.10/default/index.php/Api/userset/contactus";//联系我们
        String CARDCATE_USER_DIVINATION = "http://203.0.113.10/default/index.php/Api/userset/userdivination";//查看塔罗日记
        String CARDCATE_USER_NEWPACK = "http://203.0.113.10/default/index.php/Api/pay/newpackage";//判断是否需要购买新手包
        String CARDCATE_USER_ALLWHOLE = "http://203.0.113.10/default/index.php/Api/pay/begin_wxpay";//购买塔罗卡包
        String CARDCATE_USER_DEL_LOG = "http://203.0.113.10/default/index.php/Api/userset/dellog";//删除塔罗日记
        String CARDCATE_USER_CARDPAY = "http://203.0.113.10/default/index.php/Api/money/cardpay";//检查个别塔罗卡的价格
    }
}
