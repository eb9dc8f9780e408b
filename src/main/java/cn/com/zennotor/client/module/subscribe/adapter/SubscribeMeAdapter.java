/*
 * Binds each MySubListBean row of the item_subscribe_me_list layout. The avatar loads through
 * Glide with a placeholder, and the nickname and description fill the two text views. Taps on the
 * row root are reported to whatever item-child click listener the owning screen sets.
 */
package cn.com.zennotor.client.module.subscribe.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.subscribe.MySubListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubscribeMeAdapter extends BaseQuickAdapter<MySubListBean,BaseViewHolder>{
    private List<MySubListBean> list;
    public SubscribeMeAdapter(List<MySubListBean> data) {
        super(R.layout.item_subscribe_me_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySubListBean item) {
        // The default_bg placeholder shows while the avatar loads, so a recycled row does not
        // briefly show the previous row's picture.
        Glide.with(mContext).load(item.getAvatarPath()).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.image_icon));
        helper.setText(R.id.tv_title,item.getNickname());
        helper.setText(R.id.tv_content,item.getDesc())
                .addOnClickListener(R.id.rl_root);
    }


}
