/*
 * Robolectric tests of the settings screen. Each checks a choice's effect on SPUtil, on dialogs,
 * and on screens opened afterwards. setUp builds one MainActivity per test. settings() walks from
 * main through me to settings, and news() opens a row of main's news list, so both depend on that
 * screen. The dialog helpers act on the latest dialog ShadowDialog tracks. One test registers this
 * instance on EventBus to receive ImageShowEvent and unregisters in finally.
 */
package cn.com.zennotor.client.module.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.fenduan.FenduanAdapter;
import cn.com.zennotor.client.module.news.activity.Home_MyActivity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.module.personal.acticity.AboutActivity;
import cn.com.zennotor.client.module.personal.acticity.MianZeActivity;
import cn.com.zennotor.client.module.personal.acticity.SystemSetActivity;
import cn.com.zennotor.client.module.video.view.VideoPlayerView;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.SPUtil;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static cn.com.zennotor.client.module.login.LoginTest.tap;
import static cn.com.zennotor.client.module.login.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, opened from "me" on the main screen, against the server's
 * stand-in: text size, clearing the cache, the version update, the choices for mobile data and the
 * about, privacy and disclaimer pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private NewsServer server;

    /**
     * Built in setUp after sync and idling. settings() and news() both start from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        TestServer.sync();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /** "Me" from the news header, then its gear. */
    private SystemSetActivity settings() {
        tap(main, R.id.home_my);
        Home_MyActivity me = follow(main, Home_MyActivity.class);
        tap(me, R.id.set_my);
        return follow(me, SystemSetActivity.class);
    }

    /** Taps the news row of the first channel's list and builds the screen it starts. */
    private <T extends Activity> T news(String nid, Class<T> cls) {
        RecyclerView list = main.findViewById(R.id.recycler_newslist_id);
        FenduanAdapter adapter = (FenduanAdapter) list.getAdapter();
        List<FenduanNewsBean> rows = adapter.getData();
        // at walks adapter positions starting at the first row after the headers. Subtracting the
        // header count gives the data index: with one header, position 1 reads data row 0. A
        // missing nid throws from get.
        int at = adapter.getHeaderLayoutCount();
        while (!nid.equals(rows.get(at - adapter.getHeaderLayoutCount()).getNid())) {
            at++;
        }
        list.scrollToPosition(at);
        // Idling after the scroll binds a holder at that position, so the lookup below does not
        // return null.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.newsItem_root).performClick();
        return follow(main, cls);
    }

    private static int colour(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void aChosenTextSizeIsStoredAndReadByTheArticle() {
        SystemSetActivity settings = settings();
        // The chosen size is shown in this colour, and the normal size starts out chosen.
        int red = settings.getResources().getColor(R.color.color_df3031);
        assertEquals(red, colour(settings, R.id.normal_textsize));
        tap(settings, R.id.little_textsize);
        // The little size is stored as 14.
        assertEquals(14, SPUtil.getInstance().getTextSize());
        assertEquals(red, colour(settings, R.id.little_textsize));
        assertFalse(red == colour(settings, R.id.normal_textsize));

        NewsDetailActivity article = news("1001", NewsDetailActivity.class);
        // The article's WebView reads the stored size back as a text zoom of 80.
        assertEquals(80, ((com.tencent.smtt.sdk.WebView) article.findViewById(R.id.webview_id)).getSettings().getTextZoom());
        // A new settings screen reads the stored choice and marks little again.
        assertEquals(red, colour(settings(), R.id.little_textsize));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void clearingEmptiesTheCacheFolderAndTheShownSizeDrops() throws Exception {
        // Glide keeps one instance and one disk cache a process, but each test has its own app.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        File pictures = Glide.getPhotoCacheDir(main);
        // 2048 bytes in Glide's folder and an empty file in the cache folder give a size shown in
        // KB. They also give the service two things to remove.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "picture.0"))) {
            out.write(new byte[2048]);
        }
        new File(main.getCacheDir(), "page.tmp").createNewFile();
        SystemSetActivity settings = settings();
        // The list's pictures are in the folder too.
        assertTrue(text(settings.getWindow().getDecorView(), R.id.tv_cache_size).endsWith("KB"));

        // The dialog's labels are the other way round: "取消" is its positive button.
        tap(settings, R.id.cache_set_activity);
        press(AlertDialog.BUTTON_POSITIVE);
        // The positive button cancels, so no service is started.
        assertNull(shadowOf(main.getApplication()).getNextStartedService());
        tap(settings, R.id.cache_set_activity);
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent clear = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(ClearCacheService.class.getName(), clear.getComponent().getClassName());
        // As on a device, the service works off the main thread.
        ClearCacheService service = Robolectric.buildIntentService(ClearCacheService.class, clear).create().get();
        // onHandleIntent is protected, so it is called by reflection on a new thread. waitFor
        // polls until both files are gone.
        new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, clear))).start();
        TestServer.waitFor(() -> pictures.list().length == 0 && !new File(main.getCacheDir(), "page.tmp").exists());

        // Two seconds of looper time let the result dialog and the refreshed size appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("删除成功", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("0.0B", text(settings.getWindow().getDecorView(), R.id.tv_cache_size));
    }

    /**
     * Sets the version number on the first version row and returns that row so a test can add
     * fields. 101 counts as newer here, because it brings up the update dialog.
     */
    private JsonObject version(int code) {
        JsonObject latest = server.data().getAsJsonArray("version").get(0).getAsJsonObject();
        latest.addProperty("version", code);
        return latest;
    }

    @Test
    public void theSameVersionSaysSoAndANewerOneOffersItsAddress() {
        SystemSetActivity settings = settings();
        // On the same version only a toast shows. The latest dialog is still the one from before,
        // so no dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(settings, R.id.check_update_root);
        assertEquals("当前已是最新版本", toast());
        assertSame(before, ShadowDialog.getLatestDialog());

        version(101).addProperty("url", "http://127.0.0.1/update.html");
        tap(settings, R.id.check_update_root);
        assertEquals("修复已知问题", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertview_msg));
        // Cancel closes the dialog and starts nothing.
        dialogView(R.id.alertview_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        tap(settings, R.id.check_update_root);
        // The confirm button opens the update address with ACTION_VIEW.
        dialogView(R.id.alertview_destructive).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.url() + "/update.html", open.getDataString());
    }

    @Test
    public void aDownloadedPackageNotSignedLikeTheAppIsNotInstalled() throws Exception {
        version(101);
        SystemSetActivity settings = settings();
        tap(settings, R.id.check_update_root);
        // Here the confirm button starts a download shown in a progress dialog. waitFor polls
        // until that dialog closes.
        dialogView(R.id.alertview_destructive).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("正在下载更新", text(download.getWindow().getDecorView(), R.id.alertview_title));
        TestServer.waitFor(() -> !download.isShowing());
        assertEquals("100%", text(download.getWindow().getDecorView(), R.id.download_percentage));
        // After 100%, no install screen is started and the package file is not left in the
        // external cache.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(new File(settings.getExternalCacheDir(), "qilianshan_update.apk").exists());
    }

    private void connect(int type) {
        // Sets the active network on the shadowed ConnectivityManager and broadcasts
        // CONNECTIVITY_ACTION so registered receivers react. Idling delivers the broadcast.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Type of the last ImageShowEvent received while registered; null until one arrives.
     */
    private String imageType;

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        imageType = event.getType();
    }

    @Test
    public void imagesOnMobileDataAreSwitchedOffAndTheNetworkReceiverFollows() {
        SystemSetActivity settings = settings();
        CompoundButton toggle = settings.findViewById(R.id.togglebtn_net);
        // The switch is off by default. Turning it on stores 1, and the last broadcast sent is
        // UNSHOW.IMAGEVIEW.
        assertFalse(toggle.isChecked());
        tap(settings, R.id.togglebtn_net);
        assertEquals("1", SPUtil.getInstance().getMobileShowImage());
        assertEquals("移动网络不加载图片", toast());
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        assertEquals("UNSHOW.IMAGEVIEW", sent.get(sent.size() - 1).getAction());

        // On mobile data the network receiver tells the lists to leave images out.
        EventBus.getDefault().register(this);
        try {
            connect(ConnectivityManager.TYPE_MOBILE);
            assertEquals("1", imageType);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Choosing a video reminder leaves this choice as it is.
        tap(settings, R.id.fwifivideo_set_activity);
        // tv_2 is the remind-once choice, as the video reminder test shows.
        dialogView(R.id.tv_2).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(toggle.isChecked());
        assertEquals("1", SPUtil.getInstance().getMobileShowImage());

        // Turning the switch off stores 0, with a toast about data use.
        tap(settings, R.id.togglebtn_net);
        assertEquals("0", SPUtil.getInstance().getMobileShowImage());
        assertEquals("移动网络加载图片，请注意您的流量", toast());
    }

    /** Opens the video item on mobile data and taps its picture: true if it plays at once. */
    private NewsVideoActivity video() {
        // Robolectric's media player needs media info for a source before it can prepare it. This
        // declares a 60-second clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/video/1003.mp4"), new MediaInfo(60000, 0));
        NewsVideoActivity video = news("1003", NewsVideoActivity.class);
        video.findViewById(R.id.rl_toppic_id).performClick();
        shadowOf(getMainLooper()).idle();
        return video;
    }

    private static boolean plays(Activity video) {
        ViewGroup top = video.findViewById(R.id.rl_toppic_id);
        // Judges playback by the last child of the top picture's layout: it is a VideoPlayerView
        // once the player is in place.
        View last = top.getChildAt(top.getChildCount() - 1);
        return last instanceof VideoPlayerView;
    }

    @Test
    public void aVideoReminderOnceIsStoredAndTheVideoScreenFollowsIt() {
        // Mobile data is set before the video screens open, so they apply the reminder.
        connect(ConnectivityManager.TYPE_MOBILE);
        SystemSetActivity settings = settings();
        // Remind every time is shown by default.
        assertEquals("每次提醒", text(settings.getWindow().getDecorView(), R.id.tv_wifi_type));
        tap(settings, R.id.fwifivideo_set_activity);
        dialogView(R.id.tv_2).performClick();
        shadowOf(getMainLooper()).idle();
        // Remind once is stored as 0 and the label changes to match.
        assertEquals("0", SPUtil.getInstance().getWifi());
        assertEquals("提醒一次", text(settings.getWindow().getDecorView(), R.id.tv_wifi_type));

        // Warned once; after playing on, the next video plays without a word.
        NewsVideoActivity video = video();
        // The first video shows the start prompt instead of playing. After tv_start it plays, and
        // the next video plays at once.
        assertFalse(plays(video));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_start).getVisibility());
        tap(video, R.id.tv_start);
        assertTrue(plays(video));
        assertTrue(plays(video()));

        tap(settings, R.id.fwifivideo_set_activity);
        // tv_1 restores remind every time, so the next video waits for the prompt again.
        dialogView(R.id.tv_1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("每次提醒", text(settings.getWindow().getDecorView(), R.id.tv_wifi_type));
        assertFalse(plays(video()));
    }

    @Test
    public void aboutPrivacyAndDisclaimerOpenTheirAddresses() {
        SystemSetActivity settings = settings();
        tap(settings, R.id.about_set_activity);
        AboutActivity about = follow(settings, AboutActivity.class);
        // The about page's URL is ABOUTUS with the version name, here 1.0.0, appended.
        assertEquals(InterfaceJsonfile.ABOUTUS + "1.0.0", shadowOf((WebView) about.findViewById(R.id.webview_about)).getLastLoadedUrl());

        tap(settings, R.id.mianze_set_activity);
        MianZeActivity disclaimer = follow(settings, MianZeActivity.class);
        assertEquals(InterfaceJsonfile.MIANZE, shadowOf((WebView) disclaimer.findViewById(R.id.webview_id)).getLastLoadedUrl());

        tap(settings, R.id.yszc_set_activity);
        PublicWebviewActivity privacy = follow(settings, PublicWebviewActivity.class);
        assertEquals("http://resource.example/files/app/h5/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webview_id)).getLastLoadedUrl());
    }
}
