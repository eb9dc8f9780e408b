/*
 * Helpers for the Mars screen capture: a screenshot of an activity's window encoded as JPEG and
 * then Base64, checks for whether the app is in the foreground or the screen is locked, the status
 * bar height, and an MD5 of a string through EncUtils.
 */
package com.brarizo.mobile.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Screenshots for Mars: taking one, encoding it, and whether the app can be seen at all.
 */
public class ScreemShotUtils {

    public static String stringToMD5(String text) {
        return EncUtils.md5(text);
    }

    /**
     * True unless the app's process is in the foreground.
     */
    public static boolean isBackground(Context context) {
        // Searches the running processes for one named after the package; a null list or no match
        // counts as background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // Any importance other than IMPORTANCE_FOREGROUND, such as visible, counts as
                    // background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * True while the screen is locked.
     */
    public static boolean isClockScreem(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    /**
     * The activity's window drawn into a bitmap; null without a laid-out window.
     */
    public static Bitmap takeScreenShot(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // RGB_565 takes 2 bytes per pixel, half of ARGB_8888, e.g. 1080x1920 needs about 4 MB;
        // transparency is dropped.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 60 of 100 trades detail for size; NO_WRAP keeps the Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static int getStatusBar(Activity activity) {
        // Looks up the platform's status_bar_height dimension; 0 when that resource is absent.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
