// Stand-in for ViewPagerIndicator's TabPageIndicator, the project's changed copy (not served): a
// scrolling row of tabs over a ViewPager, one per page title of the pager's adapter. A tap
// selects the page, the selected tab follows the pager, and notifyDataSetChanged rebuilds the tabs.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The selected tab is bold and red; in gray mode (setShowgray(true), for days of mourning) it is
 * black and the others grey.
 */
public class TabPageIndicator extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFD81E06;
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED_GRAY = 0xFF000000;
    private static final int COLOR_NORMAL_GRAY = 0xFF888888;

    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedTabIndex;
    private boolean mShowgray;
    private Runnable mTabSelector;
    private int[] mTabBackgrounds;
    private Integer mTextColor;
    private int[] mTabColors;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the pager's page changes; the tabs are built from its adapter, which must be set.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * The listener is told the pager's page changes after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the tabs from the adapter's current page titles and selects the pager's page.
     */
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        setCurrentItem(Math.max(0, mViewPager.getCurrentItem()));
        requestLayout();
    }

    private void addTab(final int index, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setFocusable(true);
        if (mTabBackgrounds != null && mTabBackgrounds.length > 0) {
            tab.setBackgroundResource(mTabBackgrounds[index % mTabBackgrounds.length]);
        }
        if (mTabColors != null && index < mTabColors.length) {
            tab.setBackgroundColor(mTabColors[index]);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    /**
     * The strip's background, and one background per tab (repeated when there are more tabs).
     */
    public void setTabsBackground(int background, int[] tabBackgrounds) {
        setBackgroundResource(background);
        mTabBackgrounds = tabBackgrounds;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            mTabLayout.getChildAt(i).setBackgroundResource(mTabBackgrounds[i % mTabBackgrounds.length]);
        }
    }

    /**
     * One text colour for all tabs and one background colour per tab ("#rrggbb"; an empty or bad
     * colour leaves that tab's background), used from the next notifyDataSetChanged.
     */
    public void setColors(String textColor, String[] tabColors) {
        mTextColor = Color.parseColor(textColor);
        mTabColors = new int[tabColors.length];
        for (int i = 0; i < tabColors.length; i++) {
            try {
                mTabColors[i] = Color.parseColor(tabColors[i]);
            } catch (RuntimeException e) {
                mTabColors[i] = Color.TRANSPARENT;
            }
        }
    }

    /**
     * Gray mode changes the tab colours at once.
     */
    public void setShowgray(boolean showgray) {
        mShowgray = showgray;
        selectTab(mSelectedTabIndex);
    }

    private void selectTab(int item) {
        mSelectedTabIndex = item;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (mTextColor != null) {
                tab.setTextColor(mTextColor);
            } else if (mShowgray) {
                tab.setTextColor(selected ? COLOR_SELECTED_GRAY : COLOR_NORMAL_GRAY);
            } else {
                tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        if (item >= 0 && item < mTabLayout.getChildCount()) {
            animateToTab(item);
        }
    }

    /**
     * Scrolls so the tab is centred, once the tabs have been laid out.
     */
    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }
}
