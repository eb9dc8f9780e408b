/*
 * Drives the main screen under Robolectric against the NewsServer from TestServer, taps rows of
 * the first channel's list, checks which activity each tap starts, and checks what the server's
 * JSON data holds afterwards. The helpers work as a chain: open() syncs and builds MainActivity;
 * tap() finds a row by nid and clicks it; follow() takes the intent that click queued and builds
 * that activity from it; news() and count() read the results back from server.data(). Each step
 * that starts work idles the main looper before any assertion runs. Each test edits the shared
 * server data before it opens the screens that read that data.
 */
package cn.com.zennotor.client.module.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.news.FloatBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.fenduan.FenduanAdapter;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A news item tapped in the news tab opens the screen of its rtype with what the
 * server has for it; the floating item; like, favourite and share from the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * Fetched anew before each test. Tests edit its data() JSON and failures before opening
     * screens, and read counters and posted forms from it afterwards.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /**
     * TestServer.sync() runs before MainActivity is built so that the stored channels match the
     * server. The idle afterwards lets the first channel's list load. Tests that change the
     * server's data call this again to see the change.
     */
    private MainActivity open() {
        TestServer.sync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Taps the news row of the first channel's list and builds the screen it starts. */
    private static <T extends Activity> ActivityController<T> tap(Activity main, String nid, Class<T> cls) {
        tap(main, nid);
        return follow(main, cls);
    }

    /**
     * Rows are matched by nid in the adapter's data. A nid that is not in the list runs the loop
     * past the end, and rows.get then throws.
     */
    private static void tap(Activity main, String nid) {
        RecyclerView list = main.findViewById(R.id.recycler_newslist_id);
        FenduanAdapter adapter = (FenduanAdapter) list.getAdapter();
        List<FenduanNewsBean> rows = adapter.getData();
        int at = 0;
        while (!nid.equals(rows.get(at).getNid())) {
            at++;
        }
        // Adapter positions count header views but the data list does not. An item at data index 2
        // behind one header is at adapter position 3.
        at += adapter.getHeaderLayoutCount();
        // The holder exists only for a bound position, so the list is scrolled there and laid out
        // before findViewHolderForAdapterPosition is called.
        list.scrollToPosition(at);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.newsItem_root).performClick();
    }

    private static String started(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // started screen. The screen itself is never built.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building with the started intent hands its extras to the screen, as a real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private JsonObject news(String nid) {
        // Returns the live JsonObject, so addProperty or remove on it changes what the server
        // answers. A nid that is not present fails with an AssertionError naming it.
        for (JsonElement row : server.data().getAsJsonArray("news")) {
            if (row.getAsJsonObject().get("nid").getAsString().equals(nid)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(nid);
    }

    private String count(String nid, String key) {
        // A key missing from the item makes get return null, so this call fails rather than
        // returning a default.
        return news(nid).get(key).getAsString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // Compares by the resource id the drawable was loaded from, not by the drawable object.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling lets the click's handlers and server responses finish before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachRtypeOpensItsScreenWithWhatTheServerHasAndReportsItsReading() throws Exception {
        MainActivity main = open();

        NewsDetailActivity article = tap(main, "1001", NewsDetailActivity.class).get();
        WebView page = article.findViewById(R.id.webview_id);
        // No user is stored in this test, so the page URL carries an empty uid.
        assertTrue(page.getUrl().startsWith(server.url() + "/news/1001?uid=&device="));
        assertEquals("0", text(article, R.id.praise_number_tx));
        // The stored viewcount is read after the screen has opened, so it reflects the view that
        // opening reports.
        assertEquals("311", count("1001", "viewcount"));

        ActivityController<NewsAlbum_Activity> album = tap(main, "1002", NewsAlbum_Activity.class);
        assertEquals("组图：漓江春色", text(album.get(), R.id.img_detail_title_id));
        assertEquals("1/3", text(album.get(), R.id.img_detial_number_id));
        assertEquals("象鼻山", text(album.get(), R.id.img_detail_content_id));
        assertEquals("321", count("1002", "viewcount"));
        // Without this real delay the reported read_time could round to 0, and the check that it
        // is at least 1 would fail.
        Thread.sleep(1100);   // reading, by the wall clock the screen measures with
        // Tearing the album screen down is what sends the reading time. waitFor polls until the
        // server has stored it, because the post may land off the main thread.
        album.pause().stop().destroy();
        TestServer.waitFor(() -> news("1002").has("read_time"));
        // The value the server stores must be the one the client posted to /Stat/readTimeStat.
        assertEquals(server.posted("/Stat/readTimeStat").get(0).get("read_time"), count("1002", "read_time"));
        assertTrue(Integer.parseInt(count("1002", "read_time")) >= 1);

        NewsVideoActivity video = tap(main, "1003", NewsVideoActivity.class).get();
        assertEquals("视频：南宁地铁新线开通", text(video, R.id.tv_title_id));
        List<?> related = ((BaseQuickAdapter<?, ?>) ((RecyclerView) video.findViewById(R.id.rv_news_id)).getAdapter()).getData();
        // The video screen lists 16 related items, and 1001 comes first.
        assertEquals(16, related.size());
        assertEquals("1001", ((NewsBean) related.get(0)).getNid());
        assertEquals("331", count("1003", "viewcount"));
    }

    @Test
    public void likeFavouriteAndShareChangeWhatTheServerStores() throws Exception {
        // Storing uid 7 makes the like and the favourite belong to a user, which is what the
        // reopened screen checks later.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\":\"7\"}", UserBean.class));
        MainActivity main = open();
        NewsDetailActivity article = tap(main, "1001", NewsDetailActivity.class).get();
        click(article, R.id.ll_newdetail_praise);
        click(article, R.id.ll_newdetail_collection);
        assertEquals("1", text(article, R.id.praise_number_tx));
        assertEquals("1", text(article, R.id.collection_number_tx));
        assertEquals("1", count("1001", "praisecount"));

        click(article, R.id.ll_newdetail_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // Choosing a share target must close the dialog and raise the share counter both on screen
        // and on the server.
        share.findViewById(R.id.ll_wxhy).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(share.isShowing());
        assertEquals("1", text(article, R.id.share_number_tx));
        assertEquals("1", count("1001", "sharecount"));

        // Opened again, the item shows this user's like and favourite; a second tap takes the
        // favourite back.
        article = tap(main, "1001", NewsDetailActivity.class).get();
        assertEquals(R.drawable.tabbar_like_light, icon(article, R.id.img_praise));
        assertEquals(R.drawable.tabbar_collect_light, icon(article, R.id.img_collection));
        // The first tap on the reopened screen removes the favourite. The plain icon on the next
        // opening shows that the removal was stored.
        click(article, R.id.ll_newdetail_collection);
        assertEquals("0", text(article, R.id.collection_number_tx));
        assertEquals(R.drawable.tabbar_collect, icon(tap(main, "1001", NewsDetailActivity.class).get(), R.id.img_collection));
    }

    @Test
    public void theFloatingItemOpensTheScreenItsTypeNames() throws Exception {
        // Only the channel with tid 12 shows the floating item.
        JsonObject channel = new JsonObject();
        // The floating item only shows for this tid, so this channel is added before open() syncs
        // the channels.
        channel.addProperty("tid", "12");
        channel.addProperty("cnname", "浮窗");
        channel.addProperty("type", "1");
        channel.addProperty("sort_order", "0");
        server.data().getAsJsonArray("channels").add(channel);
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.float_root).getVisibility());
        click(main, R.id.float_root);
        NewsDetailActivityForFloat detail = follow(main, NewsDetailActivityForFloat.class).get();
        // With the splice data unchanged, the floating item opens the article screen for nid 1007.
        assertTrue(((WebView) detail.findViewById(R.id.webview_id)).getUrl().startsWith(server.url() + "/news/1007?"));

        // Editing the first splice entry in place changes what the next open() receives. Setting
        // type 1 switches the floating item to the H5 screen, and the intent carries a FloatBean
        // for the same nid.
        JsonObject splice = server.data().getAsJsonArray("splice").get(0).getAsJsonObject();
        splice.addProperty("type", "1");
        main = open();
        click(main, R.id.float_root);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsH5HtmlActivityForFloat.class.getName(), intent.getComponent().getClassName());
        assertEquals("1007", ((FloatBean) intent.getSerializableExtra("floatbean")).getNid());

        // Marking the splice entry as needing login sends the tap to the login screen instead.
        splice.addProperty("islogin", "1");
        main = open();
        click(main, R.id.float_root);
        assertEquals(LoginActivityNew.class.getName(), started(main));

        // A link to another site opens the web screen, whose bridge tells that site nothing of the user.
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) detail.findViewById(R.id.webview_id)).getView();
        // The client is called on the underlying android WebView that getView returns, with an
        // outside URL. That call queues the start of HtmlActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/a");
        // A user is stored before HtmlActivity is built. The empty answer therefore comes from the
        // page's origin and not from a missing user.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"7\"}", UserBean.class));
        assertEquals("", follow(detail, HtmlActivity.class).get().getUserInfo("{\"needSign\":\"0\"}"));
    }

    @Test
    public void loginFirstUnknownTypesAsArticlesAndItemsTheServerLacks() throws Exception {
        // Item 1004 is made to require login, and item 1007 gets an rtype the client has no screen
        // for.
        news("1004").addProperty("islogin", "1");
        news("1007").addProperty("rtype", "99");
        MainActivity main = open();
        tap(main, "1004");
        assertEquals(LoginActivityNew.class.getName(), started(main));
        // An unknown rtype still opens the article screen, and this call asserts that.
        tap(main, "1007", NewsDetailActivity.class);

        // An item gone from the server opens an empty article screen and counts no view.
        server.data().getAsJsonArray("news").remove(news("1008"));
        // The list was loaded before 1008 was removed from the server, so its row is still there
        // to tap.
        NewsDetailActivity article = tap(main, "1008", NewsDetailActivity.class).get();
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) article.findViewById(R.id.rv_news_id)).getAdapter()).getHeaderLayoutCount());
        // Only one view is posted, for 1007. Tapping 1004 went to login, and 1008 was absent on
        // the server.
        assertEquals("1007", server.posted("/Stat/setView").get(0).get("nid"));
        assertEquals(1, server.posted("/Stat/setView").size());

        // An album that fails to load closes its screen.
        server.fail("/Album/getAlbumInfo", 500);
        // Once the album request fails with 500, the screen is already finishing after setup.
        assertTrue(tap(main, "1002", NewsAlbum_Activity.class).get().isFinishing());
    }
}
