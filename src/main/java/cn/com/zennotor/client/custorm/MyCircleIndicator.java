/*
 * Draws its own dots on the canvas. It follows a bound ViewPager through a page-change listener
 * and an adapter DataSetObserver, which only request relayout or redraw, and it derives the dot
 * count and the selected dot from the adapter each time. Measure and draw use the same dot size
 * and spacing.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.com.zennotor.client.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * 轮播图圆点指示器。轮播 adapter 在首尾各多放一页衔接页（[C,A,B,C,A]），
 * 所以页数大于 2 时只为中间的真实页画点，衔接页映射到对应的真实页；只有一页时不画。
 * 是一个 CircleIndicator，因为共用同一布局的轮播类把它当 CircleIndicator 取
 */
public class MyCircleIndicator extends CircleIndicator {

    private ViewPager mViewPager;
    /**
     * Kept apart from the pager's current adapter, so the observer is unregistered from the
     * adapter it was actually registered on.
     */
    private PagerAdapter mObservedAdapter;
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDotSize;
    private float mDotMargin;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public MyCircleIndicator(Context context) {
        this(context, null);
    }

    public MyCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, a layout-based view would skip onDraw and no dots would appear.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mDotSize = 6 * density;
        mDotMargin = 5 * density;
        mSelectedPaint.setColor(getResources().getColor(R.color.widgets_indicator_selected));
        mNormalPaint.setColor(getResources().getColor(R.color.widgets_indicator_normal));
    }

    /**
     * 绑定轮播 ViewPager；可重复调用（每次刷新数据后都会再绑一次）
     */
    public void setViewPager(ViewPager viewPager) {
        // The old listener and observer are detached before rebinding, so repeated calls do not
        // pile up callbacks.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
            mObservedAdapter = null;
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            // With no adapter yet, no observer is registered, so later data changes are not
            // observed until setViewPager is called again.
            if (mViewPager.getAdapter() != null) {
                mObservedAdapter = mViewPager.getAdapter();
                mObservedAdapter.registerDataSetObserver(mDataSetObserver);
            }
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    /** 真实页数 */
    private int getDotCount() {
        int count = getPageCount();
        // For example, 5 pages [C,A,B,C,A] give 3 dots; 1 or 2 pages are treated as having no
        // padding pages.
        return count > 2 ? count - 2 : count;
    }

    /** 当前页对应的真实页序号 */
    private int getSelectedDot() {
        int count = getPageCount();
        int position = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        if (count <= 2) {
            return position;
        }
        // The leading padding page shows the last real page and the trailing one shows the first.
        // With 5 pages, position 0 maps to dot 2, position 4 maps to dot 0, and positions 1 to 3
        // map to dots 0 to 2.
        if (position <= 0) {
            return count - 3;
        }
        if (position >= count - 1) {
            return 0;
        }
        return position - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = getDotCount();
        // Dots plus the gaps between them; at density 2, three dots need 3*12 + 2*10 = 56 px plus
        // padding, and resolveSize lets the parent's spec cap or fix that width.
        int wantedWidth = (int) Math.ceil(dots * mDotSize + Math.max(0, dots - 1) * mDotMargin)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(mDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dots = getDotCount();
        // One real page or none shows no dots, although onMeasure still reserves the dot height.
        if (dots <= 1) {
            return;
        }
        int selected = getSelectedDot();
        float total = dots * mDotSize + (dots - 1) * mDotMargin;
        // x starts at the first dot's centre and is offset so that the whole row is centred in the
        // content width.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + mDotSize / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < dots; i++) {
            canvas.drawCircle(x, y, mDotSize / 2f, i == selected ? mSelectedPaint : mNormalPaint);
            x += mDotSize + mDotMargin;
        }
    }
}
