/*
 * Shows news tags as a grid of toggle buttons. isCheck holds one selected flag per position, and
 * map holds the tag id of each selected position. choiceState flips a flag, updates map and
 * redraws the grid. getTaglist joins the selected ids with commas. appendData must run with
 * non-null data before getView or choiceState, because it creates isCheck.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.model.news.NewsTagBean;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class NewsCancelGridAdapter extends ListBaseAdapter<NewsTagBean> {
    /**
     * Indexed by list position and sized to the most recent non-null batch. It is null until
     * appendData first receives data.
     */
    private boolean[] isCheck;

    /**
     * Maps each selected position to its tag id. getTaglist follows HashMap iteration order, which
     * is neither position order nor selection order.
     */
    private HashMap<Integer, String> map;
    private Activity activity;

    public NewsCancelGridAdapter(Activity context) {
        super(context);
        this.activity = context;
        this.map = new HashMap<>();
    }

    @Override
    public void appendData(List<NewsTagBean> mData, boolean isClearOldData) {
        super.appendData(mData, isClearOldData);
        if (mData != null) {
            // A new array is all false, so every button shows as unselected after an append.
            isCheck = new boolean[mData.size()];
            for (int i = 0; i < mData.size(); i++) {
                isCheck[i] = false;
            }
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsTagBean ntb = list.get(position);
        if (convertView == null) {
            // The grid is passed as parent with attachToRoot false, so the item's XML layout
            // params apply without adding the view twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.news_cancel_grid_item, parent, false);
        }

        Button btn =ViewHolder.get(convertView, R.id.btn_pop_item_id);
        btn.setText(ntb.getTagname());
        LogUtils.i("adapter item hight-->"+convertView.getMeasuredHeight());
        // Both background and text color are set on each branch, because a recycled button keeps
        // the styling of its previous position.
        if (isCheck[position]) {
            btn.setBackgroundResource(R.drawable.pop_item_bg_select);
            btn.setTextColor(activity.getResources().getColor(R.color.color_dd3030));
        } else {
            btn.setBackgroundResource(R.drawable.pop_item_bg_normal);
            btn.setTextColor(activity.getResources().getColor(R.color.color_1a1a1a));
        }
        return convertView;
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * Toggles one position. For example, calling choiceState(2) on an unselected tag sets
     * isCheck[2] true and stores tag 2's id, and a second call clears the flag and removes the
     * entry.
     */
    public void choiceState(int post) {
        isCheck[post] = !isCheck[post];
        if (isCheck[post]) {
            map.put(post, list.get(post).getTagid());
        } else {
            map.remove((Integer) post);
        }

        // Redraws the grid so the toggled button picks up its new background and color.
        notifyDataSetChanged();
    }

    /**
     * Joins the selected tag ids with a comma after each one, then cuts the last comma. For
     * example, ids "a" and "b" build "a,b," and return "a,b". With no selection the result is "".
     */
    public String getTaglist() {
        StringBuilder sb = new StringBuilder();


        for (Integer in : map.keySet()) {

            sb.append(map.get(in));
            sb.append(",");
        }

        // strip the trailing comma, if any
        String result = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";

        return result;
    }
}
