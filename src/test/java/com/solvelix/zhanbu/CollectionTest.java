package com.solvelix.zhanbu;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvelix.zhanbu.bean.DataBean;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.view.activity.MainActivity;
import com.solvelix.zhanbu.view.activity.MeActivity;
import com.solvelix.zhanbu.view.activity.OneDayActivity;
import com.solvelix.zhanbu.view.activity.StoryActivity;
import com.solvelix.zhanbu.view.activity.TarotCoverActivity;
import com.solvelix.zhanbu.view.dialog.PaymentkDialog;
import com.solvelix.zhanbu.view.dialog.TartoDialog;
import com.solvelix.zhanbu.view.dialog.UnlockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends AppTestBase {

    /** Job 7: progress, locked card -> offers, short of coins -> payment, unlock one on the server, its pages. */
    @Test
    public void unlocksOneCardAndShowsItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "collector");
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        TextView big = page.findViewById(R.id.tv_large_deck_progress), small = page.findViewById(R.id.tv_small_deck_progress);
        RecyclerView deck = page.findViewById(R.id.rv_large_deck_list);
        waitUntil(() -> "牌面开启进度: 0/22".equals(big.getText().toString()) && deck.getChildCount() == 22);
        assertEquals("牌面开启进度: 0/56", small.getText().toString());

        settle();
        deck.getChildAt(0).performClick();
        Dialog early = ShadowDialog.getLatestDialog();
        early.findViewById(R.id.btn_determine).performClick();
        early.findViewById(R.id.btn_all).performClick();
        assertTrue(early.isShowing());
        early.dismiss();

        Dialog unlock = unlockDialog(deck.getChildAt(0));
        assertEquals("解锁「愚者」 20星币", button(unlock, R.id.btn_determine));
        assertEquals("解锁全部78张 780星币", button(unlock, R.id.btn_all));
        unlock.findViewById(R.id.btn_determine).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PaymentkDialog);
        waitUntil(() -> text(pay.getWindow().getDecorView()).contains("星币 200"));
        assertTrue(server.state().user(uid).cards.isEmpty());

        credit(uid, 30);
        unlockDialog(deck.getChildAt(0)).findViewById(R.id.btn_determine).performClick();
        waitUntil(() -> "牌面开启进度: 1/22".equals(big.getText().toString()) && LoginManager.getInstance().getCurrency() == 10);
        assertEquals("[1]", server.state().user(uid).cards.toString());
        assertEquals(10, server.state().user(uid).coins);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());

        deck.getChildAt(0).performClick();
        Intent cover = nextStarted();
        assertEquals(TarotCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("1", cover.getStringExtra("card_id"));
        View shown = start(TarotCoverActivity.class, cover).getWindow().getDecorView();
        waitUntil(() -> text(shown).contains("愚者-正位") && text(shown).contains("愚者-逆位"));
        assertTrue(text(shown).contains("The Fool"));
    }

    /** Job 7: a small-deck group row opens that deck's screen; unlocking all there refreshes both lists. */
    @Test
    public void deckScreenUnlocksAll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "allcards");
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView minis = page.findViewById(R.id.rv_small_deck_list);
        waitUntil(() -> minis.getChildCount() == 60);
        minis.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(StoryActivity.class.getName(), open.getComponent().getClassName());
        DataBean.DataBeans.SmallBean.SonBean son = (DataBean.DataBeans.SmallBean.SonBean) open.getSerializableExtra("sonBean");
        assertEquals("4", son.getId());

        StoryActivity story = start(StoryActivity.class, open);
        RecyclerView cards = story.findViewById(R.id.rv_story);
        waitUntil(() -> cards.getChildCount() > 0);
        assertEquals("星币牌组", ((TextView) story.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(14, cards.getAdapter().getItemCount());
        assertTrue(text(cards).contains("星币王牌"));

        Dialog unlock = unlockDialog(cards.getChildAt(0));
        unlock.findViewById(R.id.btn_all).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentkDialog);
        credit(uid, 800);
        unlockDialog(cards.getChildAt(0)).findViewById(R.id.btn_all).performClick();
        TextView big = page.findViewById(R.id.tv_large_deck_progress), small = page.findViewById(R.id.tv_small_deck_progress);
        waitUntil(() -> "牌面开启进度: 56/56".equals(small.getText().toString()) && LoginManager.getInstance().getCurrency() == 20);
        assertEquals("牌面开启进度: 22/22", big.getText().toString());
        assertEquals(78, server.state().user(uid).cards.size());
        assertEquals(20, server.state().user(uid).coins);

        cards.getChildAt(0).performClick();
        Intent cover = nextStarted();
        assertEquals(TarotCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals(son.getCardlist().get(0).getId(), cover.getStringExtra("card_id"));
    }

    /** Job 8: a locked card's voice asks for coins (short -> payment), paying unlocks it on the server, then the love channel plays its love voice; it pauses while the screen is away and goes on after, is released on leaving, and a second tap while it loads starts it once. */
    @Test
    public void lockedVoiceIsPaidThenPlays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "listener");
        String voice = "http://" + server.host() + "/files/voice/3-love.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 10));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> asOnDevice(players, player, shadow));
        Intent love = new Intent().putExtra("card_id", "3").putExtra("Channel_type", 101);
        ActivityController<OneDayActivity> screen = Robolectric.buildActivity(OneDayActivity.class, love).setup();
        OneDayActivity day = screen.get();
        View root = day.getWindow().getDecorView();
        waitUntil(() -> text(root).contains("女祭司-正位"));

        root.findViewById(R.id.button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TartoDialog);
        Dialog tarto = ShadowDialog.getLatestDialog();
        assertEquals("解锁需要20星币", ((TextView) tarto.findViewById(R.id.tv_msg)).getText().toString());
        tarto.findViewById(R.id.btn_determine).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentkDialog);
        assertTrue(players.isEmpty());

        credit(uid, 20);
        tarto.findViewById(R.id.btn_determine).performClick();
        waitUntil(() -> !tarto.isShowing() && LoginManager.getInstance().getCurrency() == 0);
        assertEquals("[3]", server.state().user(uid).cards.toString());
        assertEquals(0, server.state().user(uid).coins);

        root.findViewById(R.id.button).performClick();
        waitUntil(() -> players.size() == 1 && players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(voice), shadowOf(players.get(0)).getDataSource());
        settle();
        root.findViewById(R.id.button).performClick();
        assertFalse(players.get(0).isPlaying());
        settle();
        root.findViewById(R.id.button).performClick();
        assertTrue(players.get(0).isPlaying());
        awayBackAndLeave(screen, players.get(0));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 2000));
        View again = start(OneDayActivity.class, love).getWindow().getDecorView();
        waitUntil(() -> text(again).contains("女祭司-正位"));
        again.findViewById(R.id.button).performClick();
        waitUntil(() -> players.size() == 2);
        settle();
        again.findViewById(R.id.button).performClick();
        waitUntil(() -> players.get(1).isPlaying());
        assertEquals(2, players.size());
    }

    /** A card's pages: a refused card's voice tap does nothing; leaving before the answers is safe and ends the pages' threads; the front voice restarts on a tap while it loads, pauses while away, goes on after and is released on leaving. */
    @Test
    public void cardPagesVoiceAndLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String uid = login(main, "pages");
        server.state().user(uid).cards.add("1");
        TarotCoverActivity refused = start(TarotCoverActivity.class, new Intent().putExtra("card_id", "999"));
        waitUntil(() -> "没有这张牌: 999".equals(ShadowToast.getTextOfLatestToast()));
        for (Fragment f : refused.getSupportFragmentManager().getFragments()) {
            f.getView().findViewById(R.id.textView4).performClick();
            settle();
        }

        long threads = fragmentThreads();
        synchronized (server.state()) { // the server answers once both screens are gone
            Robolectric.buildActivity(TarotCoverActivity.class, new Intent().putExtra("card_id", "1")).setup().pause().stop().destroy();
            Robolectric.buildActivity(OneDayActivity.class, new Intent().putExtra("card_id", "1")).setup().pause().stop().destroy();
        }
        settle();
        waitUntil(() -> fragmentThreads() == threads);

        String voice = "http://" + server.host() + "/files/voice/1-general.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 2000));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> asOnDevice(players, player, shadow));
        ActivityController<TarotCoverActivity> screen = Robolectric.buildActivity(TarotCoverActivity.class, new Intent().putExtra("card_id", "1")).setup();
        View front = screen.get().getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> text(front).contains("愚者-正位"));
        front.findViewById(R.id.textView4).performClick();
        waitUntil(() -> players.size() == 1);
        settle();
        front.findViewById(R.id.textView4).performClick();
        waitUntil(() -> players.size() == 2 && players.get(1).isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        awayBackAndLeave(screen, players.get(1));
    }

    /** The screen goes away (its voice pauses), comes back (it goes on), then is left (it is released). */
    private static void awayBackAndLeave(ActivityController<?> screen, MediaPlayer player) {
        screen.pause().stop();
        assertFalse(player.isPlaying());
        screen.restart().resume();
        assertTrue(player.isPlaying());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Players fail on a call in the wrong state as on a device, instead of going along. */
    private static void asOnDevice(List<MediaPlayer> players, MediaPlayer player, ShadowMediaPlayer shadow) {
        shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        players.add(player);
    }

    private static long fragmentThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("BackgroundThreadHandler_Fragment")).count();
    }

    private static Dialog unlockDialog(View card) {
        settle();
        card.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UnlockDialog);
        waitUntil(() -> button(d, R.id.btn_all).contains("星币"));
        return d;
    }

    private static String button(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void credit(String uid, int n) {
        int coins = server.state().addCoins(uid, n);
        start(MeActivity.class, null);
        waitUntil(() -> LoginManager.getInstance().getCurrency() == coins);
    }
}
