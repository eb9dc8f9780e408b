/*
 * Shows each FenduanMenuBean's name in the tv_7 text of item_recycleview7. It registers that same
 * text view for child clicks, so taps on the name are reported through the adapter's child-click
 * listener.
 */
package cn.com.zennotor.client.module.fenduan;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenduanMenuAdapter7 extends BaseQuickAdapter<FenduanMenuBean, BaseViewHolder> {

    public FenduanMenuAdapter7(List<FenduanMenuBean> fuwulist) {
        super(R.layout.item_recycleview7, fuwulist);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FenduanMenuBean item) {
        helper.setText(R.id.tv_7, item.getName())
                .addOnClickListener(R.id.tv_7);
    }
}
