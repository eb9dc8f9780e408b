/*
 * Adapter for columns not subscribed; it reuses DragGridAdapter and treats every column as
 * movable.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;

import cn.com.zennotor.client.news.model.ColumnBean;

import java.util.List;

/**
 * 未订阅的栏目：都可点选加入
 */
public class OtherGridAdapter extends DragGridAdapter {

    public OtherGridAdapter(Context context, List<ColumnBean> columns) {
        super(context, columns);
    }

    @Override
    protected boolean isMovable(ColumnBean column) {
        // Ignores fixed, so every cell is enabled and shows the delete mark in edit mode.
        return true;
    }
}
