// Stand-in for dkplayer (not served): the player's control overlay; it has no controls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The overlay a video view shows over the picture. Empty here.
 */
public class StandardVideoController extends FrameLayout {

    public StandardVideoController(Context context) {
        super(context);
    }
}
