/*
 * Backs a draggable news channel grid whose NewsChannelBean list is the caller's own list, changed
 * in place by reorderItems, addDataAtPosition and deleteDataAtPosition. getView shows each
 * channel's getCnname text on the channel_item background, except that for type 0 the first entry
 * gets no background. While animFlag is set, the last row is drawn invisible. reorderItems does
 * not redraw, so the new order shows only after a later reset or notify call.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.model.news.NewsChannelBean;

import java.util.Collections;
import java.util.List;

/**
 * 频道管理界面，可拖动排序的频道列表adapter
 */
public class DragAdapter extends ListBaseAdapter<NewsChannelBean> {
    private List<NewsChannelBean> resetList1;
    private List<NewsChannelBean> resetList2;
    /**
     * 正在拖动的tab位置
     */
    private int mHidePosition = -1;
    private Activity activity;
    //列表类别，为0时第一项不显示背景
    private int type;
    private boolean isEdit;

    /**
     * When true, getView makes the last row invisible; setAnim changes it without redrawing, so it
     * takes effect on the next refresh.
     */
    boolean animFlag = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Keeps the given list itself, so edits made through this adapter also change the caller's
     * list.
     */
    public void setList(List<NewsChannelBean> titleData) {
        this.list = titleData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and therefore change whenever items are moved, inserted or removed.
        return position;
    }


    public DragAdapter(Activity activity, List<NewsChannelBean> list, int type) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.type = type;
        isEdit = false;
    }

    @Override
    public void appendData(List<NewsChannelBean> data, boolean isClearOld) {
        super.appendData(data, isClearOld);
    }


    public void setAnim(boolean animFlag) {
        this.animFlag = animFlag;
    }

    /**
     * Removes by index and redraws; an index outside 0..size-1 makes List.remove throw
     * IndexOutOfBoundsException.
     */
    public void deleteDataAtPosition(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }


    public void addDataAtPosition(NewsChannelBean ncb, int position) {
        // -1 appends at the end; any other index inserts there and shifts the items after it right
        // by one.
        if (position == -1) {
            list.add(ncb);
        } else {
            list.add(position, ncb);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int p = position;
        final NewsChannelBean ncb = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_channel_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.news_cancel_griditem_tv);

        // 动画进行中时隐藏最后一项
        if (p == list.size() - 1 && animFlag == true) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        tv.setText(ncb.getCnname());
        // The position is kept as the view's tag.
        tv.setTag(position);

        // Resource 0 clears the background, so the first type 0 entry has no item frame; the else
        // branch puts the drawable back on recycled views whose background had been cleared.
        if (position ==0 && type == 0) {
            tv.setBackgroundResource(0);
        } else {
            tv.setBackgroundResource(R.drawable.channel_item);
        }

        return convertView;
    }

    /**
     * 重新排列数据
     *
     * @param oldPosition
     * @param newPosition
     */
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves the item by adjacent swaps; e.g. old 3 and new 0 on [A,B,C,D] swap (3,2), (2,1)
        // and (1,0), giving [D,A,B,C]. Equal positions swap nothing.
        NewsChannelBean temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // Writes the saved item at the target index, where the swaps have already placed it.
        list.set(newPosition, temp);
    }

    /**
     * 设置隐藏tab
     *
     * @param hidePosition
     */
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /**
     * Only redraws from the current list, for example to show the order left by reorderItems.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
