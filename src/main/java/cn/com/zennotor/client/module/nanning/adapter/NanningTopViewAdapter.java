/*
 * Adapts a list of FuWuBean to an AdapterView, with each cell showing the item's picture, loaded
 * with Glide, and its name. Cells are reused through a ViewHolder stored as the view's tag, so
 * inflating and view lookups happen only when a new cell is made.
 */
package cn.com.zennotor.client.module.nanning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.nanning.FuWuBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class NanningTopViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FuWuBean> fuwulist;

    public NanningTopViewAdapter(Context context,  List<FuWuBean> fuwulist) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist=fuwulist;
    }

    @Override
    public int getCount() {
        return fuwulist.size();
    }

    @Override
    public Object getItem(int position) {
        return fuwulist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows a slot in the list, not an item, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no cell to reuse, so item_horizontal is inflated and
        // its child views are cached in a holder; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_horizontal, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root=convertView.findViewById(R.id.top_view_nanning_item_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Image and title are set on every call, because a reused cell still shows the previous
        // item.
        Glide.with(mContext).load(fuwulist.get(position).getPic()).crossFade().into(holder.mImage);
        holder.mTitle.setText(fuwulist.get(position).getName());
        return convertView;
    }

    private static class ViewHolder {

        private ImageView mImage;
        private TextView mTitle;
        private LinearLayout root;
    }

}
