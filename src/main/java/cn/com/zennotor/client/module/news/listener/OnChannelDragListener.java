/*
 * Extends the channel move callbacks with one extra call, fired when a drag begins on a list item
 * holder.
 */
package cn.com.zennotor.client.module.news.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener  extends OnChannelListener {

    /**
     * 开始拖动
     *
     * @param holder
     */
    void onStarDrag(BaseViewHolder holder);
}
