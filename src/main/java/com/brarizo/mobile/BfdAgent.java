package com.brarizo.mobile;

import android.content.Context;

/**
 * Entry of the analytics SDK whose parts stand in this package. Stand-in: until it is joined to
 * them, page reports are taken and nothing is sent.
 */
public class BfdAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
