package com.brarizo.mobile;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

/**
 * Entry of the analytics SDK whose parts stand in this package. Stand-in: until it is joined to
 * them, page reports, user actions and timers are taken and nothing is sent.
 */
public class BfdAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onBeginTimer(String name) {
    }

    public static void onEndTimer(String name) {
    }

    /**
     * No timer is kept, so the time is always 0.
     */
    public static long getTimer(String name) {
        return 0;
    }

    public static void onAddUser(Context context, String userId, Map<String, Object> params) {
    }

    public static void userAction(Context context, String actionId, Map<String, Object> params) {
    }

    /**
     * The SDK's bridge for H5 pages; the page's own chrome client stays as set by the caller.
     */
    public static void setJSInterface(Context context, WebView webView, WebChromeClient client) {
    }
}
