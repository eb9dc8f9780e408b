/*
 * Static pass-throughs to Umeng's MobclickAgent, so callers record events and page pauses and
 * resumes without calling the SDK themselves.
 */
package cn.com.zennotor.client.information;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 统计：事件交给友盟
 */
public class StatisticsAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    public static void onEvent(Context context, String eventId) {
        // An event without attributes is sent with a null map.
        MobclickAgent.onEvent(context, eventId, null);
    }

    /**
     * Does the same as the three-argument onEvent.
     */
    public static void trackEvent(Context context, String eventId, Map<String, String> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
