/*
 * Lists the users who accepted an invite, showing each one's avatar, nickname and invite-code
 * time.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.usercenter.MyInviteBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyInviteAdapter extends BaseMultiItemQuickAdapter<MyInviteBean, BaseViewHolder> {
    private Context context;

    public MyInviteAdapter(List<MyInviteBean> list,Context context) {
        super(list);
        this.context = context;
        // Only view type 1 has a layout, so the beans must report item type 1 to get the invite
        // row.
        addItemType(1,R.layout.item_invite_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyInviteBean item) {
        // Uses the context passed in, not the adapter's mContext, as the Glide scope.
        Glide.with(context).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name,item.getNickname());
        helper.setText(R.id.invite_time,item.getInvitcode_time());

    }
}
