/*
 * Device facts read once when the class loads (OS release, model), an appVersion filled in later,
 * and a connectivity check.
 */
package com.brarizo.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * The device facts the SDK's messages carry; appVersion is set when the SDK starts.
 */
public class DeviceUtils {
    public static String osversion = Build.VERSION.RELEASE;
    public static String model = Build.MODEL;
    public static String appVersion = "";

    /**
     * Online only if an active network exists and reports connected; a null context or missing
     * service counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
