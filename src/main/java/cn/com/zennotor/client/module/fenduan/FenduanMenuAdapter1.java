/*
 * Adapts a list of FenduanMenuBean entries to list rows, each showing the bean's picture loaded
 * through Glide and its name. The list is kept by reference, so the adapter reflects later changes
 * to it once it is notified. getItemId simply returns the position.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class FenduanMenuAdapter1 extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FenduanMenuBean> fuwulist;

    public FenduanMenuAdapter1(Context mContext, List<FenduanMenuBean> fuwulist) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist = fuwulist;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag so recycled rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters declared on the item's root
            // are not applied.
            convertView = mInflater.inflate(R.layout.item_horizontal, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root = (LinearLayout) convertView.findViewById(R.id.top_view_nanning_item_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Image and text are set on every call, recycled row or not, so a reused row never keeps
        // the previous item's picture or name.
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
