/*
 * Backs a list of MyTemplateBean rows with an optional checkbox edit mode. Check state lives in
 * checkedIds, keyed by each item's _id cast to int, so it stays with the item when rows are
 * recycled. getView rebinds each checkbox from that map. Every change made through selectAll,
 * cancelAll or a checkbox passes through onSelectionChanged, which redraws the list and tells the
 * selection listener whether anything is checked and whether every item is. Leaving edit mode
 * clears all checks.
 */
package cn.com.zennotor.client.me.view;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.me.model.MyTemplateBean;

import java.util.List;

/**
 * "我的"列表：每行显示标题(tv_title)，DataLoadListener填其余内容；编辑模式下每行有勾选框(cb_item)，
 * 勾选的记录按_id记在getCheckedIds中
 */
public class MyTemplateAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyTemplateBean> items;
    private final int layoutId;
    /**
     * Entries can hold false after a box is unchecked, so checkedCount counts the true values
     * rather than using size().
     */
    private final SparseBooleanArray checkedIds = new SparseBooleanArray();
    private boolean editMode;
    private DataLoadListener dataLoadListener;
    private MyTemplateSelectionListener selectionListener;

    public MyTemplateAdapter(Context context, List<MyTemplateBean> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    public void setSelectionListener(MyTemplateSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * @return 勾选状态，键为记录的_id
     */
    public SparseBooleanArray getCheckedIds() {
        return checkedIds;
    }

    public void editChanged(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            checkedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (MyTemplateBean item : items) {
            // Ids are cast to int here and in getView and the checkbox listener, so all three use
            // the same key for an item.
            checkedIds.put((int) item.get_id(), true);
        }
        onSelectionChanged();
    }

    public void cancelAll() {
        checkedIds.clear();
        onSelectionChanged();
    }

    /**
     * 取消勾选，仍在编辑模式
     */
    public void clear() {
        // size() also counts entries left false by unchecking, so this can still notify the
        // listeners when nothing is checked.
        if (checkedIds.size() > 0) {
            cancelAll();
        }
    }

    /**
     * 退出编辑模式
     */
    public void cancel() {
        // Clears the checks and redraws before onCancel, but skips onSelectionChanged, so
        // onEndEdit and onAllItemEndEdit are not sent.
        editChanged(false);
        if (selectionListener != null) {
            selectionListener.onCancel();
        }
    }

    private int checkedCount() {
        int count = 0;
        for (int i = 0; i < checkedIds.size(); i++) {
            if (checkedIds.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    private void onSelectionChanged() {
        notifyDataSetChanged();
        if (selectionListener == null) {
            return;
        }
        int count = checkedCount();
        if (count > 0) {
            selectionListener.onStartEdit();
        } else {
            selectionListener.onEndEdit();
        }
        // count > 0 keeps an empty list from counting as fully checked. With 3 items, checking all
        // 3 sends onStartEdit, then onAllItemStartEdit. Unchecking one of them sends onStartEdit,
        // then onAllItemEndEdit.
        if (count > 0 && count == items.size()) {
            selectionListener.onAllItemStartEdit();
        } else {
            selectionListener.onAllItemEndEdit();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MyTemplateBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
        }
        final MyTemplateBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_item);
        // Detached before setChecked, so rebinding a recycled row does not fire the previous
        // item's listener and overwrite that item's state.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // SparseBooleanArray.get returns false for ids never checked.
        checkBox.setChecked(checkedIds.get((int) item.get_id()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedIds.put((int) item.get_id(), isChecked);
                onSelectionChanged();
            }
        });
        if (dataLoadListener != null) {
            // Runs last, after the title and checkbox are bound, so the listener can change them.
            dataLoadListener.onDataLoad(position, convertView, item);
        }
        return convertView;
    }

    /**
     * 填一行的其余内容
     */
    public interface DataLoadListener {
        void onDataLoad(int position, View itemView, MyTemplateBean item);
    }

    public interface MyTemplateSelectionListener {
        /**
         * 退出了编辑模式
         */
        void onCancel();

        /**
         * 有勾选的记录
         */
        void onStartEdit();

        /**
         * 没有勾选的记录
         */
        void onEndEdit();

        /**
         * 不是全部勾选
         */
        void onAllItemEndEdit();

        /**
         * 全部勾选
         */
        void onAllItemStartEdit();
    }
}
