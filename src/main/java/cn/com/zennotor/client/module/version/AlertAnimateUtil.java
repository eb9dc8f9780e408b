/*
 * Maps a dialog gravity and an in or out flag to an animation resource: bottom slides, center
 * fades, and every other gravity yields -1.
 */
package cn.com.zennotor.client.module.version;

import android.view.Gravity;

import cn.com.zennotor.client.R;

public class AlertAnimateUtil {

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.news_slide_in_bottom : R.anim.news_slide_out_bottom;

            case Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;

            // The switch matches exact values only, so a combined gravity such as
            // BOTTOM|CENTER_HORIZONTAL also returns -1, and callers must check for it before using
            // the result as a resource id.
            default:
                return INVALID;
        }
    }

    private static final int INVALID = -1;
}
