/*
 * Shows area names as a single-choice button grid. CurrentPos holds the selected index and starts
 * at 0, so the first entry is highlighted before any choice is made. A tap on a button, or a call
 * to choiceState, sets CurrentPos and redraws the grid. getView paints the selected button with
 * the select drawable and white text, and every other button with the normal drawable and dark
 * text. getSelectePosition reads the choice back, and appendData leaves it unchanged.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 城市网格adapter，高亮当前选中项
 */
public class CityGridAdapter extends ListBaseAdapter<AreaChannelBean> {
    /**
     * 上下文
     */
    private Activity activity;
    private HashMap<Integer, String> map;

    public CityGridAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        map = new HashMap<Integer, String>();
    }

    private boolean[] isCheck;

    @Override
    public void appendData(List<AreaChannelBean> data, boolean isClearOld) {
        super.appendData(data, isClearOld);
        if (data != null) {
            isCheck = new boolean[data.size()];
            for (int i = 0; i < data.size(); i++) {
                isCheck[i] = false;
            }
        }
    }

    /**
     * Not range-checked: choiceState accepts any int, and a value past the end leaves no button
     * highlighted.
     */
    private int CurrentPos = 0;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        AreaChannelBean ntb = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_cancel_grid_item, parent, false);
        }
        final TextView btn = ViewHolder.get(convertView, R.id.btn_pop_item_id);

        btn.setText(ntb.getName());

        LogUtils.i("adapter item hight-->" + convertView.getMeasuredHeight());
        // A new listener is set on every bind, because a recycled button would otherwise keep a
        // listener that captured its old position.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentPos = position;
                notifyDataSetChanged();

            }
        });

        // Both branches set the background and the text color, so a recycled button that was
        // selected for another position is repainted as normal.
        if (CurrentPos == position) {
            btn.setBackgroundResource(R.drawable.pop_item_bg_select);
            btn.setTextColor(activity.getResources().getColor(R.color.white));

        } else {
            btn.setBackgroundResource(R.drawable.pop_item_bg_normal);
            btn.setTextColor(activity.getResources().getColor(R.color.color_222222));
        }
        return convertView;
    }


    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    public void choiceState(int post) {
        this.CurrentPos = post;
        notifyDataSetChanged();

    }

    public int getSelectePosition() {
        return this.CurrentPos;
    }
}
