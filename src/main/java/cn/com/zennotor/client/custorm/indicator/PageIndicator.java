/*
 * Declares a pager indicator that hears ViewPager page changes, binds to a pager at an optional
 * start position, and forwards selection.
 */
package cn.com.zennotor.client.custorm.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{
    void setViewPager(ViewPager viewPager);
    void setViewPager(ViewPager viewPager, int initialPosition);
    void notifyDataSetChanged();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void setCurrentItem(int item);
}
