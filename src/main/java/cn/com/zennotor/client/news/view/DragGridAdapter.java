/*
 * Adapter for the subscribed-column grid. It works on the caller's list directly, so move changes
 * that list. isMovable decides for each column whether its cell is enabled and, in edit mode,
 * whether its delete mark shows; OtherGridAdapter overrides only isMovable.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.ColumnBean;

import java.util.List;

/**
 * 我订阅的栏目：固定栏目(fixed为"1")不可点；编辑模式下可移出的栏目显示删除标记
 */
public class DragGridAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<ColumnBean> columns;
    protected boolean editMode;

    public DragGridAdapter(Context context, List<ColumnBean> columns) {
        this.context = context;
        this.columns = columns;
    }

    public ColumnBean getColumn(int position) {
        return columns.get(position);
    }

    public void setEditMode(boolean editMode) {
        // Does not refresh the grid; call notifyDataSetChanged afterwards.
        this.editMode = editMode;
    }

    /**
     * 把from处的栏目移到to处
     */
    public void move(int from, int to) {
        // Remove-then-insert shifts the items in between. Example: [A,B,C,D] with move(1,3) gives
        // [A,C,D,B]; move(3,1) gives [A,D,B,C].
        columns.add(to, columns.remove(from));
        notifyDataSetChanged();
    }

    protected boolean isMovable(ColumnBean column) {
        // Only a fixed value of exactly "1" pins a column; null or any other value is movable.
        return !"1".equals(column.getFixed());
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news_column, null);
        }
        ColumnBean column = columns.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(column.getSortname());
        boolean movable = isMovable(column);
        // Fixed columns are shown disabled and never get the delete mark.
        convertView.setEnabled(movable);
        // Example: editMode true with a movable column shows the mark; a fixed column, or editMode
        // false, hides it with GONE.
        convertView.findViewById(R.id.iv_delete).setVisibility(editMode && movable ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
