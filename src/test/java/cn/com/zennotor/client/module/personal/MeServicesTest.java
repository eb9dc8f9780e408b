/*
 * Robolectric tests of the me screen's service entries. Each is checked through the URL loaded
 * into a WebView, toasts, started activities and what the NewsServer recorded. Helpers read a
 * screen's loaded URL or a text, find a user row in the server data, and draw a QR picture file
 * for the scanner. me() gives the logged-out screen, and MeListsTest.loggedIn gives the screen
 * after login. The main looper is idled, or the server polled with waitFor, where a test depends
 * on later work.
 */
package cn.com.zennotor.client.module.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.actives.activity.HuodongActivity;
import cn.com.zennotor.client.module.actives.activity.HuodongDetailActivity;
import cn.com.zennotor.client.module.baoliao.BaoliaoActivity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.Home_MyActivity;
import cn.com.zennotor.client.module.personal.acticity.CollectionActivity;
import cn.com.zennotor.client.module.personal.acticity.UserSuggestActivity;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static cn.com.zennotor.client.module.login.LoginTest.me;
import static cn.com.zennotor.client.module.login.LoginTest.tap;
import static cn.com.zennotor.client.module.login.LoginTest.toast;
import static cn.com.zennotor.client.module.login.LoginTest.type;
import static cn.com.zennotor.client.module.personal.MeListsTest.loggedIn;
import static cn.com.zennotor.client.module.personal.MeListsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the "me" screen: tip-offs, activities, scanning a QR code, the real-name
 * check and the health code, night mode and feedback; against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeServicesTest {

    /**
     * A new server is taken before each test. Tests change its data() and read what the app
     * posted.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    private static String loaded(Activity screen) {
        // The last URL Robolectric saw loaded into the screen's webview_id, or null if nothing was
        // loaded.
        return shadowOf((WebView) screen.findViewById(R.id.webview_id)).getLastLoadedUrl();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the user's JSON object itself from the users array, so changing it changes the
     * server data. An unknown uid fails the test with the uid as its message.
     */
    private JsonObject user(String uid) {
        for (JsonElement row : server.data().getAsJsonArray("users")) {
            if (row.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(uid);
    }

    @Test
    public void tipOffsOpenTheUsersPagesAndTheirRecordNeedsALogin() throws Exception {
        // Common start of the tip-off pages. Logged out, the uid segment is left empty; logged in,
        // it ends with 501.
        String pages = "http://tipoff.example/jhxt/api.php?s=/Tipoffsv2/";
        Home_MyActivity me = me();
        // My tip-offs needs a login, but the plain tip-off entry opens its page even while logged
        // out.
        tap(me, R.id.ll_mbaoliao);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        tap(me, R.id.ll_baoliao);
        assertEquals(pages + "setTiphtml/uid/", loaded(follow(me, BaoliaoActivity.class)));

        me = loggedIn();
        tap(me, R.id.ll_baoliao);
        assertEquals(pages + "setTiphtml/uid/501", loaded(follow(me, BaoliaoActivity.class)));
        tap(me, R.id.ll_mbaoliao);
        assertEquals(pages + "my_tip/siteid/1/uid/501", loaded(follow(me, BaoliaoActivity.class)));
    }

    @Test
    public void aCancelledPictureChooserAnswersTheTipOffPage() throws Exception {
        Home_MyActivity me = loggedIn();
        tap(me, R.id.ll_baoliao);
        BaoliaoActivity tipOff = follow(me, BaoliaoActivity.class);
        WebView web = tipOff.findViewById(R.id.webview_id);
        List<Uri[]> answers = new ArrayList<>();
        // Calls the file chooser the page would open. answers::add records every value sent back
        // to the page.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        // Cancelling the picker must answer the page exactly once, with null.
        shadowOf(tipOff).receiveResult(shadowOf(tipOff).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void anActivityOfTheListOpensItsPage() throws Exception {
        Home_MyActivity me = me();
        tap(me, R.id.rl_active_id);
        HuodongActivity activities = follow(me, HuodongActivity.class);
        // Advances the looper by 200 ms so work the list posts with a delay has run before its
        // rows are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("寻找最美广西人", "漓江摄影大赛"), rows(activities, R.id.recycler_list_id, R.id.title));
        tap(activities, R.id.rl_id);
        // The detail screen loads the activity's page under the server's own URL.
        assertEquals(server.url() + "/h5/activity/1", loaded(follow(activities, HuodongDetailActivity.class)));
    }

    /** A PNG file of the text as a QR code, or a blank picture for null. */
    private static Uri picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A null text gives an empty 240 by 240 matrix, so the picture is all white with no code
        // to find.
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set modules become black pixels and the rest white.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Written to a temp file so the capture screen can read the picture through a file Uri.
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void aScannedCodesTextOpensInTheWebScreen() throws Exception {
        Home_MyActivity me = loggedIn();
        tap(me, R.id.saoyisao_usercenter_main);
        // Without camera permission the tap only shows a toast. After the permission is granted,
        // the second tap starts the scanner for a result.
        assertEquals("缺少照相权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(me, R.id.saoyisao_usercenter_main);
        Intent scan = shadowOf(me).getNextStartedActivityForResult().intent;
        // The scanner is built from the exact intent me started, so its result can be handed back
        // to me below.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        String address = server.url() + "/h5/scanned?id=7";
        // The blank picture comes first and leads to the not-recognised toast checked after the
        // loop. The QR picture then gives the address and finishes the capture screen.
        for (Uri picked : new Uri[]{picture(null), picture(address)}) {
            tap(capture, R.id.capture_album);
            Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
            shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertEquals("未识别到二维码", toast());
        assertTrue(capture.isFinishing());
        // Hands the capture's result code and intent to me as the answer to the scan request. This
        // opens the address in the public web screen.
        shadowOf(me).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        PublicWebviewActivity page = follow(me, PublicWebviewActivity.class);
        assertEquals(address, loaded(page));
        // The code's page is none of the app's: the bridge tells it nothing of the user.
        assertEquals("", page.getUserInfo("{\"needSign\":\"0\"}"));
    }

    @Test
    public void theHealthServicesCheckMarksTheUserRealNamed() throws Exception {
        // User 501 is set to not checked and realNames is emptied, so the first check finds no
        // match. The old array is kept to be restored later.
        user("501").addProperty("is_authed", "0");
        JsonElement checked = server.data().remove("realNames");
        server.data().add("realNames", new JsonArray());
        Home_MyActivity me = loggedIn();
        // Polls until the server has recorded the check, then idles so the screen shows its
        // outcome.
        TestServer.waitFor(() -> !server.posted("/user/check").isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals("未认证", text(me, R.id.shiming_tv));
        // The check sends the phone number as userName, and with no match no userAuth post
        // follows.
        assertEquals("13800000001", server.posted("/user/check").get(0).get("userName"));
        assertTrue(server.posted("/User/userAuth").isEmpty());

        // With realNames restored, a new me screen shows the checked state, and the server's user
        // row gets is_authed 1.
        server.data().add("realNames", checked);
        Home_MyActivity again = me();
        TestServer.waitFor(() -> "已实名".equals(text(again, R.id.shiming_tv)));
        assertEquals("1", user("501").get("is_authed").getAsString());

        tap(again, R.id.health_usercenter_main);
        // The health entry passes its page as the url extra of HtmlActivity.
        assertEquals("https://healthcode.app.example/healthCode/home", follow(again, HtmlActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void nightModeDimsTheOpenAndNewScreensUntilItIsTurnedOff() throws Exception {
        // Main is built before night mode is turned on, covering screens already open. The
        // collection screen is built after it, covering new ones.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home_MyActivity me = loggedIn();
        tap(me, R.id.togglebutton_huyan);
        assertTrue(SPUtil.getInstance().getIsNight());
        for (Activity screen : new Activity[]{main, me, Robolectric.buildActivity(CollectionActivity.class).setup().get()}) {
            // Night mode sets each window's brightness to 0.2. Turning it off sets
            // BRIGHTNESS_OVERRIDE_NONE again.
            assertEquals(0.2f, screen.getWindow().getAttributes().screenBrightness, 0f);
        }
        tap(me, R.id.togglebutton_huyan);
        assertFalse(SPUtil.getInstance().getIsNight());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, main.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void feedbackNeedsContentAndAnAddressAndTheServerKeepsIt() throws Exception {
        Home_MyActivity me = me();
        tap(me, R.id.fankui_set_activity);
        UserSuggestActivity suggest = follow(me, UserSuggestActivity.class);
        // Checks run in order: empty content, empty address, then a malformed address. None of
        // them reaches the server, so feedback stays empty.
        tap(suggest, R.id.commit_user_suggest);
        assertEquals("请输入反馈内容", toast());
        type(suggest, R.id.content_user_suggest, "希望增加南宁公交查询");
        tap(suggest, R.id.commit_user_suggest);
        assertEquals("请填写您的邮箱", toast());
        type(suggest, R.id.email_user_suggest, "xiaoming");
        tap(suggest, R.id.commit_user_suggest);
        assertEquals("邮箱格式不正确", toast());
        assertEquals(0, server.data().getAsJsonArray("feedback").size());

        type(suggest, R.id.email_user_suggest, "xiaoming@example.com");
        tap(suggest, R.id.commit_user_suggest);
        assertEquals("提交成功，感谢您的反馈", toast());
        // The server keeps the address under the key Email, with a capital E.
        JsonObject kept = server.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加南宁公交查询", kept.get("content").getAsString());
        assertEquals("xiaoming@example.com", kept.get("Email").getAsString());
    }
}
