/*
 * Binds each FenduanMenuBean into a caller-supplied item layout through BaseQuickAdapter. It sets
 * the name, loads the picture with Glide over a default_bg placeholder, and registers
 * more_server_root so that clicks on it go to the adapter's child-click listener. The layout
 * passed in must contain all three ids.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Context;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenduanMenuAdapter3 extends BaseQuickAdapter<FenduanMenuBean, BaseViewHolder> {

    private Context mContext;

    public FenduanMenuAdapter3(int layoutResId, Context mContext, List<FenduanMenuBean> fuwulist) {
        super(layoutResId, fuwulist);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FenduanMenuBean item) {
        helper.setText(R.id.top_view_nanning_item_tv, item.getName());
        Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.top_view_nanning_item_iv));
        helper.addOnClickListener(R.id.more_server_root);
    }
}
