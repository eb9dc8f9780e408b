/*
 * Backs a grid of images attached to a question. Each list entry is loaded into an image view with
 * Glide and gets a visible delete icon, except the slot for the list's last entry, which shows the
 * add placeholder with no delete icon. Row views are inflated once and reused through a ViewHolder
 * kept in the view's tag. At most nine slots are shown.
 */
package cn.com.zennotor.client.module.wenzheng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class Image0Adapter extends ListBaseAdapter<String> {

    /**
     * Maximum width in pixels applied to each image view when its row is first inflated.
     */
    private int itemSize;

    private List<String> list;

    public Image0Adapter(Activity context, List<String> list, int itemSize) {
        super(context);
        this.list = list;
        this.itemSize = itemSize;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated and its holder built only when there is no view to recycle; otherwise
        // the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_content_image, null, false);
            holder = new ViewHolder();
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_album_content_image);
            holder.iv_image.setMaxWidth(itemSize);
            holder.iv_image.setMaxHeight(holder.iv_image.getWidth());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry is read before branching; placeholder slots do not use it.
        String item = list.get(position);
        // The last slot is the "add image" placeholder
        if(list.size() <= 1){
            LogUtils.e("----"+list.size()+"----111");

            holder.iv_image.setImageResource(R.drawable.jia_wenzheng);
            holder.iv_delete.setVisibility(View.GONE);
        }else if(list.size() == 2){
            if(position == 1){
                holder.iv_image.setImageResource(R.drawable.jia_wenzheng);
                holder.iv_delete.setVisibility(View.GONE);
            }else {
                // If the load fails, Glide shows default_bg in place of the image.
                Glide.with(context).load(item).error(R.drawable.default_bg).into(holder.iv_image);
                holder.iv_delete.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // For example, with five entries, positions 0 to 3 load images and position 4 is the
            // placeholder.
            if (position < list.size() - 1){
                Glide.with(context).load(item).error(R.drawable.default_bg).into(holder.iv_image);
                holder.iv_delete.setVisibility(View.VISIBLE);
            }else {
                holder.iv_image.setImageResource(R.drawable.jia_wenzheng);
                holder.iv_delete.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_image;
        ImageView iv_delete;

    }

    @Override
    public int getCount() {
        // The count is capped at nine. With twelve entries only positions 0 to 8 are shown, all of
        // them below size-1 = 11, so no placeholder appears.
        return list.size() >= 0 && list.size() < 9 ? list.size() :9;
    }
}
