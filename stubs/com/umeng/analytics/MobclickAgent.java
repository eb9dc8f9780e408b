// Stand-in for Umeng analytics (not served): page sessions and events are not recorded or sent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Session start/end hooks of the analytics SDK; they do nothing here.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, java.util.Map<String, String> attributes) {
    }
}
