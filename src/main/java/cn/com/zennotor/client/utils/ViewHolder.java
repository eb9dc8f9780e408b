/*
 * Keeps a row's child views in a SparseArray stored as the row's view tag, so findViewById runs
 * once per id for each recycled row.
 */
package cn.com.zennotor.client.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的子控件缓存：首次按 id 查找，之后从挂在 convertView 上的缓存取
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag must be unset or this cache; any other tag object fails the cast.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
