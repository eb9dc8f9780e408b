/*
 * Fills each video row by loading the item's main picture with Glide, setting its title, and
 * registering two child views whose clicks reach the adapter's child-click listener.
 */
package cn.com.zennotor.client.module.video.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.video.VideoItemBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private List<VideoItemBean> list;

    public VideoRecycleAdapter(List<VideoItemBean> list) {
        // Every row is inflated from this one layout, and the initial list may be null.
        super(R.layout.recycle_daren_main, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {

        // The placeholder shows until the picture loads, and no fade animation is applied.
        Glide.with(mContext)
                .load(item.getMainpic())
                .dontAnimate()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_bg_id));

        // These child ids must match the ones checked in VideoFragment's onItemChildClick, or
        // their clicks do nothing.
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id)
                .addOnClickListener(R.id.video_info_rl);

    }
}
