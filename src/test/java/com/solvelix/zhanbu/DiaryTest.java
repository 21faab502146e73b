package com.solvelix.zhanbu;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvelix.zhanbu.bean.UserDivinationBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.view.activity.HistoryActivity;
import com.solvelix.zhanbu.view.activity.MainActivity;
import com.solvelix.zhanbu.view.activity.OneDayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest extends AppTestBase {

    /** Job 11: from the main screen's diary button: empty note, then newest entries, delete, open a daily card. */
    @Test
    public void diaryShowsDeletesAndOpensDailyCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "diarist");
        HistoryActivity empty = open(main);
        waitUntil(() -> empty.findViewById(R.id.tv_d).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_his).getVisibility());

        for (int i = 1; i <= 11; i++) log(uid, "1", String.valueOf(i));
        log(uid, "2", "301");
        HistoryActivity diary = open(main);
        RecyclerView rv = diary.findViewById(R.id.rv_his);
        waitUntil(() -> rv.getChildCount() > 2);
        assertEquals(View.GONE, diary.findViewById(R.id.tv_d).getVisibility());
        assertEquals(newest(uid, 10), ids(diary));
        String first = text(rv.getChildAt(0)), second = text(rv.getChildAt(1));
        assertTrue(first, first.startsWith("解签：他/她对我有什么感觉？\n"));
        assertTrue(second, second.startsWith("每日一牌：" + server.state().diaryOf(uid).get(10).queuename + "\n"));

        shadowOf(diary).clearNextStartedActivities();
        rv.getChildAt(0).performClick();
        assertNull(nextStarted());
        rv.getChildAt(1).performClick();
        Intent day = nextStarted();
        assertEquals(OneDayActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("11", day.getStringExtra("card_id"));

        String gone = ids(diary).get(1);
        rv.getChildAt(1).findViewById(R.id.tv_his_del).performClick();
        waitUntil(() -> !ids(diary).contains(gone));
        assertEquals(11, server.state().diaryOf(uid).size());
        assertEquals(newest(uid, 9), ids(diary));
        waitUntil(() -> !text(rv).contains(second));
    }

    /** Job 11 rules: scrolling to the end appends page 2 once, however many scroll events; pull refresh starts over at page 1, no duplicates. */
    @Test
    public void pagesAppendAndRefreshStartsOver() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "pager");
        for (int i = 1; i <= 21; i++) log(uid, "1", String.valueOf(i));
        HistoryActivity diary = open(main);
        RecyclerView rv = diary.findViewById(R.id.rv_his);
        waitUntil(() -> rv.getChildCount() > 2);
        settle();
        assertEquals(newest(uid, 10), ids(diary));
        rv.scrollBy(0, 5000);
        rv.scrollBy(0, -5);
        rv.scrollBy(0, 5);
        waitUntil(() -> ids(diary).size() == 20);
        settle();
        assertEquals(newest(uid, 20), ids(diary));

        log(uid, "1", "22");
        rv.scrollToPosition(0);
        settle();
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(diary.findViewById(R.id.refresh_his))).onRefresh();
        waitUntil(() -> ids(diary).get(0).equals(newest(uid, 1).get(0)));
        settle();
        assertEquals(newest(uid, 10), ids(diary));
        rv.scrollBy(0, 5000);
        waitUntil(() -> ids(diary).size() == 20);
        settle();
        assertEquals(newest(uid, 20), ids(diary));
    }

    private static HistoryActivity open(MainActivity main) {
        settle();
        main.findViewById(R.id.iv_time).performClick();
        Intent intent = nextStarted();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        return start(HistoryActivity.class, intent);
    }

    private static void log(String uid, String cate, String id) {
        int n = server.state().diaryOf(uid).size();
        UserServerApi.getQueuesLog(uid, LoginManager.getInstance().getToken(), cate, id, "记录" + id, new TarotCallback() {
            @Override
            public void onError(int code, Exception msg, int i) {
            }

            @Override
            public void onResponse(int code, String response) {
            }
        });
        waitUntil(() -> server.state().diaryOf(uid).size() == n + 1);
    }

    private static List<String> newest(String uid, int n) {
        List<String> l = new ArrayList<>();
        List<ApiServer.Entry> all = server.state().diaryOf(uid);
        for (int i = all.size() - 1; i >= 0 && l.size() < n; i--) l.add(all.get(i).id);
        return l;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(HistoryActivity diary) {
        try {
            Field f = HistoryActivity.class.getDeclaredField("mList");
            f.setAccessible(true);
            List<String> l = new ArrayList<>();
            for (UserDivinationBean.DataBean.ListBean b : (List<UserDivinationBean.DataBean.ListBean>) f.get(diary)) l.add(b.getId());
            return l;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
