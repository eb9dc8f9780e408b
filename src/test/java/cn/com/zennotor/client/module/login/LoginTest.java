/*
 * Robolectric tests of the sign-in flows, each starting from the "me" screen that the main
 * screen's home_my button opens: SMS code, password, a forgotten password reset through an SMS
 * code, and platform log-in. The static helpers are public, and tap asserts that the view is
 * enabled and then idles the main looper, so each answer has landed before the next step. Codes
 * are never guessed: the tests read the code the server stored under smsCodes for PHONE. Success
 * is judged by the user held in SPUtil and by the name on the "me" screen.
 */
package cn.com.zennotor.client.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.dialog.LoginTipDialog;
import cn.com.zennotor.client.module.dialog.PicCodeSeekDialog;
import cn.com.zennotor.client.module.news.activity.Home_MyActivity;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in by SMS code, by password and through a platform, and a forgotten
 * password, from the news header's "me" button, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The phone number every flow uses; the server keys issued codes by it in smsCodes, and the
     * tests expect it to log in as uid 501.
     */
    public static final String PHONE = "13800000001";

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Builds the screen the activity started last, as Android would. */

    /** The "me" screen, opened from the main screen's news header. */
    public static Home_MyActivity me() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.home_my).performClick();
        return follow(main, Home_MyActivity.class);
    }

    /**
     * Set by loginScreen, so a test can later read the "me" screen that started the log-in and
     * check the name it shows once signed in.
     */
    private Home_MyActivity me;

    /** "Me", then its log-in entry. */
    private LoginActivityNew loginScreen() {
        me = me();
        tap(me, R.id.tv_login);
        return follow(me, LoginActivityNew.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps, then lets the click's answer land (ButterKnife takes one click a looper turn). */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Asserting isEnabled first makes a tap on a disabled button fail the test rather than do
        // nothing.
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String tip() {
        // Reads the message of the latest dialog, which must be a LoginTipDialog or the test
        // fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginTipDialog);
        return ((TextView) dialog.findViewById(R.id.tv_tip_chinese)).getText().toString();
    }

    /** Drags the slider check that comes before a code is sent onto its gap, or beside it. */
    public static void slide(boolean onGap) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PicCodeSeekDialog && dialog.isShowing());
        View area = dialog.findViewById(R.id.pic_code_area);
        // gap is where the missing piece sits, as a fraction of the distance the piece can travel:
        // translationX over area width minus piece width. For a 300 px area, a 60 px piece and a
        // gap at 120 px, gap = 120 / 240 = 0.5.
        float gap = dialog.findViewById(R.id.pic_code_gap).getTranslationX()
                / (area.getWidth() - dialog.findViewById(R.id.pic_code_piece).getWidth());
        SeekBar bar = dialog.findViewById(R.id.pic_code_seekbar);
        // Maps that fraction onto the SeekBar's track between its paddings. With width 400 and
        // paddings of 20, x = 20 + 360 × 0.5 = 200 on the gap, or 20 + 360 × 0.3 = 128 when 0.2
        // short.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (onGap ? gap : gap - 0.2f);
        // A down at the track start, a move to x and an up there form one drag. The idle then lets
        // the dialog's check, and any code request, run.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft());
        touch(bar, MotionEvent.ACTION_MOVE, x);
        touch(bar, MotionEvent.ACTION_UP, x);
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are both now, y is the view's vertical middle and meta state is
        // 0; recycle returns the event to MotionEvent's pool after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Asks for a code past the slider check; the code the server issued to the phone. */
    public static String sendCode(NewsServer server, Activity screen, int button) {
        // Passing the slider on the gap lets the code request go out. The issued code is then read
        // from the server's smsCodes entry for PHONE, so the caller types exactly what was sent.
        tap(screen, button);
        slide(true);
        return server.data().getAsJsonObject("smsCodes").get(PHONE).getAsString();
    }

    public static void agree(LoginActivityNew login) {
        ((CheckBox) login.findViewById(R.id.checkbox_id)).setChecked(true);
    }

    @Test
    public void anSmsCodeLogsInOnceAndTheAskingScreenGetsTheUser() throws Exception {
        LoginActivityNew login = loginScreen();
        type(login, R.id.phone_et, PHONE);
        tap(login, R.id.send_code_ll);
        // Off the gap the check fails and no sendMessage is posted; a second drag onto the gap
        // sends the code.
        slide(false);
        assertTrue(server.posted("/MessageVerify/sendMessage").isEmpty());
        slide(true);
        assertEquals("验证码发送成功", toast());
        String code = server.data().getAsJsonObject("smsCodes").get(PHONE).getAsString();

        agree(login);
        // The wrong code is picked to differ from the issued one: "000000", or "111111" if
        // "000000" was issued. It must bring up the tip and leave no user stored.
        type(login, R.id.code_et, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login_bu);
        assertEquals("验证码错误，请重新输入", tip());
        assertNull(SPUtil.getInstance().getUser());

        type(login, R.id.code_et, code);
        tap(login, R.id.login_bu);
        // The right code finishes the log-in screen and stores uid 501, and the "me" screen behind
        // it shows the user's name.
        assertTrue(login.isFinishing());
        assertEquals("501", SPUtil.getInstance().getUser().getUid());
        TextView name = me.findViewById(R.id.name_usercenter_main);
        assertEquals("小明", name.getText().toString());

        // The code is used up.
        SPUtil.getInstance().setUser(null);
        login = loginScreen();
        type(login, R.id.phone_et, PHONE);
        type(login, R.id.code_et, code);
        agree(login);
        tap(login, R.id.login_bu);
        assertEquals("验证码已过期，请重新获取", tip());
        assertNull(SPUtil.getInstance().getUser());
    }

    @Test
    public void aPasswordGoesEncryptedAndOnlyTheRightOneLogsIn() throws Exception {
        LoginActivityNew login = loginScreen();
        // use_pw_login_tv switches to LoginActivity_WithPW.
        tap(login, R.id.use_pw_login_tv);
        LoginActivity_WithPW pw = follow(login, LoginActivity_WithPW.class);
        type(pw, R.id.code_et, "abc123");
        // With only the password typed the button stays disabled, so a phone is needed before a
        // tap is possible.
        assertFalse(pw.findViewById(R.id.login_bu).isEnabled());
        // A number starting with 128 is refused with a tip.
        type(pw, R.id.phone_et, "12800000001");
        tap(pw, R.id.login_bu);
        assertEquals("手机号码不合法", tip());

        type(pw, R.id.phone_et, PHONE);
        type(pw, R.id.code_et, "abc124");
        tap(pw, R.id.login_bu);
        assertEquals("账号或密码错误", toast());
        assertNull(SPUtil.getInstance().getUser());

        type(pw, R.id.code_et, "abc123");
        tap(pw, R.id.login_bu);
        // Takes the second cmsLogin POST recorded in this test and checks that its password field
        // is not the typed text, so the password is not sent as typed.
        assertNotEquals("abc123", server.posted("/User/cmsLogin").get(1).get("password"));
        assertEquals("501", SPUtil.getInstance().getUser().getUid());
        assertEquals("小明", ((TextView) me.findViewById(R.id.name_usercenter_main)).getText().toString());
        // The SMS screen under it closes too.
        assertTrue(pw.isFinishing());
        // Hands the finished password screen's result code to the SMS screen, so its result
        // handling runs and finishes it.
        shadowOf(login).receiveResult(pw.getIntent(), shadowOf(pw).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    /** Logs in as PHONE on the password screen; true when it took. */
    public static boolean logsIn(String password) {
        // Clearing the stored user first makes the return value reflect only this attempt; each
        // call rebuilds the whole path from a new main screen.
        SPUtil.getInstance().setUser(null);
        Home_MyActivity me = me();
        tap(me, R.id.tv_login);
        LoginActivityNew login = follow(me, LoginActivityNew.class);
        tap(login, R.id.use_pw_login_tv);
        LoginActivity_WithPW pw = follow(login, LoginActivity_WithPW.class);
        type(pw, R.id.phone_et, PHONE);
        type(pw, R.id.code_et, password);
        tap(pw, R.id.login_bu);
        return SPUtil.getInstance().getUser() != null;
    }

    @Test
    public void aForgottenPasswordIsChangedAfterAnSmsCodeAndOnlyTheNewOneWorks() throws Exception {
        LoginActivityNew login = loginScreen();
        tap(login, R.id.use_pw_login_tv);
        LoginActivity_WithPW pw = follow(login, LoginActivity_WithPW.class);
        // On the password screen use_pw_login_tv leads to FindBackPwActivity. A correct SMS code
        // there moves on to ChangePwActivity.
        tap(pw, R.id.use_pw_login_tv);
        FindBackPwActivity find = follow(pw, FindBackPwActivity.class);
        type(find, R.id.phone_et, PHONE);
        type(find, R.id.code_et, sendCode(server, find, R.id.send_code_ll));
        tap(find, R.id.login_bu);
        ChangePwActivity change = follow(find, ChangePwActivity.class);

        type(change, R.id.pw_et, "newpw88");
        // Mismatched entries bring up a tip. Then "new88", five characters, breaks the 6 to 16
        // rule and only toasts, and the screen stays open.
        type(change, R.id.repw_et, "newpw89");
        tap(change, R.id.login_bu);
        assertEquals("两次输入的密码不一致，请重新输入", tip());
        type(change, R.id.pw_et, "new88");
        type(change, R.id.repw_et, "new88");
        tap(change, R.id.login_bu);
        assertEquals("密码须为6-16位数字或字母", toast());
        assertFalse(change.isFinishing());

        type(change, R.id.pw_et, "newpw88");
        type(change, R.id.repw_et, "newpw88");
        tap(change, R.id.login_bu);
        assertEquals("修改成功！", toast());
        assertTrue(change.isFinishing());
        // As in the password test, the change screen's result is handed to FindBackPwActivity,
        // which finishes too.
        shadowOf(find).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), null);
        assertTrue(find.isFinishing());

        // "abc123", the password the previous test logs in with, no longer works, and the new one
        // does.
        assertFalse(logsIn("abc123"));
        assertTrue(logsIn("newpw88"));
    }

    @Test
    public void platformsAskForTheAgreementAndAnUnreachableOneLogsNobodyIn() throws Exception {
        LoginActivityNew login = loginScreen();
        // Without the agreement ticked, the WeChat button only toasts. Once agreed, the QQ attempt
        // ends cancelled: the screen stays, no thirdLogin POST is made and no user is stored.
        tap(login, R.id.third_login_wechat);
        assertEquals("请先同意用户协议和隐私政策", toast());
        agree(login);
        tap(login, R.id.third_login_qq);
        assertEquals("登录取消", toast());
        assertFalse(login.isFinishing());
        assertTrue(server.posted("/User/thirdLogin").isEmpty());
        assertNull(SPUtil.getInstance().getUser());
    }
}
