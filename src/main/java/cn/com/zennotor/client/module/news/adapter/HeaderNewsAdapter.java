/*
 * Binds HighRiseBean items into item_header_item rows, showing each item's title and day. The row
 * root is registered as a child click target, so taps reach the host's item-child click listener.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.support.annotation.Nullable;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.HighRiseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderNewsAdapter extends BaseQuickAdapter<HighRiseBean, BaseViewHolder>{

    public HeaderNewsAdapter(@Nullable List<HighRiseBean> data) {
        super(R.layout.item_header_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighRiseBean item) {
        // addOnClickListener sends clicks on ll_root_id to the adapter's OnItemChildClickListener
        // instead of handling them here.
        helper.setText(R.id.title_id,item.getTitle())
                .setText(R.id.tv_day_id,item.getDay())
                .addOnClickListener(R.id.ll_root_id);
    }
}
