/*
 * Binds subscription rows with a nickname, fan count, avatar and a subscribe/unsubscribe button
 * pair, of which one button is visible depending on the item's isfocus value. Both buttons and the
 * row root are registered for child clicks. The hosting fragment then tells them apart by view id.
 */
package cn.com.zennotor.client.module.subscribe.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubscribeMoreListAdapter extends BaseQuickAdapter<SubscribeListSecondBean,BaseViewHolder> {
    private List<SubscribeListSecondBean> list;

    public SubscribeMoreListAdapter(@Nullable List<SubscribeListSecondBean> data) {
        super(R.layout.item_subscribemore_list);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeListSecondBean item) {
        helper.setText(R.id.tv_title_id,item.getNickname())
                .setText(R.id.tv_subscribe_num_id,item.getFans()+"人已订阅")
                .addOnClickListener(R.id.img_subscribe_id)
                .addOnClickListener(R.id.ll_root_id)
                .addOnClickListener(R.id.img_remove_subscribe_id);


        Glide.with(mContext)
                .load(item.getAvatarPath())
                .placeholder(R.drawable.default_bg)
                .crossFade()
                .into((ImageView)helper.getView(R.id.img_icon_id));


        // Only the exact string "1" shows the unsubscribe button; null or any other value shows
        // the subscribe button. Each branch sets both views, so a recycled row never shows both
        // buttons or neither.
        if ("1".equals(item.getIsfocus())) {
            helper.setVisible(R.id.img_remove_subscribe_id,true);
            helper.setVisible(R.id.img_subscribe_id,false);
        } else {
            helper.setVisible(R.id.img_subscribe_id,true);
            helper.setVisible(R.id.img_remove_subscribe_id,false);
        }

    }


}
