/*
 * Drives the app's start under Robolectric, from the launcher activity through the consent dialog
 * and splash screens to the main screen and its tabs. Each test begins by resetting the server's
 * data through TestServer.get(), which also makes RxJava IO work run on the calling thread. No
 * background thread moves the main looper, so the tests move it themselves with idle, idleFor or
 * idleUntil to fire timers and posted callbacks. Screens that an activity starts are read back
 * from Robolectric's shadows, and launch() builds one only when a test goes on into it.
 */
package cn.com.zennotor.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.news.ZixunFragmentFenduan;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2;
import cn.com.zennotor.client.module.yinsizhengce.XieyiDialog;
import cn.com.zennotor.client.services.InitService;
import cn.com.zennotor.client.utils.SPUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, from the manifest's launcher to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Besides resetting the data, this points the app's HttpClient at the server the first
        // time it runs, so each test starts from the same answers.
        TestServer.get();
        // The consent dialog drops a tap that comes within half a second of the one before.
        Thread.sleep(500);
    }

    /**
     * Loads the activity class named by the intent's component and runs it through Robolectric's
     * full setup of create, start and resume. The intent must name its component explicitly, or
     * getComponent() is null; a class that cannot be loaded fails the test as an AssertionError.
     */
    private Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity launcher() {
        // Takes the package manager's launch intent, so the test starts whichever activity the
        // manifest marks as launcher rather than naming one.
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * The policy is longer than its box: "翻页" scrolls to its end, which enables "同意".
     */
    private void pageDown(Dialog consent) throws InterruptedException {
        // Lets the dialog's posted setup run before its buttons are read.
        shadowOf(getMainLooper()).idle();
        TextView cancel = (TextView) consent.findViewById(R.id.tv_cancel_id);
        assertEquals("翻页", cancel.getText().toString());
        // The left button pages down first and only then becomes the refusal, which is why
        // refusingConsentClosesTheApp taps this same view again after pageDown.
        cancel.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("暂不使用", cancel.getText().toString());
        assertTrue(consent.findViewById(R.id.tv_queding_id).isEnabled());
        // Keeps the next tap on the dialog from falling inside its half-second debounce.
        Thread.sleep(500);
    }

    @Test
    public void firstRunConsentThenSyncAndMainScreen() throws Exception {
        // The manifest's application class must be App, or its start-up work would not run in
        // these tests.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity welcome = launcher();
        assertEquals(WelcomeActivityNew2.class, welcome.getClass());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof XieyiDialog);
        pageDown(consent);
        // Agreeing only queues InitService with InitAction here; the service itself is not run in
        // this test.
        consent.findViewById(R.id.tv_queding_id).performClick();
        assertEquals(InitService.InitAction, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

        // Two seconds of looper time let the welcome screen's posted hand-off to the main screen
        // fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = launch(shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class, main.getClass());
        // The news tab is the one selected when the main screen opens.
        assertTrue(main.findViewById(R.id.bottom_newstv).isSelected());

        // The next start asks no more.
        ShadowDialog.reset();
        // ShadowDialog.reset() cleared the last dialog, so a null here proves the second launch
        // showed none, because consent was stored.
        launcher();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        Activity welcome = launcher();
        Dialog consent = ShadowDialog.getLatestDialog();
        pageDown(consent);
        consent.findViewById(R.id.tv_cancel_id).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        // A refusal neither queues the sync nor starts any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void splashesComeFromTheSyncInTurnAndAPushedItemOpensAfterMain() throws Exception {
        // Consent is stored as given so no dialog blocks the splash, and the sync runs first so
        // the splash data is already in place.
        SPUtil.getInstance().setIsAgreeXieyi(true);
        SPUtil.getInstance().setCurrentAddress("南宁市");
        TestServer.sync();
        // Packs a pushed news item the way the welcome screen reads it: a NewsBean under "bean"
        // and "frompush" true, inside a Bundle under "bundle".
        NewsBean bean = new NewsBean();
        bean.setNid("9");
        bean.setRtype("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putBoolean("frompush", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivityNew2.class);
        intent.putExtra("bundle", bundle);
        Activity welcome = launch(intent);
        // All the timing checks below count from this moment, just after the splash screen was set
        // up.
        long shown = SystemClock.uptimeMillis();
        ImageView splash = welcome.findViewById(R.id.welcome_iv);
        TestServer.waitFor(() -> splash.getDrawable() != null);

        // The first splash for its 3 s, then the second for its 2 s.
        idleUntil(shown + 2900);
        // At 2.9 s the first splash's 3 s have not run out, so nothing has been started yet.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        idleUntil(shown + 4900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // At 5.1 s the 3 s + 2 s = 5 s of splashes have passed, so the hand-off has happened.
        idleUntil(shown + 5100);
        // Started screens come back newest first: the item opened over the main screen.
        Intent item = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), item.getComponent().getClassName());
        // The item's nid "9" travels as the "nid" extra; with rtype "1" the item opens in
        // NewsDetailActivity.
        assertEquals("9", item.getStringExtra("nid"));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A tap on the second splash opens its link over the main screen.
        welcome = launcher();
        // 3.1 s is past the first splash's 3 s, so the second splash is showing when it is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        welcome.findViewById(R.id.welcome_iv).performClick();
        Intent link = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), link.getComponent().getClassName());
        // The link is built from the server's url, so it is "/ad/2" on whatever port the server
        // started on.
        assertEquals(TestServer.get().url() + "/ad/2", link.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainScreenDrawsRoundImagesAndSwitchesTabs() throws Exception {
        // A logged-in user whose avatar points at the test server, so the home avatar is loaded
        // through Glide.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"1\", \"avatar_path\": \""
                + TestServer.get().url() + "/img/avatar.png\"}", UserBean.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        ImageView avatar = main.findViewById(R.id.home_my);
        // Waits until Glide has set its own drawable, so that draw() renders the loaded image
        // rather than a placeholder.
        TestServer.waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        draw(main);

        main.findViewById(R.id.bottom_livell).performClick();
        assertTrue(main.findViewById(R.id.bottom_livetv).isSelected());
        assertFalse(main.findViewById(R.id.bottom_newstv).isSelected());
        // ButterKnife drops a click until the one before it has been handled on the main looper.
        shadowOf(getMainLooper()).idle();
        // The raised city button and the city tab open the same tab.
        main.findViewById(R.id.bottom_cityll2).performClick();
        // Runs the city tab's click before the selection and the two city icons are checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.bottom_citytv).isSelected());
        // On the city tab the bordered city image is shown and the borderless one is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.withborder_civ).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noborder_civ).getVisibility());
        draw(main);

        // A recreated screen (a rotation) keeps one news tab.
        main = controller.recreate().get();
        // Counts the news fragments that the fragment manager holds after the recreate; exactly
        // one means the restored tab was reused and not added a second time.
        int news = 0;
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            news += fragment instanceof ZixunFragmentFenduan ? 1 : 0;
        }
        assertEquals(1, news);
    }

    /**
     * Turns an absolute uptime into a duration from the current shadow clock; for example, with
     * shown = 1000, a current time of 1200 and a target of shown + 2900, it idles for 2700 ms. The
     * target must lie ahead of the current time.
     */
    private static void idleUntil(long uptime) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    /**
     * Renders the whole window into a bitmap so that the views' drawing code, such as the round
     * images, actually runs. The decor view needs a nonzero size, because createBitmap rejects a
     * width or height of zero.
     */
    private static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
