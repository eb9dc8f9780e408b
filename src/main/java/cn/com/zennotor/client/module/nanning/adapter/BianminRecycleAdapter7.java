/*
 * Binds each FuWuBean to an item_recycleview7 row through BaseQuickAdapter, showing only its name
 * in one text view.
 */
package cn.com.zennotor.client.module.nanning.adapter;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.nanning.FuWuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BianminRecycleAdapter7 extends BaseQuickAdapter<FuWuBean, BaseViewHolder> {
    private List<FuWuBean> list;

    public BianminRecycleAdapter7(List<FuWuBean> list) {
        super(R.layout.item_recycleview7, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuWuBean item) {
        // The same text view that shows the name is registered for child clicks, so taps on it
        // reach the adapter's item-child click listener.
        helper.setText(R.id.tv_7, item.getName()).addOnClickListener(R.id.tv_7);
    }
}
