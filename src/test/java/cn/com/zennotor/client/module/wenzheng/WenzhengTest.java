/*
 * Drives the government Q&A screen in Robolectric against the shared NewsServer. open() goes
 * through the 南宁市 city tab's menu and builds WenzhengActivity from the intent that MainActivity
 * started. pickPhoto() runs the picker with a generated JPEG, and ask() fills the form and presses
 * commit. The tests then check the list, the form fields the server recorded, the toasts, the
 * login redirect and a retry after a failed send. Each helper idles the main looper, so replies
 * and toasts have landed before the next assertion reads them. The server's recorded posts and
 * failing routes, and the user stored in SPUtil, carry over from one step to the next.
 */
package cn.com.zennotor.client.module.wenzheng;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.model.wenzheng.AllZhengWuBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.fenduan.FenduanMainTest;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.wenzheng.activity.NWebViewActivity;
import cn.com.zennotor.client.module.wenzheng.adapter.AllZwAdapter;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Government Q&A, from the city tab's menu: the area's questions and asking one with a
 * photo and a place, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WenzhengTest {

    /**
     * Set fresh in setUp(); tests read its recorded posts, make routes fail and build expected
     * URLs from url().
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** The Q&A screen as the menu of 南宁市's city tab opens it. */
    private static WenzhengActivity open() {
        // Area id "101" is the value later expected as the posted area_id.
        MainActivity main = FenduanMainTest.openCity("南宁市", "101");
        AdapterView<?> menu = FenduanMainTest.row(main, "25").findViewById(R.id.city_horizontallv);
        // Clicks position 1 with id 1; started() on the next line checks that this click opened
        // WenzhengActivity.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        // Building from the captured intent gives the screen the extras the menu sent, and setup()
        // runs it through create, start and resume.
        WenzhengActivity wz = Robolectric.buildActivity(WenzhengActivity.class, started(main, WenzhengActivity.class)).setup().get();
        // Lets the list request's reply reach the adapter before a test reads questions().
        shadowOf(getMainLooper()).idle();
        return wz;
    }

    /**
     * Each call takes the next unread start from the shadow's queue, so two calls on the same
     * activity check two different starts. If nothing is left, the intent is null and the test
     * fails on it.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<AllZhengWuBean> questions(WenzhengActivity wz) {
        // Reads the adapter's data rather than its views, so assertions see every loaded question,
        // including rows not laid out.
        return ((AllZwAdapter) ((RecyclerView) wz.findViewById(R.id.recycler_id)).getAdapter()).getData();
    }

    /**
     * Content and location are fixed, and the location comes back as the posted "address". Only
     * the title varies, so the empty-title case can use the same path.
     */
    private static void ask(WenzhengActivity wz, String title) {
        ((TextView) wz.findViewById(R.id.et_title_id)).setText(title);
        ((TextView) wz.findViewById(R.id.et_content_id)).setText("晚上很黑");
        ((TextView) wz.findViewById(R.id.tv_location)).setText("南宁市兴宁区");
        wz.findViewById(R.id.btn_commit).performClick();
        // Idling runs the send's reply, so its toast and dialog state can be checked right after.
        shadowOf(getMainLooper()).idle();
    }

    /** A photo through the picker. */
    private static void pickPhoto(WenzhengActivity wz) throws Exception {
        // Grants both permissions before the click, so permission checks on it pass and the picker
        // can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup photos = wz.findViewById(R.id.nine_photo);
        // Clicks the grid's last child; started() on the next line checks that this click opened
        // the picker.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent pick = started(wz, BGAPhotoPickerActivity.class);
        // The stub picker's onCreate starts ACTION_GET_CONTENT, which the next lines answer.
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        File jpeg = File.createTempFile("lamp", ".jpg");
        // Writes a real 40 by 30 JPEG, so the stub's copy() can open and copy a readable stream.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Answers the picker's content request with the file's URI; the stub copies it, sets its
        // result to the list of paths and finishes.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // Hands the picker's result back to the Q&A screen as the answer to the original pick
        // intent.
        shadowOf(wz).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aQuestionSentWithAPhotoShowsInTheList() throws Exception {
        // A stored user with uid 501 lets commit send instead of opening the login screen.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"501\"}", UserBean.class));
        WenzhengActivity wz = open();
        assertEquals("小区路灯坏了", questions(wz).get(0).getTitle());
        ((RecyclerView) wz.findViewById(R.id.recycler_id)).getChildAt(0).performClick();
        // Tapping the first question opens its detail page under the server's URL, with id 9001.
        assertEquals(server.url() + "/wz/detail/9001", started(wz, NWebViewActivity.class).getStringExtra("url"));

        pickPhoto(wz);
        ask(wz, "路灯不亮");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The first recorded post to the send route, as a map of its form fields.
        Map<String, String> sent = server.posted("/Api/Goveronline/send").get(0);
        assertEquals("南宁市兴宁区", sent.get("address"));
        assertEquals("101", sent.get("area_id"));

        // Opening again reloads the list from the server, so the new question comes first and
        // carries its uploaded image's URL.
        AllZhengWuBean mine = questions(open()).get(0);
        assertEquals("路灯不亮", mine.getTitle());
        // "1" marks a question as the signed-in user's own.
        assertEquals("1", mine.getIsMy());
        assertEquals(Arrays.asList(server.url() + "/img/wz-1.jpg"), mine.getImgs());
    }

    @Test
    public void aQuestionThatFailsToSendSaysSoAndGoesAgainWithItsPhotoOnce() throws Exception {
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"501\"}", UserBean.class));
        WenzhengActivity wz = open();
        pickPhoto(wz);
        // The send route answers 500 until it is set again.
        server.fail("/Api/Goveronline/send", 500);
        ask(wz, "路灯不亮");
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed after a failure, not left over the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After this call the next send succeeds, as the toast check below shows.
        server.fail("/Api/Goveronline/send", 0);
        ask(wz, "路灯不亮");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Only one image URL after a failed send and a good one shows the photo went with the
        // question once, not once per attempt.
        assertEquals(Arrays.asList(server.url() + "/img/wz-2.jpg"), questions(open()).get(0).getImgs());
    }

    @Test
    public void anEmptyOrAnonymousQuestionIsNotSent() throws Exception {
        // No user is stored in this test before the first ask, so that ask ends on the login
        // screen.
        WenzhengActivity wz = open();
        ask(wz, "路灯不亮");
        started(wz, LoginActivityNew.class);

        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"501\"}", UserBean.class));
        // With a user set, an empty title is refused before sending. The empty post list shows
        // that neither ask reached the server.
        ask(wz, "");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted("/Api/Goveronline/send").isEmpty());
    }
}
