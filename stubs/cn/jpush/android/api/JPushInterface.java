// Stand-in for JPush (not served): no push service; the calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push switches and alias. There is no push server here, so nothing is registered or sent.
 */
public class JPushInterface {

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
