// Stand-in for SmartRefreshLayout 1.0.x (not served): the view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    /** The view the refresh layout shows below its content (a footer view returns itself). */
    View getView();
}
