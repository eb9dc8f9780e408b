/*
 * Fills the search-history list from a cursor, one row per keyword. Each row has a delete icon
 * that passes the row's _id to the search fragment.
 */
package cn.com.zennotor.client.search.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.search.SearchFragment;

/**
 * 搜索历史：每行一个关键字，删除标记(iv_delete)把该条交给搜索页删除(搜索页为null时不显示)
 */
public class HistoryCursorAdapter extends CursorAdapter {

    private final SearchFragment fragment;

    public HistoryCursorAdapter(Context context, Cursor cursor, SearchFragment fragment) {
        // Flags 0 turn off automatic requery and content observing, so the owner must swap in a
        // new cursor after the history changes.
        super(context, cursor, 0);
        this.fragment = fragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.tv_keyword)).setText(cursor.getString(cursor.getColumnIndexOrThrow("keyword")));
        // The cursor must provide keyword and _id columns, or getColumnIndexOrThrow throws;
        // HistorySearchDao's cursors have both.
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        View delete = view.findViewById(R.id.iv_delete);
        // Hidden when there is no fragment, so the listener below, which needs one, cannot be
        // tapped.
        delete.setVisibility(fragment == null ? View.GONE : View.VISIBLE);
        // Set on every bind, so a recycled row deletes its current entry and not the one it showed
        // before.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.deleteHistory(id);
            }
        });
    }
}
