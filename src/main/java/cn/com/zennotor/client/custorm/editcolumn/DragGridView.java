package cn.com.zennotor.client.custorm.editcolumn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.com.zennotor.client.module.news.adapter.DragAdapter;

/**
 * Channel grid whose items can be dragged to a new place: a long press lifts the item, moving it
 * over another item moves it there in the adapter (reorderItems), and lifting the finger drops it.
 * The grid shows all its rows, so it can sit inside a scroll view.
 */
public class DragGridView extends GridView {
    /**
     * Item being dragged, or INVALID_POSITION when no drag runs.
     */
    private int mDragPosition = INVALID_POSITION;
    private boolean isDrag = false;
    private boolean mPressPending = false;
    private int mDownX;
    private int mDownY;
    private int moveX;
    private int moveY;
    /**
     * Distance from the touch point to the lifted item's left and top edges.
     */
    private int mPoint2ItemLeft;
    private int mPoint2ItemTop;
    private Bitmap mDragBitmap;
    private final Paint mDragPaint = new Paint();
    private final int mTouchSlop;
    private final Handler mHandler = new Handler();

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mPressPending = false;
            startDrag();
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragPaint.setAlpha(200);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every row, so a parent scroll view scrolls the whole grid.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mDragPosition = pointToPosition(mDownX, mDownY);
                if (mDragPosition != INVALID_POSITION) {
                    mPressPending = true;
                    mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressPending && (Math.abs((int) ev.getX() - mDownX) > mTouchSlop
                        || Math.abs((int) ev.getY() - mDownY) > mTouchSlop)) {
                    cancelPendingPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPendingPress();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                onSwapItem(moveX, moveY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The dragged item is drawn under the finger, so its own cell stays empty.
        if (isDrag) {
            View child = getChildAt(mDragPosition - getFirstVisiblePosition());
            if (child != null) {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDrag && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, moveX - mPoint2ItemLeft, moveY - mPoint2ItemTop, mDragPaint);
        }
    }

    private void cancelPendingPress() {
        if (mPressPending) {
            mPressPending = false;
            mHandler.removeCallbacks(mLongPressRunnable);
        }
    }

    private void startDrag() {
        View item = getChildAt(mDragPosition - getFirstVisiblePosition());
        if (item == null || item.getWidth() <= 0 || item.getHeight() <= 0) {
            return;
        }
        mPoint2ItemLeft = mDownX - item.getLeft();
        mPoint2ItemTop = mDownY - item.getTop();
        moveX = mDownX;
        moveY = mDownY;
        mDragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(mDragBitmap));
        isDrag = true;
        item.setVisibility(INVISIBLE);
        // Keeps a parent scroll view from taking the drag over, and ends the grid's own press so
        // no item click follows the drop.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, mDownX, mDownY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        setHideItem(mDragPosition);
        invalidate();
    }

    /**
     * Moves the dragged item to the cell under (x, y) when that is another item.
     */
    private void onSwapItem(int x, int y) {
        int tempPosition = pointToPosition(x, y);
        if (tempPosition != INVALID_POSITION && tempPosition != mDragPosition) {
            reorderItems(mDragPosition, tempPosition);
            mDragPosition = tempPosition;
            setHideItem(tempPosition);
        }
    }

    private void stopDrag() {
        isDrag = false;
        mDragPosition = INVALID_POSITION;
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Rebinding the items makes the dropped one visible again in its new place.
        setHideItem(INVALID_POSITION);
        invalidate();
    }

    /**
     * Reports a move to the adapter; the adapter does not notify, setHideItem does.
     */
    protected void reorderItems(int oldPosition, int newPosition) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof DragAdapter) {
            ((DragAdapter) adapter).reorderItems(oldPosition, newPosition);
        }
    }

    /**
     * Tells the adapter which item is lifted (-1 for none), which redraws the grid.
     */
    protected void setHideItem(int hidePosition) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof DragAdapter) {
            ((DragAdapter) adapter).setHideItem(hidePosition);
        }
    }
}
