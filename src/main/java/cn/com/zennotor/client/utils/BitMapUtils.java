package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures picked or shot for the H5 pages: the path from the picker's result, a smaller JPEG
 * copy, and the Base64 text that is sent to the page.
 */
public class BitMapUtils {

    /**
     * The longest side, in pixels, of a compressed copy.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Told the compressed file, or why there is none.
     */
    public interface OnCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    /**
     * The file path of the picture in the picker's result, or null.
     */
    public static String intentHandleImage(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        return ImageUtils.getPath(activity, data.getData());
    }

    /**
     * Writes a JPEG copy of the picture at path, scaled so its longest side is at most 1280 px,
     * into the cache folder, and reports it to the listener before returning.
     */
    public static void OnCompressImage(Context context, String path, OnCompressListener listener) {
        if (path == null || !new File(path).isFile()) {
            listener.onError(new IOException("no picture at " + path));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halve until the longest side fits: 4000 px gives 4 (1000 px).
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            listener.onError(new IOException("not a picture: " + path));
            return;
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            listener.onError(e);
            return;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        listener.onSuccess(file);
    }

    /**
     * The file's bytes as Base64 without line breaks, or null when it can't be read.
     */
    public static String imageToBase64(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        FileInputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.e("BitMapUtils", "read failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
