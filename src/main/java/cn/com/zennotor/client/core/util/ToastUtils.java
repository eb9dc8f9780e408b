/*
 * Shows short toasts from either a literal string or a string resource id; a resource id is first
 * resolved to text through the context.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes));
    }
}
