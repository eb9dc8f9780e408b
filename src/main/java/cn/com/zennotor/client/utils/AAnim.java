package cn.com.zennotor.client.utils;

import android.app.Activity;

import cn.com.zennotor.client.R;

/**
 * Screen transitions, run right after startActivity.
 */
public class AAnim {

    /**
     * The new screen slides in from the right over the old one.
     */
    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void startScreen(Activity activity) {
        ActivityStartAnimation(activity);
    }
}
