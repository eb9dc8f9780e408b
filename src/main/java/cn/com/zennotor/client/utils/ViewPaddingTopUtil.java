package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.view.View;

/**
 * Moves a screen's top view below the status bar, which the screens draw under.
 */
public class ViewPaddingTopUtil {

    public static void setViewPaddingTop(Activity activity, View view) {
        setViewPaddingTop(activity, view, 0);
    }

    /**
     * The top padding becomes the status bar height plus extraTop; the other sides are kept.
     */
    public static void setViewPaddingTop(Activity activity, View view, int extraTop) {
        int top = DeviceUtils.getStatusBarHeight(activity) + extraTop;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
