/*
 * Binds each city name string to the btn_pop_item_id button of a news_cancel_grid_item row and
 * registers that button as a child click target, so taps reach BaseQuickAdapter's child click
 * listener rather than the row's click listener.
 */
package cn.com.zennotor.client.module.news.adapter;

import cn.com.zennotor.client.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangeCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChangeCityAdapter(List<String> data) {
        super(R.layout.news_cancel_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn_pop_item_id, item)
                .addOnClickListener(R.id.btn_pop_item_id);
    }

}
