/*
 * Grid that reorders its adapter's items by long-press drag. A long press on a movable item
 * records dragPosition and dims it. While a drag is active every touch event is consumed, and on
 * release over another movable cell the adapter's move is called. A DragGridAdapter must be set.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖动排序的栏目表格：长按一项拖到另一项的位置松开即移过去；前fixCount项固定，不能拖也不能放；
 * 高度为全部行
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {

    private int fixCount;
    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setFiexCount(int fixCount) {
        this.fixCount = fixCount;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the grid take the height of all its rows instead of
        // scrolling, as inside a ScrollView; the shift keeps the size within the bits MeasureSpec
        // leaves for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < fixCount) {
            // Positions below fixCount cannot start a drag; false leaves the long press unhandled.
            return false;
        }
        dragPosition = position;
        view.setAlpha(0.5f);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // The dimmed child is looked up by its visible index; it is null if it has
                // scrolled out, and then it is left as it is.
                View dragged = getChildAt(dragPosition - getFirstVisiblePosition());
                if (dragged != null) {
                    dragged.setAlpha(1f);
                }
                // A cancel only ends the drag. Off the cells pointToPosition returns
                // INVALID_POSITION (-1), which is below any fixCount of 0 or more, so nothing
                // moves. Example: with fixCount 2, dragging item 4 onto 1 does nothing, while
                // dropping it onto 3 moves it to 3.
                if (action == MotionEvent.ACTION_UP && target >= fixCount && target != dragPosition) {
                    ((DragGridAdapter) getAdapter()).move(dragPosition, target);
                }
                dragPosition = INVALID_POSITION;
            }
            // While dragging, the event is not passed to GridView, so no click or scroll happens.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
