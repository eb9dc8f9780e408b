/*
 * Feeds a plain AdapterView with MediaNewsBean rows built from item_news_subscribe_scroll. Each
 * row's child views are looked up once and kept in a ViewHolder stored as the row's tag, so
 * recycled rows skip findViewById. A bind loads the item's first image with Glide and fills in its
 * title, praise count and update time. The first row gets a wider left padding than the others.
 * The caller's list is kept by reference rather than copied, so edits to it appear once the host
 * calls notifyDataSetChanged.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.MediaNewsBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * listview适配器
 */
public class HListViewAdapterForSubscribe extends BaseAdapter {
    private Context mContext;
    private List<MediaNewsBean> list;
    private LayoutInflater mInflater;
    public HListViewAdapterForSubscribe(Context context, List<MediaNewsBean> datalist) {
        this.mContext = context;
        list = datalist;
        // The inflater is fetched once here and reused for every new row in getView.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is just the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // No parent is passed here, so the root's layout_ attributes from the XML are not
            // resolved against the list.
            convertView = mInflater.inflate(R.layout.item_news_subscribe_scroll, null);
            holder.cardview = (CardView) convertView.findViewById(R.id.item_news_scroll_card);
            holder.mImage = (ImageView) convertView.findViewById(R.id.scrollitempic);
            holder.mTitle = (TextView) convertView.findViewById(R.id.item_news_scroll_title);
            holder.priasecount = (TextView) convertView.findViewById(R.id.scroll_item_praise_num);
            holder.fabutime = (TextView) convertView.findViewById(R.id.scroll_item_fabu_time);
            holder.root = (LinearLayout) convertView.findViewById(R.id.scroll_news_rootll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set all four paddings, in pixels, because a recycled view may earlier have
        // been row 0. For example, row 0 gets a left padding of 30 and every other row gets 10.
        if (position == 0){
            holder.root.setPadding(30,20,0,30);
        }else {
            holder.root.setPadding(10,20,0,30);
        }
        // Each item must carry at least one image URL, because get(0) on an empty list throws.
        Glide.with(mContext).load(list.get(position).getImgs().get(0)).crossFade().into
                (holder.mImage);
        holder.mTitle.setText(list.get(position).getTitle());
        holder.priasecount.setText(list.get(position).getPraisecount());
        holder.fabutime.setText(list.get(position).getUpdateTime());
        return convertView;
    }
    /**
     * Holds the views looked up once per inflated row and is fetched back through the row's tag.
     */
    private static class ViewHolder{
        private CardView cardview;
        private ImageView mImage;
        private TextView mTitle;
        private TextView priasecount;
        private TextView fabutime;
        private LinearLayout root;

    }
}
