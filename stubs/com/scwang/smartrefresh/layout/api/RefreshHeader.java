// Stand-in for SmartRefreshLayout 1.0.x (not served): the view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view the refresh layout shows above its content (a header view returns itself). */
    View getView();
}
