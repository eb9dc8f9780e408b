/*
 * Drives the news tab's link rows and the H5 screens they open under Robolectric, calling each
 * screen's JavaScript bridge directly as a page would. setUp takes the shared NewsServer and syncs
 * it. seed then edits a news row of its data, and tap builds MainActivity, finds that row's
 * adapter position, clicks it and hands the started intent to follow, which builds the target
 * activity. web unwraps the X5 view to the system WebView, whose shadow records loaded URLs,
 * evaluated JavaScript, clients and registered interfaces. bridge fetches one of those interfaces
 * by the name it was registered under.
 */
package cn.com.zennotor.client.module.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.custorm.CustomSearchListDialog;
import cn.com.zennotor.client.custorm.H5MirrorListener;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.news.FloatBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.fenduan.FenduanAdapter;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.Album_Activity;
import cn.com.zennotor.client.module.news.activity.NewsADHtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloatNotDevice;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity_200319;
import cn.com.zennotor.client.module.news.activity.NewsListH5Activity;
import cn.com.zennotor.client.module.personal.acticity.EditorNewsListActivity;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The link items (rtypes 3, 4, 11, 7, 14, 15) from the news tab's list, and the H5
 * pages and the JS bridge they hand their pages, against the server's stand-in. The bridge is
 * called as the page would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    /**
     * Shared server object; its data() JSON is what seed and the tests edit, and url() is the base
     * every expected address is built on.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // Runs once per test before any screen is built; later seeds change the same data() object
        // in place, and the taps that follow them rely on seeing those changes.
        TestServer.sync();
    }

    /** Sets a field of the seeded news row. */
    private void seed(String nid, String key, String value) {
        // Each row must carry a nid, or getAsString on the missing value throws. Every row with a
        // matching nid is changed, and an unknown nid changes nothing.
        for (JsonElement row : server.data().getAsJsonArray("news")) {
            if (nid.equals(row.getAsJsonObject().get("nid").getAsString())) {
                // addProperty replaces an existing key or adds a new one, always as a string; for
                // example, seed("1011", "rtype", "11") makes that row's rtype "11".
                row.getAsJsonObject().addProperty(key, value);
            }
        }
    }

    /** Taps the news list's row of this item and builds the screen it opens. */
    private Activity tap(String nid) {
        // A fresh MainActivity is built for every tap, so each tap reloads the list. Idling the
        // main looper lets the posted loading work finish before the adapter is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_newslist_id);
        FenduanAdapter adapter = (FenduanAdapter) list.getAdapter();
        // Adapter positions count header views first, so counting starts past them. For example,
        // with one header and the item third in getData(), position ends at 1 + 2 = 3.
        int position = adapter.getHeaderLayoutCount();
        // If the nid is absent the loop runs off the end, and position points past the data. The
        // later view-holder lookup then returns null and the click throws.
        for (FenduanNewsBean row : adapter.getData()) {
            if (nid.equals(row.getNid())) {
                break;
            }
            position++;
        }
        // Scrolling makes the RecyclerView bind a holder for that position. Without it, a row far
        // down the list would have no holder and the lookup would return null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.newsItem_root).performClick();
        return follow(main);
    }

    /** Builds the screen the activity started last, as Android would. */
    private static Activity follow(Activity from) {
        // getNextStartedActivity removes and returns the most recently started intent. If nothing
        // was started it is null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume. The idle that follows
            // runs what those steps posted, such as the first page load.
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so that callers need no throws clause and a bad
            // class name simply fails the test.
            throw new AssertionError(e);
        }
    }

    /** The page's web view: the system one, or the one the X5 view wraps when its core is absent. */
    private static WebView web(Activity page) {
        View view = page.findViewById(R.id.webview_id);
        // A ClassCastException here means the view under webview_id is neither the system WebView
        // nor an X5 view wrapping one.
        return (WebView) (view instanceof com.tencent.smtt.sdk.WebView ? ((com.tencent.smtt.sdk.WebView) view).getView() : view);
    }

    private static String loaded(Activity page) {
        // Returns the URL last passed to loadUrl as recorded by the WebView's shadow, or null if
        // the page never loaded anything.
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    @SuppressWarnings("unchecked")
    private static <T> T bridge(Activity page, String name) {
        // Returns the object added with addJavascriptInterface under that name, cast to whatever
        // type the caller assigns it to. A wrong type fails at the assignment site, and an
        // unregistered name gives null.
        return (T) shadowOf(web(page)).getJavascriptInterface(name);
    }

    @Test
    public void eachLinkTypeOpensItsPageOnTheItemsAddress() throws Exception {
        // Rows 1011, 1014 and 1015 get their rtypes here; 1005, 1006 and 1004 keep the rtypes they
        // already have in the server data.
        seed("1011", "rtype", "11");
        seed("1014", "rtype", "14");
        seed("1015", "rtype", "15");
        // The two lists are paired by index: nids.get(i) must open screens.get(i). For example,
        // 1004 opens NewsH5HtmlActivity and 1015 opens HtmlActivity.
        List<String> nids = Arrays.asList("1005", "1006", "1011", "1004", "1015");
        List<Class<?>> screens = Arrays.<Class<?>>asList(NewsH5HtmlActivity_200319.class, NewsH5HtmlActivity_200319.class,
                NewsH5HtmlActivity_200319.class, NewsH5HtmlActivity.class, HtmlActivity.class);
        for (int i = 0; i < nids.size(); i++) {
            Activity page = tap(nids.get(i));
            assertEquals(screens.get(i), page.getClass());
            // These screens load the item's address unchanged, as <url>/news/<nid>, with no user
            // or device added.
            assertEquals(server.url() + "/news/" + nids.get(i), loaded(page));
        }
        // The ad page (an X5 view) adds the user and the device to the address; one that needs a
        // user sends a guest to the login.
        Activity ad = tap("1014");
        assertEquals(NewsADHtmlActivity.class, ad.getClass());
        // The uid is 0 because no user is stored yet, and the device part is DeviceUtils.getMyUUID
        // for the ad activity.
        assertEquals(server.url() + "/news/1014/uid/0/device/" + DeviceUtils.getMyUUID(ad), loaded(ad));
        seed("1014", "islogin", "1");
        // Once islogin is set, the same tap ends on the login screen instead of the ad page.
        assertEquals(LoginActivityNew.class, tap("1014").getClass());
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"7\"}", UserBean.class));
        // With a uid-7 user stored, the ad page opens again and its address carries uid 7. The
        // device part is still read from the first ad activity, so it must be the same for every
        // context.
        assertEquals(server.url() + "/news/1014/uid/7/device/" + DeviceUtils.getMyUUID(ad), loaded(tap("1014")));
    }

    @Test
    public void theBridgeAnswersTheStoredUserAndSendsAGuestToLogin() throws Exception {
        Activity page = tap("1004");
        // The interface registered as imagelistner is a NewsH5HtmlActivity, so the bridge methods
        // are called on that class.
        NewsH5HtmlActivity bridge = bridge(page, "imagelistner");
        String plain = "{\"needSign\":\"0\"}";
        // With no user stored, getUserInfoWithOutLogin answers empty and starts nothing.
        // getUserInfo also answers empty, but queues the login screen.
        assertEquals("", bridge.getUserInfoWithOutLogin(plain));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("", bridge.getUserInfo(plain));
        assertEquals(LoginActivityNew.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"7\", \"nickname\": \"阿桂\"}", UserBean.class));
        String device = DeviceUtils.getMyUUID(page);
        // needSign 0 gives exactly the uid and the device id as JSON. The stored nickname is left
        // out of this answer.
        assertEquals("{\"uid\":\"7\",\"device\":\"" + device + "\"}", bridge.getUserInfo(plain));
        // needSign 1 keeps the JSON shape but encrypts the uid value, which decrypt turns back
        // into "7".
        JsonObject signed = new Gson().fromJson(bridge.getUserInfo("{\"needSign\":\"1\"}"), JsonObject.class);
        assertEquals("7", decrypt(signed.get("uid").getAsString()));
        // An empty argument gives an empty answer even while a user is stored.
        assertEquals("", bridge.getUserInfo(""));
        // getMultiUserInfo answers with more of the user, including the nickname, plus the same
        // device id.
        JsonObject user = new Gson().fromJson(bridge.getMultiUserInfo(plain), JsonObject.class);
        assertEquals("阿桂", user.get("nickname").getAsString());
        assertEquals(device, user.get("device").getAsString());
        // With needSign 1, getUserInfoWithOutLogin encrypts the whole JSON object and returns it
        // as a JSON string literal. So the answer is parsed as a String first, then decrypted,
        // then parsed again as an object.
        String sealed = new Gson().fromJson(bridge.getUserInfoWithOutLogin("{\"needSign\":\"1\"}"), String.class);
        assertEquals("7", new Gson().fromJson(decrypt(sealed), JsonObject.class).get("uid").getAsString());
        // The login intent was already taken at the guest call above, so none of the calls made
        // with a user stored started a screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anOutsidePageTheUserFollowsGetsNothingFromTheBridge() throws Exception {
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"7\"}", UserBean.class));
        Activity page = tap("1004");
        NewsH5HtmlActivity bridge = bridge(page, "imagelistner");
        // Once the web view has started a page on another site, the bridge answers no user data
        // and opens no link, even with a user stored.
        followOutside(page);
        assertEquals("", bridge.getUserInfo("{\"needSign\":\"0\"}"));
        assertEquals("", bridge.getMultiUserInfo("{\"needSign\":\"0\"}"));
        bridge.openLink("https://www.example.org/a");
        assertNull(shadowOf(page).getNextStartedActivity());

        Activity article = tap("1005");
        // The same check runs on the article screen's bridge, which has its own
        // getUserInfoWithOutLogin and openLink.
        NewsH5HtmlActivity_200319 other = bridge(article, "imagelistner");
        followOutside(article);
        assertEquals("", other.getUserInfoWithOutLogin("{\"needSign\":\"0\"}"));
        other.openLink("https://www.example.org/a");
        assertNull(shadowOf(article).getNextStartedActivity());

        // The floating screen is not reached from a list tap. It is built directly from an intent
        // carrying a FloatBean extra named floatbean, with type 2 and the item's address.
        FloatBean item = new Gson().fromJson("{\"type\": \"2\", \"newsurl\": \"" + server.url() + "/news/1005\"}", FloatBean.class);
        Activity floating = Robolectric.buildActivity(NewsH5HtmlActivityForFloatNotDevice.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsH5HtmlActivityForFloatNotDevice.class).putExtra("floatbean", item)).setup().get();
        NewsH5HtmlActivityForFloatNotDevice third = bridge(floating, "imagelistner");
        followOutside(floating);
        assertEquals("", third.getMultiUserInfo("{\"needSign\":\"0\"}"));
        third.openLink("https://www.example.org/a");
        assertNull(shadowOf(floating).getNextStartedActivity());
    }

    @Test
    public void playingAnArticleWithoutTextSpeaksNothing() throws Exception {
        // Seeding empty content leaves playContent nothing to read. The bottom bar still being
        // visible after the idle is what this test takes as nothing being spoken.
        seed("1004", "content", "");
        Activity page = tap("1004");
        ((NewsH5HtmlActivity) bridge(page, "imagelistner")).playContent();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_id).getVisibility());
    }

    private static String decrypt(String text) throws Exception {
        // The cipher must match the app's signed fields exactly: AES/ECB/PKCS5Padding, keyed by
        // the UTF-8 bytes of AESUtil.key, over NO_WRAP Base64 text. Any mismatch either throws in
        // doFinal or yields text that fails the asserts.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }

    @Test
    public void pageCallsOpenPicturesListsAndLinks() throws Exception {
        Activity page = tap("1004");
        NewsH5HtmlActivity bridge = bridge(page, "imagelistner");
        // The first argument is the tapped picture and the second is the comma-separated set. So
        // b.png is picture 2 of 3, and the album shows "2/3".
        bridge.openImages("b.png", "a.png,b.png,c.png");
        Activity album = follow(page);
        assertEquals(Album_Activity.class, album.getClass());
        assertEquals("2/3", ((TextView) album.findViewById(R.id.img_detial_number_id)).getText().toString());

        // A list page of the site opens the H5 list; any other address a plain web page.
        String list = server.url() + "/cloudgx/list/tid/5";
        // An address under /cloudgx/list/ on the server opens NewsListH5Activity. The address
        // /page/9 below falls through to PublicWebviewActivity.
        bridge.openSecondUrl(list, "列表");
        Activity second = follow(page);
        assertEquals(NewsListH5Activity.class, second.getClass());
        assertEquals(list, loaded(second));
        bridge.openSecondUrl(server.url() + "/page/9", "专题");
        second = follow(page);
        assertEquals(PublicWebviewActivity.class, second.getClass());
        assertEquals(server.url() + "/page/9", loaded(second));
        ((PublicWebviewActivity) bridge(second, "imagelistner")).closeH5();
        assertTrue(second.isFinishing());

        // Outside addresses go to the system; a video to the cast dialog.
        bridge.openLink("https://www.example.org/a");
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.org/a", link.getDataString());
        // The page calls the bridge on a thread of its own.
        H5MirrorListener mirror = bridge(page, "native_zg_handle");
        // Interface calls reach the bridge off the main thread, as a WebView makes them. Joining
        // the thread and then idling the main looper runs whatever pushMirror posted, after which
        // the cast dialog must be showing.
        Thread call = new Thread(() -> mirror.pushMirror(server.url() + "/video/1003.mp4"));
        call.start();
        call.join();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomSearchListDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecordingIsUploadedAndHandedToThePage() throws Exception {
        seed("1015", "rtype", "15");
        HtmlActivity page = (HtmlActivity) tap("1015");
        HtmlActivity bridge = bridge(page, "imagelistner");
        // The storage, phone-state and audio permissions are granted on the application shadow
        // before the dialog opens, so recording is not blocked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // Opening and then closing the voice dialog records, uploads the recording, and evaluates
        // assignVoiceUrl with the address the server returned. waitFor polls because that happens
        // off the main looper. Exactly one upload must reach /Record/upload.
        bridge.openVoiceDialog();
        bridge.closeVoiceDialog();
        TestServer.waitFor(() -> ("assignVoiceUrl('" + server.url() + "/record/1.wav')").equals(shadowOf(web(page)).getLastEvaluatedJavascript()));
        assertEquals(1, server.posted("/Record/upload").size());
    }

    @Test
    public void aTappedLinkWithoutAnArticleIdKeepsTheArticlesId() throws Exception {
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"7\"}", UserBean.class));
        Activity page = tap("1004");
        // The web view client is handed an outside link as if one were tapped in the page. The
        // collect button pressed afterwards must still post typeid 1004, the article's own id, not
        // anything taken from the link.
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "https://www.example.org/a");
        page.findViewById(R.id.ll_newdetail_collection).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("1004", server.posted("/Favorite/setFavorite").get(0).get("typeid"));
    }

    @Test
    public void aShareThePageAsksForOnItsOwnThreadOpensTheShareDialog() throws Exception {
        seed("1015", "rtype", "15");
        // The share request carries only imageUrl, which points at an image on the server.
        String json = "{\"imageUrl\": \"" + server.url() + "/img/1.png\"}";
        HtmlActivity html = bridge(tap("1015"), "imagelistner");
        NewsH5HtmlActivity h5 = bridge(tap("1004"), "imagelistner");
        NewsH5HtmlActivity_200319 article = bridge(tap("1005"), "imagelistner");
        PublicWebviewActivity pub = Robolectric.buildActivity(PublicWebviewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublicWebviewActivity.class).putExtra("url", server.url() + "/page/9")).setup().get();
        FloatBean item = new Gson().fromJson("{\"type\": \"2\", \"newsurl\": \"" + server.url() + "/news/1005\"}", FloatBean.class);
        NewsH5HtmlActivityForFloatNotDevice floating = Robolectric.buildActivity(NewsH5HtmlActivityForFloatNotDevice.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsH5HtmlActivityForFloatNotDevice.class).putExtra("floatbean", item)).setup().get();
        NewsListH5Activity list = Robolectric.buildActivity(NewsListH5Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsListH5Activity.class).putExtra("url", server.url() + "/cloudgx/list/tid/5")).setup().get();
        // Each of the six screens' shareByHtml runs on its own thread and is joined. The main
        // looper is then idled, since the dialog is shown from there. Dismissing each dialog makes
        // sure getLatestDialog checks the next screen's own dialog.
        for (Runnable share : Arrays.<Runnable>asList(() -> html.shareByHtml(json), () -> h5.shareByHtml(json),
                () -> article.shareByHtml(json), () -> pub.shareByHtml(json), () -> floating.shareByHtml(json),
                () -> list.shareByHtml(json))) {
            Thread call = new Thread(share);
            call.start();
            call.join();
            shadowOf(getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void aShareThePageAsksForBeforeItsArticleLoadsOpensNothing() throws Exception {
        // With /News/newsinfo answering 500, the article details never arrive. The page's share
        // request must then show no ShareDialog.
        server.fail("/News/newsinfo", 500);
        NewsH5HtmlActivity h5 = bridge(tap("1004"), "imagelistner");
        h5.shareByHtml("{\"imageUrl\": \"" + server.url() + "/img/1.png\"}");
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /** Makes the page's web view start a link the user followed to another site. */
    private static void followOutside(Activity page) {
        // Calls the client's onPageStarted directly with an address on another site, as the
        // WebView does when navigation begins; the favicon argument is null.
        shadowOf(web(page)).getWebViewClient().onPageStarted(web(page), "https://www.example.org/x", null);
    }

    @Test
    public void aFollowedOutsideSiteGetsNoUserDataNorLinks() throws Exception {
        String plain = "{\"needSign\":\"0\"}";
        PublicWebviewActivity pub = Robolectric.buildActivity(PublicWebviewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublicWebviewActivity.class).putExtra("url", server.url() + "/page/9")).setup().get();
        // Mixed content runs in compatibility mode on this screen and, below, on HtmlActivity.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web(pub).getSettings().getMixedContentMode());
        // A guest is sent to the login; once logged in, the page gets the user it asked for.
        assertEquals("", pub.getUserInfo(plain));
        assertEquals("", pub.getMultiUserInfo(plain));
        assertEquals(LoginActivityNew.class.getName(), shadowOf(pub).getNextStartedActivity().getComponent().getClassName());
        shadowOf(pub).clearNextStartedActivities();
        // Exactly one receiver is registered for the user-change action. Broadcasting it after a
        // user is stored makes the page evaluate JavaScript that carries uid 7.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.hzpd.cms.user")).size());
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"7\"}", UserBean.class));
        pub.sendBroadcast(new Intent("com.hzpd.cms.user"));
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(web(pub)).getLastEvaluatedJavascript().contains("\"uid\":\"7\""));
        assertTrue(pub.getUserInfo(plain).contains("\"uid\":\"7\""));
        followOutside(pub);
        assertEquals("", pub.getMultiUserInfo(plain));
        pub.openLink("https://www.example.org/a");
        assertNull(shadowOf(pub).getNextStartedActivity());

        // HtmlActivity and NewsListH5Activity go through the same checks: user data while on the
        // server's pages, then nothing once outside.
        seed("1015", "rtype", "15");
        HtmlActivity html = (HtmlActivity) tap("1015");
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web(html).getSettings().getMixedContentMode());
        assertTrue(html.getUserInfo(plain).contains("\"uid\":\"7\""));
        followOutside(html);
        assertEquals("", html.getMultiUserInfo(plain));
        html.openLink("https://www.example.org/a");
        assertNull(shadowOf(html).getNextStartedActivity());

        NewsListH5Activity list = Robolectric.buildActivity(NewsListH5Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsListH5Activity.class).putExtra("url", server.url() + "/cloudgx/list/tid/5")).setup().get();
        assertTrue(list.getUserInfo(plain).contains("\"uid\":\"7\""));
        followOutside(list);
        assertEquals("", list.getMultiUserInfo(plain));
        list.openLink("https://www.example.org/a");
        // Even an outside address shaped like a cloudgx list, offered to the list screen's client,
        // starts no screen.
        shadowOf(web(list)).getWebViewClient().shouldOverrideUrlLoading(web(list), "https://www.example.org/cloudgx/tid/6");
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void floatingAndEditorPagesLoadTheirItems() throws Exception {
        // Type 1 with isshare 1 shows the share bar. The screen loads the item's address with uid
        // 0 and the device id, as the ad page does for a guest.
        FloatBean item = new Gson().fromJson("{\"type\": \"1\", \"isshare\": \"1\", \"newsurl\": \"" + server.url() + "/news/1005\"}", FloatBean.class);
        Activity floating = Robolectric.buildActivity(NewsH5HtmlActivityForFloat.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsH5HtmlActivityForFloat.class).putExtra("floatbean", item)).setup().get();
        assertEquals(View.VISIBLE, floating.findViewById(R.id.ll_newdetail_share).getVisibility());
        assertEquals(server.url() + "/news/1005/uid/0/device/" + DeviceUtils.getMyUUID(floating), loaded(floating));

        // Exactly two rows are given this editor's name. The editor screen must list those two,
        // with 1002 first.
        seed("1002", "editor", "小韦");
        seed("1007", "editor", "小韦");
        Activity editor = Robolectric.buildActivity(EditorNewsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorNewsListActivity.class).putExtra("editorname", "小韦")).setup().get();
        RecyclerView list = editor.findViewById(R.id.ptrlistview_activity_collection);
        // The editor list loads off the main looper, so waitFor polls until the adapter has rows.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<NewsBean> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<NewsBean, ?>) list.getAdapter()).getData();
        assertEquals("1002", rows.get(0).getNid());
        assertEquals(2, rows.size());
    }
}
