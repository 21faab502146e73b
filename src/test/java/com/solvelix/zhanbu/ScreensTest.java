package com.solvelix.zhanbu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.solvelix.zhanbu.bean.ChannelBean;
import com.solvelix.zhanbu.bean.ContaBean;
import com.solvelix.zhanbu.bean.TarotDetailPositiveReverseBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.utils.ApiUtils;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.view.activity.ArchivesActivity;
import com.solvelix.zhanbu.view.activity.MainActivity;
import com.solvelix.zhanbu.view.activity.UnscrambleActivity;
import com.solvelix.zhanbu.view.activity.UnscrambleBackActivity;
import com.solvelix.zhanbu.view.dialog.DiwnloadDialog;
import com.solvelix.zhanbu.view.fragment.HomeTarotDetailFragment;
import com.solvelix.zhanbu.view.ui.DownLoadProgressbar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

    /** Job 12: a newer server version is offered with its description; 立即升级 enqueues the server's apk and keeps its id. */
    @Test
    public void updateOfferEnqueuesServersApk() {
        server.state().version = "2.0";
        try {
            MainActivity main = start(MainActivity.class, null);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(text(offer.getWindow().getDecorView()).contains("新版本 V2.0"));
            offer.findViewById(R.id.Text_Immediately).performClick();
            assertFalse(offer.isShowing());
            ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
            waitUntil(() -> prefs.contains(MainActivity.DOWNLOAD_ID));
            assertEquals(1, dm.getRequestCount());
            DownloadManager.Request r = dm.getRequest(prefs.getLong(MainActivity.DOWNLOAD_ID, -1));
            assertEquals("http://" + server.host() + "/files/app.apk", shadowOf(r).getUri().toString());
        } finally {
            server.state().version = "1.0";
        }
    }

    /** Update rules: the app's own version offers nothing; 取消 closes the offer without a download. */
    @Test
    public void noOfferForSameVersionAndCancelDownloadsNothing() {
        MainActivity same = start(MainActivity.class, null);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        server.state().version = "1.1";
        try {
            MainActivity main = start(MainActivity.class, null);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            offer.findViewById(R.id.TextView_Cancel).performClick();
            settle();
            assertFalse(offer.isShowing());
            assertEquals(0, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(same).contains(MainActivity.DOWNLOAD_ID));
        } finally {
            server.state().version = "1.0";
        }
    }

    /** Job 12: DiwnloadDialog downloads the server's apk through DownloadUtil, its bar reaching 100 and 完成 shown. */
    @Test
    public void downloadDialogFetchesApkWithProgress() throws Exception {
        DiwnloadDialog dialog = new DiwnloadDialog(start(MainActivity.class, null), R.style.MyDialog);
        dialog.unlockDialog("1");
        dialog.show();
        dialog.Diwnloading("http://" + server.host() + "/files/app.apk");
        waitUntil(() -> "完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, progress(dialog.findViewById(R.id.dp_game_progress)));
        try (ZipFile apk = new ZipFile(new File(Environment.getExternalStorageDirectory(), "download/app.apk"))) {
            assertNotNull(apk.getEntry("assets/placeholder.bin"));
        }
    }

    /** Download failures: a file the server lacks and a refused connection both show 下载失败, the bar untouched. */
    @Test
    public void downloadFailuresToast() throws Exception {
        DiwnloadDialog dialog = new DiwnloadDialog(start(MainActivity.class, null), R.style.MyDialog);
        dialog.unlockDialog("1");
        dialog.show();
        dialog.Diwnloading("http://" + server.host() + "/files/none.apk");
        waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/none.apk").exists());
        ShadowToast.reset();
        dialog.Diwnloading("http://127.0.0.1:1/app.apk");
        waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, progress(dialog.findViewById(R.id.dp_game_progress)));
    }

    /** Job 13: Archives shows the user; resumed, it asks for the missing permissions; a denial prompts notifyTitle and 取消 finishes. */
    @Test
    public void archivesAsksPermissionsAndDenialPrompts() {
        login(start(MainActivity.class, null), "archives");
        ArchivesActivity a = start(ArchivesActivity.class, null);
        assertEquals("nick-archives", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(0, req.requestCode);
        assertTrue(Arrays.asList(req.requestedPermissions).contains("android.permission.CAMERA"));
        int[] results = new int[req.requestedPermissions.length];
        results[1] = PackageManager.PERMISSION_DENIED;
        a.onRequestPermissionsResult(0, req.requestedPermissions, results);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.notifyTitle), shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(a::isFinishing);
    }

    /** Permission rules: all granted or another request code -> no prompt; after a denial no new request; granted -> none asked. */
    @Test
    public void permissionRules() {
        ActivityController<ArchivesActivity> c = Robolectric.buildActivity(ArchivesActivity.class).setup();
        ArchivesActivity a = c.get();
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[perms.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(0, perms, new int[perms.length]);
        a.onRequestPermissionsResult(5, perms, denied);
        assertNull(ShadowDialog.getLatestDialog());
        a.onRequestPermissionsResult(0, perms, denied);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.PermissionsRequest last = shadowOf(a).getLastRequestedPermission();
        c.pause().resume();
        assertSame(last, shadowOf(a).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        assertNull(shadowOf(start(ArchivesActivity.class, null)).getLastRequestedPermission());
    }

    /** Job 13: BaseActivity's hint dialog shows its text; no footer without a listener; with one, 确定 reaches DialogPlus's onClick. */
    @Test
    public void hintDialogWithAndWithoutListener() {
        ArchivesActivity a = start(ArchivesActivity.class, null);
        DialogPlus plain = a.showHintDialog("网络不给力", null);
        plain.show();
        assertTrue(plain.isShowing());
        String shown = text(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("提示\n网络不给力"));
        assertFalse(shown.contains("确定"));
        plain.dismiss();
        settle();
        class Both implements View.OnClickListener, OnClickListener {
            View clicked;

            public void onClick(View v) {
            }

            public void onClick(DialogPlus d, View v) {
                clicked = v;
            }
        }
        Both listener = new Both();
        DialogPlus ask = a.showHintDialog("确认删除这条记录？", listener);
        ask.show();
        assertTrue(text(a.getWindow().getDecorView()).contains("确认删除这条记录？\n确定"));
        ask.findViewById(R.id.btn_determine).performClick();
        assertEquals(R.id.btn_determine, listener.clicked.getId());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** Job 13: UnscrambleActivity and UnscrambleBackActivity show the card in extra tarot_detail as the server describes it. */
    @Test
    public void unscrambleScreensShowCardFromExtra() {
        TarotDetailPositiveReverseBean up = JsonTools.fromJson(answer(cb -> UserServerApi.getPokerDetails("", "", "5", cb)), TarotDetailPositiveReverseBean.class);
        TarotDetailPositiveReverseBean rev = JsonTools.fromJson(answer(cb -> UserServerApi.getBackPokerDetails("", "", "5", cb)), TarotDetailPositiveReverseBean.class);
        UnscrambleActivity a = start(UnscrambleActivity.class, parceled(new Intent().putExtra("tarot_detail", up)));
        assertShows(text(a.getWindow().getDecorView()), up.getData(), "正位：");
        UnscrambleBackActivity b = start(UnscrambleBackActivity.class, parceled(new Intent().putExtra("tarot_detail", rev)));
        assertShows(text(b.getWindow().getDecorView()), rev.getData(), "逆位：");
        assertEquals(View.GONE, b.findViewById(R.id.tv_back_detail).getVisibility());
        a.findViewById(R.id.iv_back).performClick();
        waitUntil(a::isFinishing);
        b.findViewById(R.id.iv_back).performClick();
        assertTrue(b.isFinishing());
    }

    /** Job 13: HomeTarotDetailFragment, hosted in an activity whose intent has card_id, shows that card upright from the server. */
    @Test
    public void homeTarotDetailShowsCardOfIntent() {
        TarotDetailPositiveReverseBean.DataBean card = JsonTools.fromJson(answer(cb -> UserServerApi.getPokerDetails("", "", "7", cb)), TarotDetailPositiveReverseBean.class).getData();
        View v = host("7");
        waitUntil(() -> text(v).contains("-正位"));
        assertEquals(card.getCardname() + "-正位\n" + card.getEngname() + "\n" + card.getSymbol() + "\n" + card.getKeywords() + "\n", text(v));
    }

    /** Error paths: unknown card toasts the server's reason; checkIsSuccess null for non-200; fromJson null for non-JSON and wrong shape. */
    @Test
    public void serverErrorsAndNonJsonAnswers() throws Exception {
        View v = host("999");
        waitUntil(() -> "没有这张牌: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text(v).contains("正位"));
        assertNull(ApiUtils.checkIsSuccess(answer(cb -> UserServerApi.getPokerDetails("", "", "999", cb))));
        JSONObject ok = ApiUtils.checkIsSuccess(answer(cb -> UserServerApi.getPokerDetails("", "", "1", cb)));
        assertEquals("1", ok.getString("id"));
        assertNull(JsonTools.fromJson("not json at all", ContaBean.class));
        assertNull(JsonTools.fromJson(answer(UserServerApi::getChannel), ContaBean.class));
        assertNotNull(JsonTools.fromJson(answer(UserServerApi::getChannel), ChannelBean.class));
    }

    private static void assertShows(String shown, TarotDetailPositiveReverseBean.DataBean d, String side) {
        assertTrue(d.getGeneralinfo(), d.getGeneralinfo().startsWith(side));
        for (String s : new String[]{d.getCardname(), d.getEngname(), d.getSymbol(), d.getKeywords(), d.getGeneralinfo()}) {
            assertTrue(shown, shown.contains(s + "\n"));
        }
    }

    private static View host(String cardId) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("card_id", cardId)).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeTarotDetailFragment()).commitNow();
        return a.findViewById(android.R.id.content);
    }

    private static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    private static String answer(Consumer<TarotCallback> call) {
        String[] r = new String[1];
        call.accept(new TarotCallback() {
            public void onResponse(int code, String response) {
                r[0] = response;
            }

            public void onError(int code, Exception e, int id) {
                r[0] = "error " + e;
            }
        });
        waitUntil(() -> r[0] != null);
        return r[0];
    }

    private static int progress(View bar) throws Exception {
        Field f = DownLoadProgressbar.class.getDeclaredField("mCurrentValue");
        f.setAccessible(true);
        return f.getInt(bar);
    }
}
