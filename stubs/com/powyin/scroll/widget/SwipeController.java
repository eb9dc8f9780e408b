// Stand-in for powyin scroll (not served): what a pull-to-refresh layout asks of its header/footer helper.
package com.powyin.scroll.widget;

import android.view.View;

/**
 * Supplies the header and footer views of a swipe-refresh layout and is told the pull state.
 */
public interface SwipeController {

    View getSwipeHead();

    View getSwipeFoot();

    int getOverScrollHei();

    void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei);

    /**
     * Pull states of the header.
     */
    enum SwipeStatus {
        SWIPE_HEAD_OVER,
        SWIPE_HEAD_LOADING,
        SWIPE_HEAD_COMPLETE_OK
    }
}
