// Stand-in for LitePal 1.x (not served).
package org.litepal.util;

import android.util.Log;

/**
 * Stand-in for LitePal's logger.
 */
public class LogUtil {

    public static void e(String tagName, Exception e) {
        Log.e("LitePal", String.valueOf(tagName), e);
    }
}
