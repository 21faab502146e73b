/*
 * Wraps each server endpoint of the tarot app in a static method that sends an HTTP form POST
 * through the OkHttpUtils builder and hands the reply to a TarotCallback. Every method takes the
 * same path: pick a URL constant from I.User, add its arguments as form fields under the server's
 * field names, build the request and call execute. execute runs asynchronously, so each method
 * returns before any answer arrives and results only ever reach the callback. The class keeps no
 * state between calls; many calls identify the user by sending the userid and token pair.
 */
package com.solvelix.zhanbu.date.api;

import android.util.Log;

import com.solvelix.zhanbu.date.net.I;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class UserServerApi {
    private static final String TAG = "UserServerApi";
    /**
     * The parameter order is not the form order: userid goes out as user_oauth_id, from as
     * user_from, nick as user_nicename and source as channel, so callers must follow the Java
     * signature and not the field list when passing values.
     */
    public static void oauthlogin(String userid, String from, String source
            , String version, String nick, String avatar, TarotCallback callback){
        OkHttpUtils.post().url(I.User.USER_LOGIN)
                .addParams("user_oauth_id", userid)
                .addParams("user_from", from)
                .addParams("user_nicename", nick)
                .addParams("channel", source)
                .addParams("avatar", avatar)
                .addParams("version", version)
                .build()
                .execute(callback);
    }

    /**
     * Starts an Alipay payment. The service field is fixed to begin_alipay, type is sent as
     * p_type, and the request carries the method name as its tag so that pending calls of this
     * kind can be told apart, for example when cancelling by tag.
     */
    public static void getAliPayOrderNum(String token,String type,String itemId
            ,String itemNum,String about,TarotCallback callback){
        OkHttpUtils
                .post()
                .url(I.User.USER_ALI_PAY)
                .addParams("service","begin_alipay")
                .addParams("token",token)
                .addParams("p_type",type)
                .addParams("item_id",itemId)
                .addParams("item_num",itemNum)
                .addParams("about",about)
                .tag("getAliPayOrderNum")
                .build()
                .execute(callback);
    }

    /**
     * Matches getAliPayOrderNum field for field and differs only in its URL, the fixed service
     * value begin_wxpay and its tag.
     */
    public static void getWxPayOrderNum(String token,String type,String itemId
            ,String itemNum,String about,TarotCallback callback){
        OkHttpUtils
                .post()
                .url(I.User.USER_WX_PAY)
                .addParams("service","begin_wxpay")
                .addParams("token",token)
                .addParams("p_type",type)
                .addParams("item_id",itemId)
                .addParams("item_num",itemNum)
                .addParams("about",about)
                .tag("getWxPayOrderNum")
                .build()
                .execute(callback);
    }
    //塔罗牌列表
    public static void getTarotList(String userid,String token,TarotCallback callback) {
        // Lists the user's cards. Only userid and token are sent, so the reply depends on who is
        // signed in and not on any filter given here.
        OkHttpUtils.post().url(I.User.CARDCATE_POKER_LIST)
                .addParams("userid", userid)
                .addParams("token", token)
                .build()
                .execute(callback);
    }
    //牌信息
    public static void getPokerDetails(String userid,String token,String id,TarotCallback callback) {
        // Sends the card id together with the user's identity, so the server can answer for that
        // user.
        OkHttpUtils.post().url(I.User.CARDCATE_SHOW)
                .addParams("userid", userid)
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(callback);
        // Runs as soon as the request is queued, not once it completes, because execute returns at
        // once. The token is left out of the logged text.
        Log.i(TAG, "getPokerDetails: url="+I.User.CARDCATE_SHOW
        +"/userid="+userid+"/id="+id);
    }

    //牌信息背面
    public static void getBackPokerDetails(String userid,String token,String id,TarotCallback callback) {
        // Takes the same arguments as getPokerDetails and sends the same three fields, but to the
        // card back endpoint.
        OkHttpUtils.post().url(I.User.CARDCATE_BACK_SHOW)
                .addParams("userid", userid)
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(callback);
    }

    //抽卡
    public static void getDrawCard(String userid,String token,String num,String type,TarotCallback callback){
        // num and type arrive as strings and go out as num and cardtype. No range or format check
        // is made here, so whatever the caller passes is posted unchanged.
        OkHttpUtils.post().url(I.User.CARDCATE_DRAW_CARD)
                .addParams("userid", userid)
                .addParams("token", token)
                .addParams("num", num)
                .addParams("cardtype", type)
                .build()
                .execute(callback);
    }
    //今日一卦
    public static void getOneDay(String userid,String token,TarotCallback callback){
        // Sends only the user's identity. No date is passed, so the call itself does not choose
        // which day's card is returned.
        OkHttpUtils.post().url(I.User.CARDCATE_ONE_DAY)
                .addParams("userid", userid)
                .addParams("token", token)
                .build()
                .execute(callback);
    }
    //快速通道
    public static void getChannel(TarotCallback callback){
        // No fields are added, so the POST carries an empty form and no user identity.
        OkHttpUtils.post().url(I.User.CARDCATE_CHANNEL)
                .build()
                .execute(callback);
        // Like the other logs in this class, it runs right after queueing, whether or not the
        // request later succeeds.
        Log.i(TAG, "getChannel: 频道列表");
    }
    //充值
    public static void getRecharge(String type,String token,TarotCallback callback){
        // Sends the pay type and token but no userid, unlike most calls here that touch an
        // account.
        OkHttpUtils.post().url(I.User.CARDCATE_RECHARGE)
                .addParams("p_type",type)
                .addParams("token",token)
                .build()
                .execute(callback);
    }
    //付费查看抽卡详情
    public static void getCardPay(String userid,String token,String cardid,String type,TarotCallback callback){
        // cardid and type are posted alongside the user's identity.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_CARD_PAY)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("cardid",cardid)
                .addParams("type",type)
                .build()
                .execute(callback);
    }
    //付费查看预测详情
    public static void getQueuePay(String userid,String token,String queueid,TarotCallback callback){
        OkHttpUtils.post()
                .url(I.User.CARDCATE_CARD_PAY)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("queueid",queueid)
                .build()
                .execute(callback);
    }
    //预测分类
    public static void getQueue(String id,TarotCallback callback){
        // The id argument goes out as typeid. No user fields are sent, so the list returned does
        // not depend on who is signed in.
        OkHttpUtils.post().url(I.User.CARDCATE_QUESTION_LIST)
                .addParams("typeid",id)
                .build()
                .execute(callback);
    }
    //预测问题列表
    public static void getQueueShow(String userid ,String token,String qid,String type,TarotCallback callback){
        // qid and type pick the question to show. The fields are added in a different order than
        // the arguments are declared.
        OkHttpUtils.post().url(I.User.CARDCATE_QUEUE_SHOW)
                .addParams("userid",userid)
                .addParams("type",type)
                .addParams("token",token)
                .addParams("qid",qid)
                .build()
                .execute(callback);
        // Logs qid and type with the user id but not the token, right after the request is queued.
        Log.i(TAG, "getPokerDetails: url="+I.User.CARDCATE_QUEUE_SHOW
        +"/userid="+userid+"/qid="+qid+"/type="+type);
    }
    //预测价格
    public static void getLimitCarType(TarotCallback callback){
        // Posts an empty form with no user identity.
        OkHttpUtils.post().url(I.User.CARDCATE_LIMIT)
                .build()
                .execute(callback);
    }
    //日志类型
    public static void getQueuesLog(String userid,String token,String cate,String queueid,String details,TarotCallback callback){
        // cate, queueid and details are all posted exactly as given, next to userid and token.
        OkHttpUtils.post().url(I.User.CARDCATE_LOG)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("cate",cate)
                .addParams("queueid",queueid)
                .addParams("details",details)
                .build()
                .execute(callback);
    }
    //预测检查
    public static void getQueuesCheck(String userid,String token,String queueid,TarotCallback callback){
        // Sends the queue id with the user's identity. The answer comes back only through the
        // callback.
        OkHttpUtils.post().url(I.User.CARDCATE_CHECK)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("queueid",queueid)
                .build()
                .execute(callback);
    }
    //预测付费查看
    public static void getQueuesPay(String userid,String token,String queueid,TarotCallback callback){
        // Same three fields as getQueuesCheck, but sent to the queue pay endpoint.
        OkHttpUtils.post().url(I.User.CARDCATE_QUEUE_PAY)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("queueid",queueid)
                .build()
                .execute(callback);
    }

    //用户塔罗日记
    public static void getUserDivination(String userid,String token,String page,TarotCallback callback){
        // page is passed as a string and sent unchanged. Moving through the diary means calling
        // again with the next page value.
        OkHttpUtils.post().url(I.User.CARDCATE_USER_DIVINATION)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("page",page)
                .build()
                .execute(callback);
        // Logs userid and page but leaves out the token.
        Log.i(TAG, "getPokerDetails: url="+I.User.CARDCATE_USER_DIVINATION
                +"/userid="+userid+"/page="+page);
    }
    //删除塔罗日记
    public static void Dellog(String userid,String token,String logid,TarotCallback callback){
        // The entry to delete is chosen by logid. userid and token tie the request to the
        // signed-in user.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_DEL_LOG)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("logid",logid)
                .build()
                .execute(callback);
    }
    //分享
    public static void share(String userid,String token,TarotCallback callback){
        // Sends only the user's identity and no content to share.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_SHARE)
                .addParams("userid",userid)
                .addParams("token",token)
                .build()
                .execute(callback);
    }
    public static void Contactus(TarotCallback callback){
        // No fields are added, so the POST carries an empty form.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_CONTACTUS)
                .build()
                .execute(callback);
    }
    //检查塔罗
    public static void Checktarto(String userid,String token,String cardid,TarotCallback callback){
        // Sends the card id with the user's identity.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_CHECKTARTO)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("cardid",cardid)
                .build()
                .execute(callback);
    }
    //检查个别塔罗卡的价格
    public static void Cardpay(String userid,String token,String cardid,TarotCallback callback){
        // Same three fields as Checktarto, but sent to the card pay endpoint.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_CARDPAY)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("cardid",cardid)
                .build()
                .execute(callback);
    }
    //判断是否需要购买新手包
    public static void newPackage(String userid,String token,String cardid,TarotCallback callback){
        // Sends cardid with the user's identity to the new package endpoint.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_NEWPACK)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("cardid",cardid)
                .build()
                .execute(callback);
    }
    //购买塔罗卡包
    public static void AllWhole(String userid,String token,String id,String type,String ptype,String about,TarotCallback callback){
        // type and ptype are separate fields. type goes out as type and ptype as p_type, the same
        // field name the other payment calls use for their type argument.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_ALLWHOLE)
                .addParams("userid",userid)
                .addParams("token",token)
                .addParams("id",id)
                .addParams("type",type)
                .addParams("p_type",ptype)
                .addParams("about",about)
                .build()
                .execute(callback);
    }
    //用户金币详情
    public static void lookM(String userid,String token,TarotCallback callback){
        // Sends only userid and token. The balance comes back through the callback.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_COINS)
                .addParams("userid",userid)
                .addParams("token",token)
                .build()
                .execute(callback);
    }
    //用户协议内容展示
    public static void getAgreement(String userid,String token,TarotCallback callback){
        // Sends the user's identity even though it only asks for the agreement text.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_USER_AGREEMENT)
                .addParams("userid",userid)
                .addParams("token",token)
                .build()
                .execute(callback);
    }

    public static void getToupdate(String type,TarotCallback callback){
        // Sends only type and no user identity.
        OkHttpUtils.post()
                .url(I.User.CARDCATE_APP_UPDATE)
                .addParams("type",type)
                .build()
                .execute(callback);
    }

}
