/*
 * Shows a toast through the application-wide context APP.Con, from either a string resource id or
 * text, for the short or long duration.
 */
package cn.brisarex.utils;

import android.widget.Toast;

import cn.com.zennotor.client.APP;

public class TipUtils {
    /**
     * The int overloads treat the argument as a resource id, not as text.
     */
    public static void ShowShort(int rid) {
        Toast.makeText(APP.Con, rid, Toast.LENGTH_SHORT).show();
    }

    public static void ShowShort(String rid) {
        Toast.makeText(APP.Con, rid, Toast.LENGTH_SHORT).show();
    }

    public static void ShowLong(int rid) {
        Toast.makeText(APP.Con, rid, Toast.LENGTH_LONG).show();
    }

    public static void ShowLong(String rid) {
        Toast.makeText(APP.Con, rid, Toast.LENGTH_LONG).show();
    }
}
