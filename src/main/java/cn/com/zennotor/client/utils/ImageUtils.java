/*
 * Turns the Uri of a picked picture into a file path, and writes a drawable resource to an image
 * file. getPath sorts Uris by kind: storage, downloads and media document Uris are decoded from
 * their document id, other content Uris are queried directly, and file Uris give their own path.
 * Every query goes through getDataColumn for the _data column. saveDrawableById draws the drawable
 * into a bitmap when needed, then compresses it into the app's files folder.
 */
package cn.com.zennotor.client.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: the path behind a picked picture's Uri, and saving a drawable to a file.
 */
public class ImageUtils {

    /**
     * The file path of a picture Uri (file://, content:// of the media store, or a document Uri
     * of the picker), or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document Uris carry a provider-specific document id that must be decoded. The branch is
        // gated on KitKat, where DocumentsContract first exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" is a path on the primary storage.
                String[] split = docId.split(":");
                // Only the primary volume is mapped; ids naming another volume, or with nothing
                // after the colon, give null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids with the "raw:" prefix already hold the path, which is everything after the
                // four prefix characters.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Numeric ids are looked up as rows of the public downloads table; a non-numeric
                // id fails the parse and gives null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42" is row 42 of the image table.
                String[] split = docId.split(":");
                Uri contentUri;
                // The prefix before the colon picks the media table, and any prefix other than
                // video or audio uses the image table. An id without a colon is searched for with
                // an empty _id.
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        // Content Uris that are not documents are queried with no selection, and the first row's
        // _data value is used.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the _data value of the first matching row. It gives null when the cursor is null or
     * empty, when the column is absent (getColumnIndexOrThrow throws), or when the query throws.
     * The cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtils.e("ImageUtils", "no path for " + uri + ": " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Saves the drawable resId as name.jpg/.png/.webp (by format) in the app's external files
     * folder (the internal one without storage), and returns the file's path, or null on failure.
     */
    public static String saveDrawableById(int resId, String name, Bitmap.CompressFormat format, Context context) {
        Drawable drawable = context.getResources().getDrawable(resId);
        Bitmap bitmap;
        // A BitmapDrawable already holds pixels and is saved as is. Any other drawable is drawn
        // onto a new ARGB_8888 bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Shapes have no size of their own; they are drawn at 200 x 200.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // PNG gives ".png", WEBP gives ".webp", and every other format is saved as ".jpg".
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, name + suffix);
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates, so an earlier file with the same name is overwritten.
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("ImageUtils", "save failed: " + e);
            return null;
        } finally {
            // The stream is closed on success and on failure. A close error is only printed and
            // does not change the path or null already returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
