/*
 * Draws one dot per page of the bound ViewPager. setViewPager registers this view as the pager's
 * page-change listener and as a DataSetObserver on the pager's adapter. Page selections move the
 * filled dot, and adapter changes trigger a new measure and redraw. The page count is read from
 * the pager's current adapter at every measure and draw. Page-change callbacks are passed on to an
 * optional listener, and setCurrentItem throws until a pager is bound.
 */
package cn.com.zennotor.client.custorm.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zennotor.client.R;

/**
 * A row of dots under a pager, one per page, the current page's dot filled. Pages added to the
 * pager's adapter later (notifyDataSetChanged) add dots.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private ViewPager mViewPager;
    /**
     * This remembers the adapter the observer was registered on, so it can still be unregistered
     * after the pager is given a different adapter.
     */
    private PagerAdapter mObservedAdapter;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // At density 2, the radius is 6 px and the gap between dots is 12 px.
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(getResources().getColor(R.color.indicator_circle_selected));
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(getResources().getColor(R.color.indicator_circle_normal));
    }

    /**
     * Binding the same pager again after it got a new adapter follows the new adapter.
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        // Rebinding the same pager with the same adapter returns early, which avoids registering
        // the listener and the observer twice.
        if (mViewPager == viewPager && mObservedAdapter == viewPager.getAdapter()) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
            mObservedAdapter = null;
        }
        // This check runs after the old listener and observer are removed, so a pager without an
        // adapter leaves the indicator observing nothing.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = viewPager;
        mObservedAdapter = viewPager.getAdapter();
        mObservedAdapter.registerDataSetObserver(mDataSetObserver);
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            // An adapter change may move the pager, so the current page is read again from the
            // pager.
            mCurrentPage = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Set here right away; onPageSelected also sets it when the pager reports the change.
        mCurrentPage = item;
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            // An unbound indicator counts zero pages, so it measures to just its padding plus the
            // rounding pixel and draws nothing.
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Five pages with radius 6, gap 12 and no padding give 60 + 48 + 1 = 109 px. The extra
        // pixel offsets the truncation from the int cast, and max(0, ...) stops zero pages from
        // subtracting a gap.
        int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // For a width of 200 with no padding and a total of 108, left is 46 and dot i is centred
        // at 52 + 24i.
        float total = count * 2 * mRadius + (count - 1) * mGap;
        // The dots are centred in the view.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            // A current page outside 0..count-1 leaves every dot unfilled.
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress is only passed on; the filled dot moves when a page is selected, not
        // during the swipe.
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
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
}
