/*
 * Sends JPush's opened-notification broadcast to the app and checks which screen the registered
 * receiver starts for each payload. An atype of "-100" with gxapidata opens HtmlActivity with the
 * page url and share extras. An atype of "1" with a data item starts WelcomeActivityNew2, which
 * then opens the item over the main screen. setUp resets the server and keeps its url, both to
 * build the payloads and to check what comes back.
 */
package cn.com.zennotor.client.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity;
import cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2;
import cn.com.zennotor.client.utils.SPUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push reaches the receiver the manifest registers, which opens its page or hands
 * the item to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    private Application app;

    private String server;

    @Before
    public void setUp() throws Exception {
        // The url carries the port that the server was started on, so payloads and expected values
        // are built from it.
        server = TestServer.get().url();
        app = RuntimeEnvironment.getApplication();
    }

    /** Sends JPush's opened-notification broadcast with this payload; the screen it started. */
    private Intent open(String extra) {
        // The category is the app's package name, so the broadcast matches this app's receiver;
        // the payload travels as a JSON string under the EXTRA key.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "标题")
                .putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(push);
        // The broadcast is delivered on the main looper, so it must be idled before the started
        // screen can be read; the result is null when the receiver started nothing.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPageInThePushOpensWithItsShareFields() {
        Intent page = open("{\"atype\": \"-100\", \"gxapidata\": {\"url\": \"" + server + "/news/1015\", \"title\": \"两会\","
                + " \"shareUrl\": \"" + server + "/share/1015\", \"shareDesc\": \"速览\"}}");
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server + "/share/1015", page.getStringExtra("shareurl"));
        assertEquals("两会", page.getStringExtra("sharetitle"));
        assertEquals("速览", page.getStringExtra("sharedesc"));
        // The payload carries no image, so the share image falls back to the app's shared_img
        // string.
        assertEquals(app.getString(R.string.shared_img), page.getStringExtra("shareimgurl"));
        Activity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        // The WebView loads the page url, not the share url.
        assertEquals(server + "/news/1015", shadowOf((WebView) html.findViewById(R.id.webview_id)).getLastLoadedUrl());
        assertTrue(html.findViewById(R.id.share_fuwu_img).isShown());

        // Without its page, or with no payload, the tap opens nothing.
        assertNull(open("{\"atype\": \"-100\"}"));
        assertNull(open(null));
    }

    @Test
    public void aNewsItemOpensThroughTheLauncherAfterTheMainScreen() {
        // Consent is stored so the welcome screen goes straight on without its dialog.
        SPUtil.getInstance().setIsAgreeXieyi(true);
        Intent start = open("{\"atype\": \"1\", \"data\": {\"nid\": \"1004\", \"tid\": \"1\", \"rtype\": \"7\","
                + " \"newsurl\": \"" + server + "/news/1004\", \"title\": \"一图读懂\"}}");
        assertEquals(WelcomeActivityNew2.class.getName(), start.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivityNew2.class, start).setup().get();
        // Two seconds let the welcome screen make its hand-off.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Started screens come back newest first: the item opened over the main screen.
        Intent item = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewsH5HtmlActivity.class.getName(), item.getComponent().getClassName());
        // With rtype "7" the item opens in NewsH5HtmlActivity at its newsurl, whereas StartTest's
        // rtype "1" opens NewsDetailActivity.
        assertEquals(server + "/news/1004", item.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A payload without its item opens nothing.
        assertNull(open("{\"atype\": \"1\"}"));
    }
}
