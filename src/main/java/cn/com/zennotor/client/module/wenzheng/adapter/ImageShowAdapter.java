/*
 * Quick adapter over a list of image address strings; Glide fills each cell's ImageView.
 */
package cn.com.zennotor.client.module.wenzheng.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zennotor.client.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Image grid inside one wenzheng row: one cell per image address.
 */
public class ImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageShowAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // default_bg shows while loading and when the load fails. dontAnimate drops the fade-in,
        // so recycled cells swap images at once.
        Glide.with(mContext).load(item).dontAnimate().placeholder(R.drawable.default_bg)
                .error(R.drawable.default_bg).into((ImageView) helper.getView(R.id.iv_image_show));
    }
}
