/*
 * Error logging under the tag BFDLog; a null message is logged as the text "null".
 */
package com.brarizo.mobile.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public class BFDLog {
    private static final String TAG = "BFDLog";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
