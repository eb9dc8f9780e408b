/*
 * Robolectric tests for the "me" screen and the screens it opens, run against the server from
 * TestServer.get(). Each test seeds the stored user through SPUtil, moves between screens with tap
 * and follow, and checks views, toasts and the requests the server recorded through posted(path).
 * Shared helpers find dialog buttons by their text, read text views and fetch user-page rows by
 * adapter position. The photo test installs a Matrix shadow and drives the camera and crop screens
 * by hand: it writes the camera's file itself and delivers each activity result itself. Other
 * tests make server paths fail or edit server.data() before the screen under test loads.
 */
package cn.com.zennotor.client.module.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.ui.CameraActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyMatrix;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.login.LoginTest;
import cn.com.zennotor.client.module.news.activity.Home_MyActivity;
import cn.com.zennotor.client.module.personal.acticity.AccountDestroyActivity;
import cn.com.zennotor.client.module.personal.acticity.AccountSetActivity;
import cn.com.zennotor.client.module.personal.acticity.LevelActivity;
import cn.com.zennotor.client.module.personal.acticity.PersonPageActivity;
import cn.com.zennotor.client.module.personal.acticity.PhoneAuthActivity;
import cn.com.zennotor.client.module.personal.acticity.SystemSetActivity;
import cn.com.zennotor.client.module.personal.dialog.ChangeLocationDialog;
import cn.com.zennotor.client.module.personal.dialog.ChangeNameOrSignDialog;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static cn.com.zennotor.client.module.login.LoginTest.PHONE;
import static cn.com.zennotor.client.module.login.LoginTest.me;
import static cn.com.zennotor.client.module.login.LoginTest.sendCode;
import static cn.com.zennotor.client.module.login.LoginTest.tap;
import static cn.com.zennotor.client.module.login.LoginTest.toast;
import static cn.com.zennotor.client.module.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile, its photo and a user's page, the daily sign-in and level,
 * deleting the account and logging out, from the "me" screen, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Handle on the shared server. Tests make its paths fail, edit its data() and read the
     * parameters posted to each path.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** "Me" for a stored user that holds only its ids; the screen fetches the rest. */
    private Home_MyActivity meAs(String uid, String mobile) {
        // Each call replaces the stored user, so a test can reopen "me" as the same user or as
        // another one, as the sign-in test does with 501 and then 502.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"" + uid + "\", \"mobile\": \"" + mobile + "\"}", UserBean.class));
        return me();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as the Activity overload, but scoped to one row's view, so an id repeated in
     * every row resolves inside that row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the button with this text in the latest dialog. */
    private static void press(String label) {
        // The whole decor view is searched, so the button is found by its shown text whatever its
        // id. The looper is then idled so the click's posted work has run before the next
        // assertion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no view shows the label, find returns null and performClick throws, which fails the
        // test.
        find(dialog.getWindow().getDecorView(), label).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first search. A TextView, or a subclass such as Button, whose text equals the label
     * matches itself. Otherwise a group's children are searched in order and the first hit wins,
     * so with repeated labels the earliest one in tree order is returned.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the user page's list at this position (the header is row 0). */
    private static View row(PersonPageActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler_person);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so this works
        // only for rows on screen; reading itemView from null would throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aProfileChangeShowsOnTheUserPage() throws Exception {
        Home_MyActivity me = meAs("501", PHONE);
        assertEquals("小明", text(me, R.id.name_usercenter_main));
        tap(me, R.id.photo_usercenter_main);
        PersonPageActivity page = follow(me, PersonPageActivity.class);
        assertEquals("小明", text(page, R.id.user_name_activity_person));
        // Row 1 is the first post under the header row.
        assertEquals("会议开得好", text(row(page, 1), R.id.tv_content_comm));

        // The edit control sits in the header row and must be visible on the reader's own page.
        View edit = row(page, 0).findViewById(R.id.edit_activity_page);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        AccountSetActivity set = follow(page, AccountSetActivity.class);
        tap(set, R.id.nickname_activity_account_set);
        Dialog name = ShadowDialog.getLatestDialog();
        assertTrue(name instanceof ChangeNameOrSignDialog);
        ((EditText) name.findViewById(R.id.changname_edit)).setText("");
        name.findViewById(R.id.changename_confirm).performClick();
        assertEquals("请输入昵称", toast());
        assertTrue(server.posted("/User/cmsChangeUser").stream().noneMatch(p -> p.containsKey("nickname")));
        ((EditText) name.findViewById(R.id.changname_edit)).setText("小明同学");
        name.findViewById(R.id.changename_confirm).performClick();
        // Idling lets the accepted change close the dialog and update the account screen before
        // the checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(name.isShowing());
        assertEquals("小明同学", text(set, R.id.tv_nickname_account_activity));

        tap(set, R.id.locate_activity_account_set);
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location instanceof ChangeLocationDialog);
        // Whatever the dialog holds when it is confirmed must land both in the stored user's
        // region and on the screen.
        location.findViewById(R.id.location_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(SPUtil.getInstance().getUser().getRegion(), text(set, R.id.tv_locate_account_activity));
        assertTrue(text(set, R.id.tv_locate_account_activity).startsWith("广西壮族自治区 南宁市"));

        // The open page and the "me" screen heard of it; a page opened now asks the server.
        assertEquals("小明同学", text(page, R.id.user_name_activity_person));
        assertEquals("小明同学", text(me, R.id.name_usercenter_main));
        // A page opened now loads from the server, so the author name on its first post row shows
        // that the server kept the new nickname.
        tap(me, R.id.photo_usercenter_main);
        page = follow(me, PersonPageActivity.class);
        assertEquals("小明同学", text(page, R.id.user_name_activity_person));
        assertEquals("小明同学", text(row(page, 1), R.id.tv_name_comm));
    }

    @Test
    public void anotherUsersPageKeepsTheirNameWhenTheReaderSignsIn() throws Exception {
        // The reader is 501, while the intent extra opens the page of uid 502.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"501\", \"nickname\": \"小明\"}", UserBean.class));
        PersonPageActivity page = Robolectric.buildActivity(PersonPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonPageActivity.class).putExtra("uid", "502")).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("阿兰", text(page, R.id.user_name_activity_person));
        // After this broadcast the header must still show the page owner's name, not the signed-in
        // reader's.
        page.sendBroadcast(new Intent("com.hzpd.cms.user"));
        shadowOf(getMainLooper()).idle();
        assertEquals("阿兰", text(page, R.id.user_name_activity_person));
    }

    @Test
    public void aUserPageWhosePostsFailToLoadStaysOpen() throws Exception {
        Home_MyActivity me = meAs("501", PHONE);
        server.fail("/User/friendDynamics", 500);
        // The thread's uncaught-exception handler is swapped to collect any crash while the page
        // opens with its posts failing, then put back.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        tap(me, R.id.photo_usercenter_main);
        PersonPageActivity page = follow(me, PersonPageActivity.class);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertTrue(crashes.isEmpty());
        assertEquals("小明", text(page, R.id.user_name_activity_person));

        // Load-more tried again asks for the page that failed.
        server.fail("/User/friendDynamics", 0);
        // onLoadMoreRequested is called directly. Index 1 is the request after the failed first
        // one, and its Page field must be "1".
        page.onLoadMoreRequested();
        shadowOf(getMainLooper()).idle();
        assertEquals("1", server.posted("/User/friendDynamics").get(1).get("Page"));
        assertEquals("会议开得好", text(row(page, 1), R.id.tv_content_comm));
    }

    @Test
    public void openingAReplyOnAUserPageListsEachPostOnce() throws Exception {
        // 501 has more posts than a page holds.
        JsonArray posts = server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("dynamics");
        // Adds 15 copies of the first user's first post with cids 9002 to 9016. Only the cid
        // differs, so a post listed twice shows up as a repeated cid.
        for (int i = 2; i <= 16; i++) {
            JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
            post.addProperty("cid", String.valueOf(9000 + i));
            posts.add(post);
        }
        Home_MyActivity me = meAs("501", PHONE);
        tap(me, R.id.photo_usercenter_main);
        PersonPageActivity page = follow(me, PersonPageActivity.class);
        // Tapping reply on the first post makes the page reload or add to its list. The adapter's
        // data is then collected by cid.
        row(page, 1).findViewById(R.id.tv_reply_comm).performClick();
        shadowOf(getMainLooper()).idle();
        Set<String> cids = new HashSet<>();
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_person)).getAdapter()).getData();
        for (Object post : shown) {
            cids.add(((CommBean) post).getCid());
        }
        // The sizes match only when no cid repeats. For example, 16 posts with one of them listed
        // twice gives 17 entries but 16 cids.
        assertEquals(cids.size(), shown.size());
    }

    /**
     * Robolectric's Matrix clears itself on set(itself), where Android's keeps its values. Durban's
     * crop view calls that on each move, so its picture stayed unscaled, the crop fell outside the
     * bitmap and the crop screen gave back no file.
     */
    @Implements(Matrix.class)
    public static class SelfSetMatrix extends ShadowLegacyMatrix {

        /**
         * The Matrix this shadow belongs to; set compares its argument with it to detect a matrix
         * being set from itself.
         */
        @RealObject
        private Matrix real;

        @Implementation
        protected void set(Matrix src) {
            // When src is the matrix itself the call is skipped, so its values stay as they are.
            if (src != real) {
                super.set(src);
            }
        }
    }

    /** A photo taken from the profile screen; the crop screen it opens, with the photo shown. */
    private static DurbanActivity takePhoto(AccountSetActivity set) throws Exception {
        // Item 1 of the photo dialog is the choice that leads to CameraActivity here.
        tap(set, R.id.phonto_activity_account_set);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        CameraActivity camera = follow(set, CameraActivity.class);
        // The camera app writes its picture where it is told.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name comes from the output Uri's last segment and is placed in the DCIM
        // directory, the folder the test redirected to external storage.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 640 by 480 JPEG at quality 90 is written before the result is delivered, so the
            // file exists when the camera screen reads it.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK for the capture intent with no data, as a camera that writes to
        // EXTRA_OUTPUT can. The crop screen is then started from the account screen.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        DurbanActivity crop = follow(set, DurbanActivity.class);
        ImageView picture = crop.findViewById(com.yanzhenjie.durban.R.id.image_view_crop);
        // The crop view shows its bitmap only after loading it, so the menu actions wait until a
        // drawable is present.
        TestServer.waitFor(() -> picture.getDrawable() != null);
        return crop;
    }

    /** Leaves the crop screen by its back arrow, or by its confirm once the crop is saved. */
    private static void leave(AccountSetActivity set, DurbanActivity crop, int item) throws Exception {
        // Clicks the menu item, then waits until the crop screen finishes by itself.
        shadowOf(crop).clickMenuItem(item);
        TestServer.waitFor(crop::isFinishing);
        // Robolectric does not return results to the caller by itself, so the crop's result code
        // and intent are handed to the account screen here.
        shadowOf(set).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    @Config(shadows = SelfSetMatrix.class)
    public void aPhotoCroppedOnTheCropScreenBecomesTheFace() throws Exception {
        // Permissions are granted up front so no permission prompt stops the camera flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On a device the camera's folder lies in the external storage its file provider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Home_MyActivity me = meAs("501", PHONE);
        tap(me, R.id.set_my);
        SystemSetActivity settings = follow(me, SystemSetActivity.class);
        tap(settings, R.id.user_set_activity);
        AccountSetActivity set = follow(settings, AccountSetActivity.class);
        ImageView face = set.findViewById(R.id.iv_user_account_activity);
        // Waits until Glide has loaded the current face, and keeps that drawable to compare with
        // the one shown after the upload.
        TestServer.waitFor(() -> face.getDrawable() instanceof GlideDrawable);
        Drawable before = face.getDrawable();

        // Back from the crop screen: no upload, the screen stays.
        leave(set, takePhoto(set), android.R.id.home);
        assertFalse(set.isFinishing());
        assertTrue(server.posted("/User/cmsChangeUser").stream().noneMatch(p -> p.containsKey("avatar")));

        leave(set, takePhoto(set), com.yanzhenjie.durban.R.id.menu_action_ok);
        String avatar = server.posted("/User/cmsChangeUser").stream().filter(p -> p.containsKey("avatar")).findFirst().get().get("avatar");
        // The avatar is posted as Base64 image data. Decoding it must give a width of 200, so the
        // 640-wide photo was cropped and scaled before upload.
        assertEquals(200, ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(avatar))).getWidth());
        assertTrue(SPUtil.getInstance().getUser().getAvatar_path().contains("/img/avatar-501-"));
        // The face must become a different Glide drawable object from the one held before.
        TestServer.waitFor(() -> face.getDrawable() instanceof GlideDrawable && face.getDrawable() != before);
    }

    @Test
    public void signingInCountsOnceADayTowardsTheLevel() throws Exception {
        Home_MyActivity me = meAs("501", PHONE);
        // The first tap signs in and changes the button text. The second tap may only toast, and a
        // freshly opened "me" screen still shows the signed-in text, so that state comes from the
        // server.
        tap(me, R.id.qiandao_user_main);
        assertEquals("已签到", text(me, R.id.qiandao_user_main));
        tap(me, R.id.qiandao_user_main);
        assertEquals("今天已经签到过了", toast());
        me = meAs("501", PHONE);
        assertEquals("已签到", text(me, R.id.qiandao_user_main));

        // The level page, from the badge on the user's page: 120 points and 5 for signing in.
        tap(me, R.id.photo_usercenter_main);
        PersonPageActivity page = follow(me, PersonPageActivity.class);
        row(page, 1).findViewById(R.id.tv_lv_comm).performClick();
        LevelActivity level = follow(page, LevelActivity.class);
        // 120 points plus 5 for signing in makes 125, which is Lv2. Needing 75 more puts the next
        // level at 125 + 75 = 200 points.
        assertEquals("当前等级：Lv2", text(level, R.id.mylevel_activity_level));
        assertEquals("升级还需 75积分", text(level, R.id.tv_need));

        // User 502 has not signed in today, so the button shows its plain text.
        assertEquals("签到", text(meAs("502", "13900000002"), R.id.qiandao_user_main));
    }

    /**
     * Goes from "me" to settings to the deletion notice and taps next. The caller then either
     * follows to the phone check or presses the confirm dialog.
     */
    private static AccountDestroyActivity deletion(Home_MyActivity me) {
        tap(me, R.id.set_my);
        SystemSetActivity settings = follow(me, SystemSetActivity.class);
        tap(settings, R.id.account_destroy);
        AccountDestroyActivity notice = follow(settings, AccountDestroyActivity.class);
        tap(notice, R.id.account_destroy_next);
        return notice;
    }

    @Test
    public void anAccountIsDeletedWithAnSmsCodeAndCannotLogInAgain() throws Exception {
        Home_MyActivity me = meAs("501", PHONE);
        AccountDestroyActivity notice = deletion(me);
        PhoneAuthActivity auth = follow(notice, PhoneAuthActivity.class);
        type(auth, R.id.phone_auth_num_edit, PHONE);
        // sendCode returns the code the server issued. The wrong code is whichever of the two
        // fixed codes differs from it, so it can never match.
        String code = sendCode(server, auth, R.id.phone_auth_sms_bu);
        type(auth, R.id.phone_auth_sms_edit, code.equals("000000") ? "111111" : "000000");
        tap(auth, R.id.account_destroy_ensure);
        press("确认注销");
        assertEquals("验证码错误", toast());
        // A wrong code toasts and keeps the phone check screen open.
        assertFalse(auth.isFinishing());

        type(auth, R.id.phone_auth_sms_edit, code);
        tap(auth, R.id.account_destroy_ensure);
        press("确认注销");
        assertTrue(auth.isFinishing());
        // The phone check's result code is handed back to the notice by hand. The notice must then
        // finish, with the stored user cleared and the login row showing on "me".
        shadowOf(notice).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), null);
        shadowOf(getMainLooper()).idle();
        assertTrue(notice.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_login).getVisibility());
        // The deleted account must no longer log in with password abc123.
        assertFalse(LoginTest.logsIn("abc123"));
    }

    @Test
    public void anAccountWithoutAPhoneIsDeletedOnConfirmation() throws Exception {
        // With an empty mobile, next opens the confirm dialog directly rather than the phone
        // check.
        AccountDestroyActivity notice = deletion(meAs("503", ""));
        press("确认注销");
        assertEquals("注销成功", toast());
        assertTrue(notice.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
        // Checks that the serialized users array no longer holds an entry with uid 503.
        assertFalse(server.data().getAsJsonArray("users").toString().contains("\"uid\":\"503\""));
    }

    @Test
    public void loggingOutClearsTheUserAndTheirBadges() throws Exception {
        Home_MyActivity me = meAs("501", PHONE);
        assertEquals(View.GONE, me.findViewById(R.id.ll_login).getVisibility());
        // A real-name checked user with an open 一体化 account, signed in today.
        TestServer.waitFor(() -> "已实名".equals(text(me, R.id.shiming_tv)) && "已开通一体化平台账号".equals(text(me, R.id.yth_text)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.yth_root).getVisibility());
        tap(me, R.id.qiandao_user_main);
        assertEquals("已签到", text(me, R.id.qiandao_user_main));
        tap(me, R.id.set_my);
        SystemSetActivity settings = follow(me, SystemSetActivity.class);
        // Logging out must finish settings and reset each badge on the "me" screen, which stays
        // open.
        tap(settings, R.id.unlogin);
        assertTrue(settings.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_login).getVisibility());
        assertEquals("未认证", text(me, R.id.shiming_tv));
        assertEquals("签到", text(me, R.id.qiandao_user_main));
        assertEquals(View.GONE, me.findViewById(R.id.yth_root).getVisibility());

        tap(me, R.id.set_my);
        settings = follow(me, SystemSetActivity.class);
        // Once logged out, the logout button is hidden and deletion is refused with a toast.
        assertEquals(View.GONE, settings.findViewById(R.id.unlogin).getVisibility());
        tap(settings, R.id.account_destroy);
        assertEquals("未登录，不能操作", toast());

        Home_MyActivity other = meAs("502", "13900000002");
        // For user 502 the platform text must switch to the not-yet-opened wording, so the badge
        // follows the new user and not the previous one.
        TestServer.waitFor(() -> "去开通一体化平台账号".equals(text(other, R.id.yth_text)));
    }
}
