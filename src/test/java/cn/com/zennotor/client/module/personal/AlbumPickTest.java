package cn.com.zennotor.client.module.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.yanzhenjie.album.ui.AlbumActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.personal.acticity.AccountSetActivity;
import cn.com.zennotor.client.utils.SPUtil;

import static cn.com.zennotor.client.TestServer.follow;
import static cn.com.zennotor.client.module.login.LoginTest.PHONE;
import static cn.com.zennotor.client.module.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile photo from the album: the gallery lists the pictures of the media store, and the
 * picked one is cropped and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {

    @Test
    public void aPictureFromTheAlbumBecomesTheFace() throws Exception {
        TestServer.get();
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"501\", \"mobile\": \"" + PHONE
                + "\", \"nickname\": \"小明\", \"desc\": \"爱看新闻\"}", UserBean.class));
        // A picture in the media store, and its file where the store keeps it.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AccountSetActivity set = buildActivity(AccountSetActivity.class).setup().get();
        tap(set, R.id.phonto_activity_account_set);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        final AlbumActivity album = follow(set, AlbumActivity.class);
        final RecyclerView list = album.findViewById(com.yanzhenjie.album.R.id.rv_content_list);
        // The camera button, then the picture.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.yanzhenjie.album.R.id.layout_album_check).performClick();
        Toolbar toolbar = album.findViewById(com.yanzhenjie.album.R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(com.yanzhenjie.album.R.id.album_menu_finish, 0);

        TestServer.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertTrue(album.isFinishing());
        Intent crop = shadowOf(set).getNextStartedActivity();
        assertEquals(DurbanActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Collections.singletonList(picture.getPath()), crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY"));
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "AlbumCrop.KEY_OUTPUT_IMAGE_LIST", crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY")));
        TestServer.waitFor(() -> SPUtil.getInstance().getUser().getAvatar_path().contains("/img/avatar-501-"));
    }
}
