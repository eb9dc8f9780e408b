/*
 * Shows every adapter row as a child in one horizontal strip and scrolls it with drags and flings.
 * A data change only sets mDataChanged. The next onMeasure or onLayout then rebuilds the children
 * through fillFromAdapter, onLayout places them left to right and derives mMaxScrollX, and
 * scrollToX keeps mScrollX within 0..mMaxScrollX. onInterceptTouchEvent and the GestureDetector
 * share mDownX/mDownY and the Scroller. Taps resolve to a row through performTap, which shifts the
 * touch by mScrollX.
 */
package cn.com.zennotor.client.module.news.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its rows out left to right and scrolls sideways. Every row of the adapter is a
 * child (the lists it shows are short); a tap on a row calls the item click listener with that
 * row's view, so the listener can read the row's id.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Current horizontal offset in pixels. It is always set through scrollToX and mirrored into
     * the View's own scroll position.
     */
    private int mScrollX;
    /**
     * Largest allowed offset: content width minus view width, or 0 when the rows fit. Recomputed
     * on every layout.
     */
    private int mMaxScrollX;
    /**
     * Starts true so the first measure builds the rows. Set again by the observer and by
     * setAdapter.
     */
    private boolean mDataChanged = true;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the scroll offset; the next layout clamps it if the rows got narrower.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            // Invalidation restarts at the first row, unlike onChanged.
            mScrollX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling where it is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset so
                // later rows come into view.
                scrollToX(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a finger moving right must lower the offset. The
                // fling is bounded to 0..mMaxScrollX and is advanced by computeScroll.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performTap(e);
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaches the observer so the old adapter can no longer mark this view dirty.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Positions map straight to child indexes because every adapter row is a child.
        // Out-of-range positions do nothing.
        if (position >= 0 && position < getChildCount()) {
            // The offset is clamped, so rows near the end may not reach the left edge: a row at
            // left 600 with mMaxScrollX 400 scrolls only to 400.
            scrollToX(getChildAt(position).getLeft());
            if (getOnItemSelectedListener() != null) {
                getOnItemSelectedListener().onItemSelected(this, getChildAt(position), position, mAdapter.getItemId(position));
            }
        }
    }

    /**
     * Rebuilds the rows from the adapter, reusing the old row views by position.
     */
    private void fillFromAdapter() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Old rows are captured before removal so getView receives them as convert views for the
        // same positions.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // The InLayout variants change children without requesting another layout while measuring
        // or laying out.
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View convert = i < old.length ? old[i] : null;
            View child = mAdapter.getView(i, convert, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillFromAdapter();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an exact height, rows may be at most the height inside the padding; otherwise they
        // pick their own height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Only a positive fixed width is honoured. MATCH_PARENT and WRAP_CONTENT both leave
            // the row at its natural width.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Without an exact height, the tallest row plus padding is used, capped under AT_MOST.
        // Rows of 40 and 60 with 8 padding top and bottom give 76; an AT_MOST of 70 cuts that to
        // 70.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : maxHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        // The width follows the parent's spec, not the rows; wider content is reached by
        // scrolling.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Data may change between measure and layout, so the rows are rebuilt and remeasured at
        // the size already given.
        if (mDataChanged) {
            fillFromAdapter();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rows sit side by side from the left padding with no gaps, all aligned at the top
            // padding.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        int contentWidth = x + getPaddingRight();
        // Three rows 200 wide with 10 padding on each side in a 400-wide view: x ends at 610,
        // content is 620 wide, and the limit is 220.
        mMaxScrollX = Math.max(0, contentWidth - (right - left));
        scrollToX(mScrollX);
    }

    private void scrollToX(int x) {
        mScrollX = Math.max(0, Math.min(x, mMaxScrollX));
        // View.scrollTo shifts the drawing and hit testing of the children, while mScrollX holds
        // the value the gesture code reads.
        scrollTo(mScrollX, 0);
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while a fling is active. Each frame applies the scroller's position
        // and asks for the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Finds the row under the tap and reports it to the item click listener.
     */
    private boolean performTap(MotionEvent e) {
        Rect rect = new Rect();
        // Hit rects are in content coordinates, so the touch x is shifted by the offset. y needs
        // no shift because the vertical scroll stays 0.
        int x = (int) e.getX() + mScrollX;
        int y = (int) e.getY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            // A tap on padding or beyond the last row matches no child and returns false.
            if (rect.contains(x, y)) {
                playSoundEffect(SoundEffectConstants.CLICK);
                performItemClick(child, i, mAdapter.getItemId(i));
                return true;
            }
        }
        return false;
    }

    /**
     * Taps and sideways drags are taken from the rows, so a row's own listeners never swallow
     * them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The down goes to the detector so it can stop a fling and anchor a later scroll.
                // Children still receive it.
                mGesture.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A move counts as a drag only past the slop and when it is more sideways than
                // vertical. Intercepting sends the rest of the gesture to onTouchEvent and stops
                // ancestors from taking it.
                if (dx > mTouchSlop && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // A release within the slop is a tap. Intercepting it cancels the row's own touch,
                // so only the item click listener fires. If no child took the down, this method is
                // skipped and the detector's onSingleTapUp handles the tap.
                if (Math.abs(ev.getX() - mDownX) <= mTouchSlop && Math.abs(ev.getY() - mDownY) <= mTouchSlop) {
                    return performTap(ev);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture coming here once this view has it.
        mGesture.onTouchEvent(event);
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any params are accepted, so adapter rows keep theirs and onMeasure can read lp.width.
        return p != null;
    }
}
