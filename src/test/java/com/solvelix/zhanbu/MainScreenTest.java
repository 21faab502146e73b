package com.solvelix.zhanbu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.solvelix.zhanbu.date.net.I;
import com.solvelix.zhanbu.date.net.RetrofitUtils;
import com.solvelix.zhanbu.view.activity.InvitationActivity;
import com.solvelix.zhanbu.view.activity.MainActivity;
import com.solvelix.zhanbu.view.activity.MeActivity;
import com.solvelix.zhanbu.view.activity.ProblemSelectionActivity;
import com.solvelix.zhanbu.view.fragment.StorysFragment;
import com.solvelix.zhanbu.view.fragment.TarotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /** Job 1: App and the launcher start with both tabs, every URL on loopback, the Me screen's clicks bound. */
    @Test
    public void startsWithBothTabsOnLoopback() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(App.mWxApi != null);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof TarotFragment);
        assertTrue(fragments.get(1) instanceof StorysFragment);
        for (Field f : I.User.class.getFields()) {
            assertTrue(f.getName(), ((String) f.get(null)).startsWith("http://" + server.host() + "/"));
        }
        assertTrue(RetrofitUtils.ROOT.startsWith("http://127.0.0.1:"));

        login(main, "pinned");
        MeActivity me = start(MeActivity.class, null);
        assertTrue(me.findViewById(R.id.rl_money) instanceof RelativeLayout);
        me.findViewById(R.id.tv_user_agreement).performClick();
        Intent agreement = nextStarted();
        assertEquals(InvitationActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));
    }

    /** Job 2: the home tab fills its channel grid and time-limited spreads from the server. */
    @Test
    public void homeShowsChannelsAndTimedSpreads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_limit);
        RecyclerView channels = list.findViewById(R.id.rv_channel);
        waitUntil(() -> text(list).contains("倒计时刷新时间") && channels.getChildCount() > 0);
        String shown = text(list);
        assertTrue(shown, shown.contains("限时免费"));
        channels.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(ProblemSelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("Channel_type", 0));
    }
}
