/*
 * Refreshes the image viewer's "n of total" label each time the pager settles on a page.
 */
package cn.com.zennotor.client.core.library.photoview.ui;

import android.support.v4.view.ViewPager;

import cn.com.zennotor.client.core.R;

/**
 * 翻页时更新"第几张/共几张"
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position counts from zero, so it is shifted by one: on the third of five images,
        // position 2 is shown as 3 of 5.
        CharSequence text = activity.getString(R.string.viewpager_indicator, position + 1,
                activity.viewPager.getAdapter().getCount());
        activity.indicator.setText(text);
    }
}
