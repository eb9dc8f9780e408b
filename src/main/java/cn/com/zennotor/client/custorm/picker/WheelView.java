/*
 * Draws a vertical list of adapter-supplied row views on its own canvas, with no child views.
 * getRowView fetches each row, caches it by index, and measures and lays it out to one row height;
 * onDraw then places each row by translating the canvas. Touch events change the shared
 * scrollingOffset, which onDraw adds to every row's position. On release the offset is rounded to
 * whole rows and becomes a setCurrentItem call, and the offset goes back to zero. Adapter data
 * changes reach the wheel through a DataSetObserver that clears the row cache.
 */
package cn.com.zennotor.client.custorm.picker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.com.zennotor.client.custorm.picker.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel picker. It shows visibleItems rows of its WheelViewAdapter with the current one
 * in the middle between two lines. Dragging scrolls it and it settles on the nearest row; tapping
 * a row selects that row. Changing, clicking and scrolling are reported to the listeners.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Row height in dp; getItemHeight turns it into pixels the first time a height is needed.
     */
    private static final int DEF_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * 0 means not computed yet; getItemHeight is the only place that fills it.
     */
    private int itemHeight = 0;
    // Pixels the rows are dragged by; positive moves earlier rows into view.
    private float scrollingOffset = 0;
    /**
     * Becomes true once a move passes the touch slop; until then the gesture counts as a tap.
     */
    private boolean isScrolling;
    /**
     * Y of the previous move, so each move adds only its own distance to the offset.
     */
    private float lastTouchY;
    /**
     * Y of the press, used only for the slop test.
     */
    private float downY;
    private final int touchSlop;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row views cached by adapter index and built once per index until the adapter or its data
     * change.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * The one view used for positions outside the adapter's range; it is passed back to
     * getEmptyItem for reuse.
     */
    private View emptyView;

    /**
     * Listeners are called in the order they were added, and the same listener can be added twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * Both callbacks do the same full reset, so changed and invalidated data are handled alike.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The slop and the 1dp line width both scale with screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#E8E8E8"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * The count is not checked; onMeasure multiplies it by the row height, and onDraw draws
     * count/2+1 rows on each side of the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer reset this wheel;
        // a null adapter gives an empty wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts at its first row without telling the listeners.
        currentItem = 0;
        invalidateWheel();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index, kept within the adapter's rows, and tells the changing listeners when it
     * differs from the current row.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no rows the call does nothing, and currentItem stays as it was.
        if (count == 0) {
            return;
        }
        // Clamps to the valid range: with 10 rows, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        // Row positions come from currentItem plus the offset, so the offset is cleared to draw
        // the new row centred.
        scrollingOffset = 0;
        // Listeners get the old index and then the new one, and only when the index really
        // changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /**
     * Drops the cached row views, so the next draw asks the adapter again.
     */
    public void invalidateWheel() {
        itemViews.clear();
        emptyView = null;
        int count = getItemsCount();
        // An index past the new end moves to the last row, or to 0 when the adapter is empty, and
        // the listeners are not told; e.g. 3 rows and currentItem 7 gives 2.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            // The cast drops the fraction: at density 2.625 the row is 40 × 2.625 = 105 px.
            itemHeight = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used as the parent gives it; the wanted height is visibleItems rows plus
        // vertical padding, e.g. 5 × 120 = 600 px, and resolveSize keeps it within the parent's
        // limit.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private View getRowView(int index) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        View view;
        // Indexes before 0 or past the end get the shared empty view; callers must have a non-null
        // adapter.
        if (index < 0 || index >= getItemsCount()) {
            emptyView = viewAdapter.getEmptyItem(emptyView, null);
            view = emptyView;
        } else {
            view = itemViews.get(index);
            if (view == null) {
                view = viewAdapter.getItem(index, null, null);
                itemViews.put(index, view);
            }
        }
        if (view != null) {
            // Gives a view without layout params full-width, one-row params; params that are
            // already set are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
            }
            // Every row is measured exactly and laid out at the origin; onDraw moves it into place
            // with a canvas translation.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getItemHeight(), MeasureSpec.EXACTLY));
            view.layout(0, 0, width, getItemHeight());
        }
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int h = getItemHeight();
        // Top of the middle row inside the padding: with height 600, no padding and h 120, it is
        // (600 − 120) / 2 = 240.
        float centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2f;
        // One more row than half the visible count on each side, so rows sliding in during a drag
        // are already drawn; 5 visible rows give half 3, which is 7 rows.
        int half = visibleItems / 2 + 1;
        // Whole rows dragged, cut toward zero, which moves the drawn range with the drag: an
        // offset of 250 with h 120 gives 2.
        int shift = (int) (scrollingOffset / h);
        for (int i = currentItem - shift - half; i <= currentItem - shift + half; i++) {
            View view = getRowView(i);
            if (view == null) {
                continue;
            }
            // Offset from the middle row plus the drag: the row above current with an offset of 30
            // has top 240 − 120 + 30 = 150.
            float top = centerTop + (i - currentItem) * h + scrollingOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        // Two lines frame the selected row.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops parents from taking over later moves, so vertical drags stay with the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                lastTouchY = downY;
                // Consuming the press is what brings the later move and up events to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the press, and onScrollingStarted fires once per
                // gesture; the first applied step also includes the distance moved inside the
                // slop, because lastTouchY still holds downY.
                if (!isScrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrolling) {
                    scrollingOffset += event.getY() - lastTouchY;
                    lastTouchY = event.getY();
                    // The offset is clamped after every step, so the drawn range never passes the
                    // first or last row.
                    limitOffset();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    // Settles on the row nearest to the middle, e.g. 1.6 rows dragged up moves
                    // two rows on.
                    int rows = Math.round(scrollingOffset / getItemHeight());
                    isScrolling = false;
                    // A positive offset means earlier rows came into view, so the index goes down;
                    // setCurrentItem fires onChanged before onScrollingFinished.
                    setCurrentItem(currentItem - rows);
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap picks the row under the finger.
                    float centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - getItemHeight()) / 2f;
                    // floor makes rows above the middle negative: y 100, centerTop 240 and h 120
                    // give floor(−1.17) = −2, while a tap in the middle row gives 0.
                    int rows = (int) Math.floor((event.getY() - centerTop) / getItemHeight());
                    int index = currentItem + rows;
                    // Click listeners run before setCurrentItem, so getCurrentItem still returns
                    // the old row inside them; taps on empty rows select nothing.
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                        setCurrentItem(index);
                    }
                    // Runs for every tap, including taps on empty rows, so click handling and
                    // accessibility see it.
                    performClick();
                }
                // Cleared after every up or cancel, whichever branch ran.
                scrollingOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Keeps the drag within the first and the last row.
     */
    private void limitOffset() {
        // At most currentItem rows can be dragged down, which reaches row 0; the minimum lets the
        // drag reach the last row. With 10 rows, currentItem 3 and h 120, the range is −720 to
        // 360.
        float max = currentItem * getItemHeight();
        float min = -(getItemsCount() - 1 - currentItem) * getItemHeight();
        if (scrollingOffset > max) {
            scrollingOffset = max;
        } else if (scrollingOffset < min) {
            scrollingOffset = min;
        }
    }
}
