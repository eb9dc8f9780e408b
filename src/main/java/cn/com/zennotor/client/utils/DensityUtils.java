package cn.com.zennotor.client.utils;

import android.content.res.Resources;

/**
 * Display units.
 */
public class DensityUtils {

    /**
     * dp in pixels on this screen, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
