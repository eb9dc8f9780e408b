/*
 * Binds HighRiseBean items into item_highrise rows. Each bind loads the avatar image with Glide
 * and fills in the position and cname text. Clicks on the row container reach the host through the
 * adapter's item-child click listener.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.HighRiseBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HighRiseAdapter extends BaseQuickAdapter<HighRiseBean, BaseViewHolder>{

    public HighRiseAdapter(@Nullable List<HighRiseBean> data) {
        super(R.layout.item_highrise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighRiseBean item) {
        // No placeholder or error drawable is set, so the view shows only what Glide delivers for
        // this URL.
        Glide.with(mContext).load(item.getAvatarPath()) .into((ImageView) helper.getView(R.id.iv_highrise_item));

        // Note that getPosition fills the content view and getCname fills the name view, and that
        // the ll_item_id tap is forwarded to the host.
        helper.setText(R.id.tv_content_highrise,item.getPosition())
                .addOnClickListener(R.id.ll_item_id)
                .setText(R.id.tv_name_highrise,item.getCname())
        ;


    }
}
