/*
 * Sends the drag callbacks from the DragGridView base to a CityDragAdapter rather than to the
 * base's adapter type. With any other adapter, both callbacks do nothing.
 */
package cn.com.zennotor.client.custorm.editcolumn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import cn.com.zennotor.client.module.news.adapter.CityDragAdapter;

/**
 * DragGridView for the city and county grids: moves are reported to a CityDragAdapter.
 */
public class CityDragGridView extends DragGridView {

    public CityDragGridView(Context context) {
        super(context);
    }

    public CityDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityDragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void reorderItems(int oldPosition, int newPosition) {
        // During a drag, the base calls this each time the finger enters another cell, and then
        // calls setHideItem with that cell's position.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof CityDragAdapter) {
            ((CityDragAdapter) adapter).reorderItems(oldPosition, newPosition);
        }
    }

    @Override
    protected void setHideItem(int hidePosition) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof CityDragAdapter) {
            ((CityDragAdapter) adapter).setHideItem(hidePosition);
        }
    }
}
