package com.solvelix.zhanbu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.zhanbu.adapter.LimitAdapter;
import com.solvelix.zhanbu.adapter.PagerMainAdapter;
import com.solvelix.zhanbu.bean.DrawCardBean;
import com.solvelix.zhanbu.bean.LimitcarBean;
import com.solvelix.zhanbu.bean.TheOneDayBean;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.view.activity.MainActivity;
import com.solvelix.zhanbu.view.activity.OneDayActivity;
import com.solvelix.zhanbu.view.activity.ProblemSelectionActivity;
import com.solvelix.zhanbu.view.activity.QuestionShowActivity;
import com.solvelix.zhanbu.view.activity.TarotActivity;
import com.solvelix.zhanbu.view.activity.TimeLimitActivity;
import com.solvelix.zhanbu.view.dialog.ChargeDialog;
import com.solvelix.zhanbu.view.dialog.PaymentkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DivinationTest extends AppTestBase {

    /** Job 4: the home header's daily card is shuffled, cut, drawn, shown and kept in the diary. */
    @Test
    public void dailyCardFromHome() {
        MainActivity main = start(MainActivity.class, null);
        String uid = login(main, "daily");
        RecyclerView list = main.findViewById(R.id.rv_limit);
        waitUntil(() -> list.findViewById(R.id.ll_tarot) != null);
        list.findViewById(R.id.ll_tarot).performClick();
        Intent tarot = opened(TarotActivity.class);
        assertEquals(10, tarot.getIntExtra("type", 0));
        Intent shown = draw(start(TarotActivity.class, tarot), 1, OneDayActivity.class);
        TheOneDayBean.DataBean card = (TheOneDayBean.DataBean) shown.getSerializableExtra("data");
        waitUntil(() -> server.state().diaryOf(uid).size() == 1);
        ApiServer.Entry e = server.state().diaryOf(uid).get(0);
        assertEquals("1", e.cate);
        assertEquals(card.getId(), e.queueid);
        assertEquals(card.getCardname(), e.queuename);
        OneDayActivity day = start(OneDayActivity.class, shown);
        String name = card.getCardname() + ("1".equals(card.getCardtype()) ? "-正位" : "-逆位");
        waitUntil(() -> screen(day).contains(name) && screen(day).contains(card.getGeneralinfo()));
    }

    /** Job 5: channel, question, spread, draw one card per position, lay them out, read each; logs x,y,z,cardId,ispn per position. */
    @Test
    public void questionSpreadFromChannel() {
        MainActivity main = start(MainActivity.class, null);
        String uid = login(main, "question");
        RecyclerView channels = main.findViewById(R.id.rv_limit).findViewById(R.id.rv_channel);
        waitUntil(() -> channels.getChildCount() > 0);
        channels.getChildAt(0).performClick();
        ProblemSelectionActivity pick = start(ProblemSelectionActivity.class, opened(ProblemSelectionActivity.class));
        RecyclerView questions = pick.findViewById(R.id.rv_selection);
        waitUntil(() -> questions.getChildCount() == 2);
        assertEquals("他/她对我有什么感觉？\n我们的感情未来如何？\n", text(questions));
        questions.getChildAt(0).performClick();
        settle();
        pick.findViewById(R.id.tv_star).performClick();
        Intent limit = opened(TimeLimitActivity.class);
        assertEquals("301", limit.getStringExtra("type_id"));

        TimeLimitActivity spread = start(TimeLimitActivity.class, limit);
        waitUntil(() -> screen(spread).contains("恋人金字塔") && screen(spread).contains("关系的未来"));
        spread.findViewById(R.id.tv_star).performClick();
        Intent tarot = opened(TarotActivity.class);
        assertEquals(20, tarot.getIntExtra("type", 0));
        List<List<String>> pos = (List<List<String>>) tarot.getSerializableExtra("positon");
        assertEquals(4, pos.size());

        Intent laid = draw(start(TarotActivity.class, tarot), 4, QuestionShowActivity.class);
        List<DrawCardBean.DataBean> cards = (List<DrawCardBean.DataBean>) laid.getSerializableExtra("DrawCard");
        List<Integer> pn = (List<Integer>) laid.getSerializableExtra("mJustOrBackList");
        assertEquals(4, cards.size());
        StringBuilder log = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            List<String> p = pos.get(i);
            log.append(i > 0 ? "-" : "").append(p.get(0)).append(',').append(p.get(1)).append(',').append(p.get(2))
                    .append(',').append(cards.get(i).getId()).append(',').append(pn.get(i));
        }
        waitUntil(() -> server.state().diaryOf(uid).size() == 1);
        ApiServer.Entry e = server.state().diaryOf(uid).get(0);
        assertEquals("2", e.cate);
        assertEquals("301", e.queueid);
        assertEquals(log.toString(), e.details);

        QuestionShowActivity show = start(QuestionShowActivity.class, laid);
        ViewGroup table = show.findViewById(R.id.al_question);
        assertEquals(4, table.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView face = (ImageView) ((ViewGroup) table.getChildAt(i)).getChildAt(0);
            waitUntil(() -> face.getDrawable() instanceof BitmapDrawable);
            assertEquals(pn.get(i) == 1 ? 0f : 180f, face.getRotation(), 0f);
        }
        table.getChildAt(2).performClick();
        OneDayActivity read = start(OneDayActivity.class, opened(OneDayActivity.class));
        ViewPager pages = read.findViewById(R.id.vp_one_day);
        assertEquals(4, pages.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            Fragment f = ((PagerMainAdapter) pages.getAdapter()).getItem(i);
            String name = cards.get(i).getCardname() + (pn.get(i) == 1 ? "-正位" : "-逆位"), meaning = pos.get(i).get(3);
            waitUntil(() -> f.getView() != null && text(f.getView()).contains(name) && text(f.getView()).contains(meaning)
                    && text(f.getView()).contains("爱情："));
        }
    }

    /** Job 6: a free timed spread opens at once; a charged one asks, is short of coins (the server refuses with its reason when the cached coins are stale), then is paid. */
    @Test
    public void timedSpreadsFreeAndCharged() {
        MainActivity main = start(MainActivity.class, null);
        String uid = login(main, "timed");
        RecyclerView list = main.findViewById(R.id.rv_limit);
        row(list, 1).findViewById(R.id.fl_btn).performClick();
        Intent free = opened(TimeLimitActivity.class);
        assertEquals(30, free.getIntExtra("type", 0));
        TimeLimitActivity spread = start(TimeLimitActivity.class, free);
        waitUntil(() -> screen(spread).contains("圣三角") && screen(spread).contains("未来的走向"));

        ChargeDialog ask = charge(list, null);
        assertTrue(screen(ask).contains("开启牌阵需要200星币"));
        ask.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentkDialog
                && screen(ShadowDialog.getLatestDialog()).contains("星币 200"));
        settle();
        assertNull(find(TimeLimitActivity.class));
        assertEquals(0, server.state().user(uid).coins);
        assertTrue(server.state().user(uid).spreads.isEmpty());
        LoginManager.getInstance().setCurrency(500);
        ask.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("星币不足"));
        assertNull(find(TimeLimitActivity.class));

        server.state().addCoins(uid, 300);
        login(main, "timed");
        waitUntil(() -> LoginManager.getInstance().getCurrency() == 300);
        ChargeDialog pay = charge(list, ask);
        pay.findViewById(R.id.btn_login).performClick();
        Intent paid = opened(TimeLimitActivity.class);
        assertEquals(30, paid.getIntExtra("type", 0));
        assertEquals("3", paid.getStringExtra("type_id"));
        assertEquals(100, server.state().user(uid).coins);
        assertTrue(server.state().user(uid).spreads.contains("2"));
        assertFalse(pay.isShowing());
    }

    /** LimitAdapter: row 1 shows the first spread (row 0 is the header); "a,b" fills two labels, no comma hides the second; a reused row shows only its own. */
    @Test
    public void limitRowsAfterHeaderAndLabels() {
        MainActivity main = start(MainActivity.class, null);
        long end = System.currentTimeMillis() / 1000 + 3600, soon = System.currentTimeMillis() / 1000 + 3;
        List<LimitcarBean.DataBean> spreads = new Gson().fromJson("[{id:'7',queuename:'甲阵',labelname:'a,b',isstandard:0,endtime:'" + soon
                + "'},{id:'8',queuename:'乙阵',labelname:'c',isstandard:1,endtime:'" + end + "'}]",
                new TypeToken<List<LimitcarBean.DataBean>>() {}.getType());
        LimitAdapter adapter = new LimitAdapter(spreads, new ArrayList<>(), main);
        assertEquals(3, adapter.getItemCount());
        assertEquals(LimitAdapter.ITEM_TYPE_HEAD, adapter.getItemViewType(0));
        View first = bind(main, adapter, 1), second = bind(main, adapter, 2);
        assertEquals("甲阵", label(first, R.id.tv_question_name));
        assertEquals("a", label(first, R.id.tv_label_name1));
        assertEquals("b", label(first, R.id.tv_label_name2));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_label_name2).getVisibility());
        assertEquals("限时免费", label(first, R.id.tv_is_standard));
        assertEquals("乙阵", label(second, R.id.tv_question_name));
        assertEquals("c", label(second, R.id.tv_label_name1));
        assertEquals(View.GONE, second.findViewById(R.id.tv_label_name2).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_is_standard).getVisibility());

        RecyclerView.ViewHolder reused = adapter.createViewHolder(new FrameLayout(main), LimitAdapter.ITEM_TYPE);
        adapter.bindViewHolder(reused, 2);
        adapter.bindViewHolder(reused, 1);
        View row = reused.itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_label_name2).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(label(row, R.id.tv_end_time), label(row, R.id.tv_end_time).startsWith("倒计时刷新时间 0天0小时0分"));
    }

    /** Refused requests (a lapsed login): the spread's start opens nothing; a refused draw says so and can be drawn again; volume keys stay the system's. */
    @Test
    public void refusedRequestsLeaveTheStepsUsable() {
        MainActivity main = start(MainActivity.class, null);
        String uid = login(main, "refused");
        String token = server.state().user(uid).token;
        server.state().user(uid).token = "expired";
        TimeLimitActivity spread = start(TimeLimitActivity.class, new Intent().putExtra("type_id", "301"));
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        spread.findViewById(R.id.tv_star).performClick();
        assertNull(find(TarotActivity.class));

        ArrayList<List<String>> one = new ArrayList<>();
        one.add(Arrays.asList("0", "0", "0", "现状"));
        Intent question = new Intent().putExtra("type", 20).putExtra("type_id", "301").putExtra("positon", one)
                .putExtra("mJustOrBackList", new ArrayList<>(Arrays.asList(1)));
        Intent[] starts = {new Intent().putExtra("type", 10), question};
        Class<?>[] next = {OneDayActivity.class, QuestionShowActivity.class};
        for (int i = 0; i < 2; i++) {
            server.state().user(uid).token = "expired";
            TarotActivity t = start(TarotActivity.class, starts[i]);
            TextView action = t.findViewById(R.id.tv_action);
            t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertNull(find(MainActivity.class));
            t.findViewById(R.id.tv_me).performClick();
            ShadowToast.reset();
            for (String step : new String[]{"洗牌", "切牌", "抽牌"}) {
                waitUntil(() -> step.contentEquals(action.getText()) && action.isEnabled());
                action.performClick();
            }
            waitUntil(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("抽牌", action.getText().toString());
            assertTrue(action.isEnabled());
            server.state().user(uid).token = token;
            action.performClick();
            waitUntil(() -> "完成".contentEquals(action.getText()));
            action.performClick();
            opened(next[i]);
        }
    }

    private static Intent draw(TarotActivity t, int n, Class<?> next) {
        TextView action = t.findViewById(R.id.tv_action);
        RecyclerView steps = t.findViewById(R.id.rv_tarot);
        t.findViewById(R.id.tv_me).performClick();
        waitUntil(() -> "洗牌".contentEquals(action.getText()));
        action.performClick();
        waitUntil(() -> "切牌".contentEquals(action.getText()));
        action.performClick();
        for (int k = 1; k <= n; k++) {
            String prompt = "点击下方按钮抽取第" + k + "张牌";
            waitUntil(() -> "抽牌".contentEquals(action.getText()) && text(steps).endsWith(prompt + "\n"));
            action.performClick();
        }
        waitUntil(() -> "完成".contentEquals(action.getText()));
        assertEquals(5 + n, steps.getAdapter().getItemCount());
        action.performClick();
        return opened(next);
    }

    private static Intent find(Class<?> cls) {
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static Intent opened(Class<?> cls) {
        Intent[] hit = new Intent[1];
        waitUntil(() -> (hit[0] = find(cls)) != null);
        return hit[0];
    }

    private static ChargeDialog charge(RecyclerView list, Dialog before) {
        row(list, 2).findViewById(R.id.fl_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChargeDialog && ShadowDialog.getLatestDialog() != before);
        return (ChargeDialog) ShadowDialog.getLatestDialog();
    }

    private static View row(RecyclerView list, int p) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > p);
        list.scrollToPosition(p);
        waitUntil(() -> list.findViewHolderForAdapterPosition(p) != null);
        settle();
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    private static View bind(Activity c, LimitAdapter a, int p) {
        RecyclerView.ViewHolder h = a.createViewHolder(new FrameLayout(c), a.getItemViewType(p));
        a.bindViewHolder(h, p);
        return h.itemView;
    }

    private static String label(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String screen(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static String screen(Dialog d) {
        return text(d.getWindow().getDecorView());
    }
}
