/*
 * Fills the fixed item_server_more layout from MenuMoreBean items. The name goes into the text
 * view, Glide loads the picture with default_bg shown until it arrives, and clicks on
 * more_server_root go to the adapter's child-click listener. It mirrors FenduanMenuAdapter3 but
 * uses MenuMoreBean and a fixed layout.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Context;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.MenuMoreBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenduanMenuMoreAdapter extends BaseQuickAdapter<MenuMoreBean, BaseViewHolder> {

    private Context mContext;

    public FenduanMenuMoreAdapter(Context mContext, List<MenuMoreBean> fuwulist) {
        super(R.layout.item_server_more, fuwulist);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MenuMoreBean item) {
        helper.setText(R.id.top_view_nanning_item_tv, item.getName());
        Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.top_view_nanning_item_iv));
        helper.addOnClickListener(R.id.more_server_root);
    }
}
