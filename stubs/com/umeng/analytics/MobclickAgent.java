// Stand-in for Umeng analytics (not served): page sessions and events are not recorded or sent, and
// the online configuration holds no parameters.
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

    /** Fetches the online parameters; there is no Umeng server here, so none arrive. */
    public static void updateOnlineConfig(Context context) {
    }

    /** An online parameter; "" when it is not set, as the SDK answers. */
    public static String getConfigParams(Context context, String key) {
        return "";
    }

    public static void onEvent(Context context, String eventId, java.util.Map<String, String> attributes) {
    }
}
