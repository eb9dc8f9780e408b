/*
 * Shows one page of a longer FuWuBean list as cells in a GridView. The constructor copies only the
 * slice that belongs to the given page, so a paged view builds one adapter per page. getView
 * inflates the cell layout chosen by type, then binds the item's picture through Glide and its
 * name into the two cell views.
 */
package cn.com.zennotor.client.module.nanning.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.nanning.FuWuBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<FuWuBean> dataList;
    private int layoutid;
    private int type;
    /**
     * Slice example: 10 items, page 1, 8 per page, so i runs from 8 toward 16 and the loop breaks
     * at 10, leaving two items. A page past the end yields an empty adapter.
     */
    GridViewAdapter(Context context, List<FuWuBean> datas, int page, int item_grid_num,int type) {
        this.type = type;
        this.context = context;
        dataList = new ArrayList<FuWuBean>();
        for (int i = page*item_grid_num; i<page*item_grid_num+item_grid_num; i++) {
            if (i<datas.size()) {
                dataList.add(datas.get(i));
            } else {
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions within this page, not indexes into the full list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // type selects the cell layout. Values outside 0 to 3 leave layoutid unchanged.
        switch (type) {
            case 0:
                layoutid = R.layout.item_city_top_2;
                break;
            case 1:
                layoutid = R.layout.item_city_top;
                break;
            case 2:
                layoutid = R.layout.item_recycleview4;
                break;
            case 3:
                layoutid = R.layout.item_recycleview6;
                break;
            default:
                break;
        }

        ViewHolder mHolder;
        // A recycled convertView already carries its ViewHolder in its tag, so the id lookups run
        // once per inflated cell. Every layout picked above must contain both ids.
        if (convertView ==null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent,false);
            mHolder.iv_img = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            mHolder.tv_text = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        FuWuBean bean = dataList.get(position);
        // A null entry leaves a recycled cell showing whatever it last held.
        if (bean != null) {
            Glide.with(context).load(bean.getPic()).into(mHolder.iv_img);
            mHolder.tv_text.setText(bean.getName());
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_img;
        private TextView tv_text;
    }
}
