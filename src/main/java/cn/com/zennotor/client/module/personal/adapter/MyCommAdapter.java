/*
 * Lists the user's comments, showing each commenter's circular avatar, nickname clipped to 8
 * characters, comment text and date.
 */
package cn.com.zennotor.client.module.personal.adapter;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.usercenter.ComBean;
import cn.com.zennotor.client.utils.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCommAdapter extends BaseMultiItemQuickAdapter<ComBean, BaseViewHolder> {
    private List<CommBean.ChildrenEntity> list;

    public MyCommAdapter(List<ComBean> data) {
        super(data);
        addItemType(0, R.layout.item_comm_my);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // Every item is bound the same way, whatever its type. The home_my placeholder shows until
        // the avatar arrives, and dontAnimate loads it straight into the CircleImageView with no
        // transition.
        Glide.with(mContext)
                .load(item.getAvatarPath())
                .dontAnimate()
                .placeholder(R.drawable.home_my)
                .into((CircleImageView)helper.getView(R.id.iv_com_my));
        // getLengthText limits the nickname to 8 characters, the same limit the message adapters
        // use.
        helper.setText(R.id.name_com_my, TextUtils.getLengthText(item.getNickname(),8));
        helper.setText(R.id.content_comm_my, item.getContent());
        helper.setText(R.id.mycom_time, item.getDateline());
    }
}
