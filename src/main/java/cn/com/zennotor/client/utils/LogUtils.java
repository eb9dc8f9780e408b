/*
 * Sends info and error logs to android.util.Log only while InterfaceJsonfile.isdebug is true. The
 * flag is read on every call, so changing it takes effect at once; when it is false nothing is
 * logged.
 */
package cn.com.zennotor.client.utils;

import android.util.Log;

import cn.com.zennotor.client.api.InterfaceJsonfile;

/**
 * Forwards to android.util.Log while InterfaceJsonfile.isdebug is true. The one-argument forms log
 * under TAG.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (InterfaceJsonfile.isdebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (InterfaceJsonfile.isdebug) {
            Log.e(tag, msg);
        }
    }
}
