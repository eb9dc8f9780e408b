/*
 * Backs a draggable city channel grid whose AreaChannelBean list is the caller's own list, changed
 * in place by reorderItems, addDataAtPosition and deleteDataAtPosition. getView shows each name,
 * restores the text view's original colors and background, and then marks an entry in red by
 * comparing it with the city or country saved in SPUtil. The type field picks both the bold rule
 * and which selection test applies. While animFlag is set, the last row is drawn invisible.
 * reorderItems does not redraw, so a later reset or notify call shows the new order.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.CityChannelBean;
import cn.com.zennotor.client.utils.SPUtil;

import java.util.Collections;
import java.util.List;

/**
 * 城市频道管理界面，可拖动排序的列表adapter
 */
public class CityDragAdapter extends ListBaseAdapter<AreaChannelBean> {
    private List<CityChannelBean> resetList1;
    private List<CityChannelBean> resetList2;
    /**
     * 正在拖动的tab位置
     */
    private int mHidePosition = -1;
    private Activity activity;
    //列表类别，决定文字加粗方式及选中状态的判断方式
    private int type;
    private boolean isEdit;

    /**
     * When true, getView makes the last row invisible; setAnim changes it without redrawing, so
     * the change appears on the next refresh.
     */
    boolean animFlag = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later reorders, inserts and removals
     * also change the caller's list.
     */
    public void setList(List<AreaChannelBean> titleData) {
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
        // Ids are positions, so an item's id changes whenever reorderItems, an insert or a delete
        // shifts it.
        return position;
    }


    public CityDragAdapter(Activity activity, List<AreaChannelBean> list, int type) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.type = type;
        isEdit = false;
    }

    @Override
    public void appendData(List<AreaChannelBean> data, boolean isClearOld) {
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


    public void addDataAtPosition(AreaChannelBean ncb, int position) {
        // -1 appends at the end; any other value inserts there and shifts later items right, e.g.
        // position 0 on [A,B] gives [ncb,A,B].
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
        final AreaChannelBean ncb = list.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_channel_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.city_cancel_griditem_tv);
        // Type 1 bolds only the first entry and type 0 bolds every entry; any other type leaves
        // the paint as the recycled view had it.
        if (type == 1) {
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(position == 0);
        }
        if (type == 0) {
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(true);
        }
        // 动画进行中时隐藏最后一项
        if (p == list.size() - 1 && animFlag == true) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        tv.setText(ncb.getName());

        // The plain tag holds the position; the keyed tag read next is a separate slot, so the two
        // do not overwrite each other.
        tv.setTag(position);
        // The first time a text view is bound, its original colors and background are saved under
        // the keyed tag. They are restored on every bind, so a recycled view that was red for
        // another city loses that highlight before the checks below run.
        Object[] defaults = (Object[]) tv.getTag(R.id.city_cancel_griditem_tv);
        if (defaults == null) {
            defaults = new Object[]{tv.getTextColors(), tv.getBackground()};
            tv.setTag(R.id.city_cancel_griditem_tv, defaults);
        }
        tv.setTextColor((ColorStateList) defaults[0]);
        tv.setBackgroundDrawable((Drawable) defaults[1]);
        if (type == 1) {
            // With no country saved, the row whose name equals the saved current city is selected.
            if (SPUtil.getInstance().getCurrentCountry() == null) { //设置选中状态
                if (SPUtil.getInstance().getCurrentCity().equals(list.get(position).getName())) {
                    tv.setTextColor(Color.RED);
                    tv.setBackgroundResource(R.drawable.channel_item_selected);
                }
            } else {
                // With a country saved, a row is selected when its position equals the saved
                // country position and the country's first child has the same name as this list's
                // first entry. The second test is the same for every row and holds only for a list
                // that starts with that country's first child.
                if (SPUtil.getInstance().getCurrentCountryPosition() == position && SPUtil.getInstance().getCurrentCountry().getChild().get(0).getName().equals(list.get(0).getName())) {
                    tv.setTextColor(Color.RED);
                    tv.setBackgroundResource(R.drawable.channel_item_selected);
                }
            }
        } else {
            // Other types check the saved city for null before comparing names.
            if (SPUtil.getInstance().getCurrentCity() != null&&SPUtil.getInstance().getCurrentCity().equals(list.get(position).getName())) {
                tv.setTextColor(Color.RED);
                tv.setBackgroundResource(R.drawable.channel_item_selected);
            }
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
        // Moves the item by adjacent swaps, sliding the items in between one step toward the old
        // slot; e.g. old 1 and new 3 on [A,B,C,D] swap (1,2) and then (2,3), giving [A,C,D,B].
        // Equal positions swap nothing.
        AreaChannelBean temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // Writes the saved item at the target index, where the swaps have already carried it.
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
