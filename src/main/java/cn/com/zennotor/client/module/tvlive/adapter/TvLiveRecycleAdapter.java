/*
 * Binds TVItemBean channels into item_tvlive_recy grid cells. Each cell shows a cover loaded by
 * Glide, with default_bg while it loads, and the title. Taps on ll_tvlive_root are reported as
 * item-child clicks.
 */
package cn.com.zennotor.client.module.tvlive.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.tvlive.TVItemBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvLiveRecycleAdapter extends BaseQuickAdapter<TVItemBean, BaseViewHolder> {

    private List<TVItemBean> list;

    public TvLiveRecycleAdapter(List<TVItemBean> list){
        // The list is handed to the base class, which holds and serves the rows.
        super(R.layout.item_tvlive_recy,list);

    }

    @Override
    protected void convert(BaseViewHolder helper, TVItemBean item) {
        //设置封面
        Glide.with(mContext)
                .load(item.getLogo())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_tvlive_item));

        helper.setText(R.id.tv_tvlive_item,item.getTitle())
            .addOnClickListener(R.id.ll_tvlive_root);
    }
}
