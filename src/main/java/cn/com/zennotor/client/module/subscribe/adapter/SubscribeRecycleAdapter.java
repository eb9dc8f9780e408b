/*
 * Binds video cards with a main picture loaded through Glide, a placeholder and no animation, plus
 * the title text. Both the card root and its info area are registered for child clicks, so the
 * host can route taps by view id.
 */
package cn.com.zennotor.client.module.subscribe.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.video.VideoItemBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubscribeRecycleAdapter extends BaseQuickAdapter<VideoItemBean,BaseViewHolder> {
    private List<VideoItemBean> list;
    public SubscribeRecycleAdapter(List<VideoItemBean> data) {
        super(R.layout.recycle_daren_main,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        // dontAnimate makes the picture replace the placeholder immediately, where the other
        // adapters here use crossFade.
        Glide.with(mContext)
                .load(item.getMainpic())
                .dontAnimate()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_bg_id));

        helper.setText(R.id.title,item.getTitle())
                .addOnClickListener(R.id.rl_id).addOnClickListener(R.id.video_info_rl);
    }


}
