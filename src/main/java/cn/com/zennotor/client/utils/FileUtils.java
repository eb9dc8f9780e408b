package cn.com.zennotor.client.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import cn.com.zennotor.client.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for pictures the user saves.
 */
public class FileUtils {

    /**
     * Writes the bitmap as name.jpg into the "gxrb" folder of the phone's storage (the same folder
     * saved news pictures go to), tells the media library about it so it shows in the album, and
     * returns the file's path; null when storage is not mounted or the write fails.
     */
    public static String saveBitmapToSDCard(Bitmap bitmap, String name) {
        if (bitmap == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/gxrb");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e("FileUtils", "save failed: " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //通知媒体库扫描新文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        App.getContext().sendBroadcast(intent);
        return file.getAbsolutePath();
    }
}
