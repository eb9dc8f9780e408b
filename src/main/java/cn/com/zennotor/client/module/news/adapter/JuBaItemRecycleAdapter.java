/*
 * Binds SubChildBean items into item_juba rows with a background image, title and update time.
 * Taps on the row root are passed to the host's item-child click listener. When an item has no
 * images, any pending load on the recycled image view is cleared and the default background is set
 * directly.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.SubChildBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JuBaItemRecycleAdapter extends BaseQuickAdapter<SubChildBean, BaseViewHolder> {
    public JuBaItemRecycleAdapter(List<SubChildBean> list) {
        super(R.layout.item_juba, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubChildBean item) {
        // Only the first image URL is used, and it must come from a non-null, non-empty list.
        if(item.getImgs()!=null&&item.getImgs().size()>0){
            Glide.with(mContext)  .load(item.getImgs().get(0)).dontAnimate().placeholder
                    (R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));
        }else{
            // Glide.clear cancels any load still pending on this recycled view; otherwise a late
            // image for an earlier item could overwrite the default drawable set next.
            ImageView imgBg = helper.getView(R.id.img_bg_id);
            Glide.clear(imgBg);
            imgBg.setImageResource(R.drawable.default_bg);
        }
        // This runs for both branches, so the click target and texts are refreshed on every bind.
        helper.addOnClickListener(R.id.rl_root_id)
                .setText(R.id.tv_title_id,item.getTitle())
                .setText(R.id.tv_time,item.getUpdateTime());
    }
}
