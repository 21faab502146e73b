package com.solvelix.zhanbu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelix.zhanbu.userhelper.LoginManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once per Robolectric sandbox and points the app at it through
 * the zhanbu.host and zhanbu.wxapi settings before any app class reads them.
 */
public abstract class AppTestBase {
    protected static final ApiServer server = ApiServer.start(0);

    static {
        System.setProperty("zhanbu.host", server.host());
        System.setProperty("zhanbu.wxapi", "http://" + server.host());
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (network answers
     * arrive on other threads).
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets pending network answers in for a while, for checks that something did not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** Logs a user in through the app's own login call, as the WeChat and QQ flows end. */
    protected static String login(Activity activity, String openid) {
        new com.solvelix.zhanbu.view.dialog.LoginDialog(activity).getLogin(openid, "nick-" + openid, "http://" + server.host() + "/files/card.png", "1", "t");
        waitUntil(() -> LoginManager.getInstance().getLogin());
        return LoginManager.getInstance().getUserID();
    }

    /** The next screen started, past the system's permission requests that BaseActivity makes. */
    protected static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** ButterKnife's click debounce is static: a test ending right after a tap leaves it off. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** All visible text of a view tree, one view a line. */
    protected static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
