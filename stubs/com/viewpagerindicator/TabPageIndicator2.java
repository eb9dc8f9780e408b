// Stand-in for ViewPagerIndicator's TabPageIndicator2, a class of the project's copy (not served):
// the tab strip of the city screen, with the same behaviour as TabPageIndicator.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TabPageIndicator under its own name, so the city screen's layout and binding can name it.
 */
public class TabPageIndicator2 extends TabPageIndicator {

    public TabPageIndicator2(Context context) {
        super(context);
    }

    public TabPageIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
