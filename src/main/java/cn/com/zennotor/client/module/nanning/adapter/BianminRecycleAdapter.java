/*
 * Binds each FuWuBean to an item_recycleview3 row through BaseQuickAdapter, loading its picture
 * with Glide and showing its name.
 */
package cn.com.zennotor.client.module.nanning.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.nanning.FuWuBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BianminRecycleAdapter extends BaseQuickAdapter<FuWuBean, BaseViewHolder> {
    private List<FuWuBean> list;

    public BianminRecycleAdapter(List<FuWuBean> list) {
        super(R.layout.item_recycleview3, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuWuBean item) {

        // Glide shows default_bg until the picture from getPic() loads, then fades the image in.
        Glide.with(mContext).load(item.getPic()).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.top_view_nanning_item_iv));
        // Taps on the root view go to the adapter's item-child click listener, not its item click
        // listener.
        helper.setText(R.id.top_view_nanning_item_tv, item.getName()).addOnClickListener(R.id.top_view_nanning_item_root);

    }
}
