/*
 * Thin wrappers over android.util.Log: log writes at info level, and d and debug both write at
 * debug level.
 */
package cn.com.zennotor.client.core.util;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
