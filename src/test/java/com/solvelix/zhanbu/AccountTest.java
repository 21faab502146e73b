package com.solvelix.zhanbu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.view.activity.InvitationActivity;
import com.solvelix.zhanbu.view.activity.MainActivity;
import com.solvelix.zhanbu.view.activity.MeActivity;
import com.solvelix.zhanbu.view.activity.PayErrorActivity;
import com.solvelix.zhanbu.view.activity.PaySuccessActivity;
import com.solvelix.zhanbu.view.activity.RechargeAgainActivity;
import com.solvelix.zhanbu.view.activity.SetUpActivity;
import com.solvelix.zhanbu.view.dialog.LoginDialog;
import com.solvelix.zhanbu.view.dialog.PaymentkDialog;
import com.solvelix.zhanbu.wxapi.WXEntryActivity;
import com.solvelix.zhanbu.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static Intent started(Class<?> cls) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static PaymentkDialog packages(MeActivity me, int id) {
        tap(me, id);
        PaymentkDialog d = (PaymentkDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> text(d.getWindow().getDecorView()).contains("星币 7200"));
        return d;
    }

    private static int color(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getCurrentTextColor();
    }

    /** Job 3: logged out, iv_time, iv_my and a small-deck row prompt the login dialog and open nothing; QQ logs in with the QQ profile. */
    @Test
    public void loginPromptsThenQqLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_time);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginDialog && prompt.isShowing());
        tap(prompt.findViewById(R.id.btn_dms));
        assertFalse(prompt.isShowing());
        tap(main, R.id.iv_my);
        assertTrue(prompt.isShowing());
        assertNull(nextStarted());
        RecyclerView minis = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_small_deck_list);
        waitUntil(() -> minis.getChildCount() > 0);
        minis.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(nextStarted());

        tap(prompt.findViewById(R.id.btn_login_QQ));
        waitUntil(() -> LoginManager.getInstance().getLogin());
        LoginManager lm = LoginManager.getInstance();
        ApiServer.User u = server.state().user(lm.getUserID());
        assertEquals(u.token, lm.getToken());
        assertFalse(u.nick.isEmpty() || u.avatar.isEmpty());
        assertEquals(u.nick, lm.getUserName());
        assertEquals(u.avatar, lm.getAvatar());
        settle();
        tap(main, R.id.iv_my);
        assertEquals(MeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Job 3: WeChat login goes through WXEntryActivity, the token and userinfo routes, to the server's user. */
    @Test
    public void weChatLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_my);
        LoginDialog prompt = (LoginDialog) ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.btn_login));
        assertFalse(prompt.isShowing());
        Intent wx = started(WXEntryActivity.class);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        waitUntil(() -> LoginManager.getInstance().getLogin());
        assertTrue(entry.isFinishing());
        LoginManager lm = LoginManager.getInstance();
        ApiServer.User u = server.state().user(lm.getUserID());
        assertEquals(u.token, lm.getToken());
        assertFalse(u.nick.isEmpty() || u.avatar.isEmpty());
        assertEquals(u.nick, lm.getUserName());
        assertEquals(u.avatar, lm.getAvatar());
    }

    /** Job 9: Me shows the server's coins and version; agreement, contact, share and settings (clear cache, log out). */
    @Test
    public void meScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "me-user");
        server.state().addCoins(uid, 150);
        MeActivity me = start(MeActivity.class, null);
        TextView money = me.findViewById(R.id.tv_money);
        waitUntil(() -> money.getText().toString().equals(" 150"));
        assertEquals(150, LoginManager.getInstance().getCurrency());
        assertEquals("nick-me-user", text(me.findViewById(R.id.tv_name)).trim());
        assertEquals("三占塔罗城 V 1.0", text(me.findViewById(R.id.tv_app_version)).trim());
        String token = server.state().user(uid).token;
        server.state().user(uid).token = "expired";
        MeActivity refused = start(MeActivity.class, null);
        settle();
        assertEquals(" 150", ((TextView) refused.findViewById(R.id.tv_money)).getText().toString());
        server.state().user(uid).token = token;

        tap(me, R.id.tv_user_agreement);
        InvitationActivity agreement = start(InvitationActivity.class, started(InvitationActivity.class));
        WebView web = agreement.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>用户协议</h3>"));

        tap(me, R.id.tv_contactus);
        InvitationActivity contact = start(InvitationActivity.class, started(InvitationActivity.class));
        WebView web2 = contact.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(web2).getLastLoadedUrl() != null);
        assertEquals("http://" + server.host() + "/pages/contact", shadowOf(web2).getLastLoadedUrl());

        OnekeyShare.last = null;
        tap(me, R.id.ll_recommend);
        waitUntil(() -> OnekeyShare.last != null);
        assertEquals("来一起抽塔罗牌吧", OnekeyShare.last.title);
        assertEquals("nick-me-user 邀请你一起抽塔罗牌", OnekeyShare.last.text);

        tap(me, R.id.ll_settings);
        SetUpActivity setUp = start(SetUpActivity.class, started(SetUpActivity.class));
        tap(setUp, R.id.tv_clear);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        tap(setUp, R.id.tv_out_login);
        assertEquals("", LoginManager.getInstance().getUserID());
        assertFalse(LoginManager.getInstance().getLogin());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setUp.isFinishing());
    }

    /** Job 10: packages from the server, order by WeChat (unpaid -> failure), Alipay (-> failure), paid -> success. */
    @Test
    public void recharge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "account-payer");
        MeActivity me = start(MeActivity.class, null);
        PaymentkDialog d = packages(me, R.id.rl_money);
        String shown = text(d.getWindow().getDecorView());
        for (String[] k : new String[][]{{"200", "2"}, {"600", "6"}, {"1200", "12"}, {"7200", "68"}}) {
            assertTrue(shown, shown.contains("星币 " + k[0] + "\n￥ " + k[1] + "\n"));
        }
        tap(d.findViewById(R.id.ll_200));
        tap(d.findViewById(R.id.btn_determine));
        assertFalse(d.isShowing());
        Intent again = started(RechargeAgainActivity.class);
        assertEquals("1", again.getStringExtra("item_id"));
        RechargeAgainActivity pay = start(RechargeAgainActivity.class, again);
        String page = text(pay.getWindow().getDecorView());
        assertTrue(page, page.contains("200星币\n2元\n"));

        tap(pay, R.id.tv_pay);
        Intent wx = started(WXPayEntryActivity.class);
        List<ApiServer.Order> orders = server.state().ordersOf(uid);
        assertEquals(1, orders.size());
        ApiServer.Order o = orders.get(0);
        assertEquals("wxpay/1/200/2", o.channel + "/" + o.itemId + "/" + o.coins + "/" + o.yuan);
        start(WXPayEntryActivity.class, wx);
        PayErrorActivity error = start(PayErrorActivity.class, started(PayErrorActivity.class));
        assertTrue(text(error.getWindow().getDecorView()).contains("支付失败"));

        settle();
        tap(pay, R.id.ll_ali_pay);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_ali_pay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.iv_wx_pay).getVisibility());
        tap(pay, R.id.tv_pay);
        started(PayErrorActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("alipay", server.state().ordersOf(uid).get(1).channel);

        server.state().addCoins(uid, 200);
        Intent paid = new Intent().putExtra("wx_type", 5).putExtra("wx_errCode", 0);
        start(WXPayEntryActivity.class, paid);
        started(PaySuccessActivity.class);
        waitUntil(() -> LoginManager.getInstance().getCurrency() == 200);
    }

    /** Package choice: none chosen is refused, the last pick wins; a refused order shows the server's reason. */
    @Test
    public void packageChoiceAndRefusedOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "account-chooser");
        MeActivity me = start(MeActivity.class, null);
        PaymentkDialog d = packages(me, R.id.tv_money);
        tap(d.findViewById(R.id.btn_determine));
        assertEquals("请选择星币套餐", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertNull(nextStarted());

        int plain = color(d, R.id.tv_600);
        tap(d.findViewById(R.id.ll_600));
        assertFalse(plain == color(d, R.id.tv_600));
        tap(d.findViewById(R.id.ll_1200));
        assertEquals(plain, color(d, R.id.tv_600));
        assertFalse(plain == color(d, R.id.tv_1200));
        tap(d.findViewById(R.id.btn_determine));
        Intent again = started(RechargeAgainActivity.class);
        assertEquals("3/1200/12", again.getStringExtra("item_id") + "/" + again.getStringExtra("diamonds") + "/" + again.getStringExtra("money"));

        RechargeAgainActivity pay = start(RechargeAgainActivity.class, again);
        LoginManager.getInstance().setToken("stale");
        tap(pay, R.id.tv_pay);
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(nextStarted());
        assertTrue(server.state().ordersOf(uid).isEmpty());
    }
}
