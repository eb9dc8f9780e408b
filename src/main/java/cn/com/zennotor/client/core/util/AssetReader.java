/*
 * File helpers: read an asset as text through the application object, measure and delete folders
 * recursively, format byte counts, and turn a bitmap into Base64 JPEG text.
 */
package cn.com.zennotor.client.core.util;

import android.graphics.Bitmap;
import android.util.Base64;

import cn.com.zennotor.client.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AssetReader {

    /**
     * @return assets下文件的文本(UTF-8)，读不到时为null
     */
    public static String read(String fileName) {
        try (InputStream in = App.get().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read returns -1, so the whole file is collected before
            // it is decoded.
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @return 目录下所有文件的字节数
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable directory, so those add 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * @return 如"512B"、"1.50KB"、"2.00MB"
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50KB". Locale.US keeps the decimal
            // separator a dot.
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Deletes children first because File.delete fails on a non-empty directory.
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * @param quality JPEG质量(0-100)
     * @return 图片的Base64文本
     */
    public static String encodeBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP leaves out line breaks, so the result is a single line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
