/*
 * Binds HighriseBeanNew items into item_highrise_new rows, showing only the title. Taps on the row
 * container are reported through the adapter's item-child click listener.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.support.annotation.Nullable;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.HighriseBeanNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Highrisedapter extends BaseQuickAdapter<HighriseBeanNew, BaseViewHolder>{

    public Highrisedapter(@Nullable List<HighriseBeanNew> data) {
        super(R.layout.item_highrise_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighriseBeanNew item) {

        // The host tells rows apart by the position passed to its OnItemChildClickListener for the
        // ll_root view.
        helper.setText(R.id.tv_title,item.getTitle())
                .addOnClickListener(R.id.ll_root);
    }
}
