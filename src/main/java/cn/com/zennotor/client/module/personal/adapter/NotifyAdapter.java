/*
 * Shows system notifications by reusing the message row layout, with a fixed sender label and only
 * content and time bound from the item.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.usercenter.NotifyBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotifyAdapter extends BaseMultiItemQuickAdapter<NotifyBean, BaseViewHolder> {
    public NotifyAdapter(List<NotifyBean> data) {
        super(data);
        addItemType(0,R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean item) {
        switch (helper.getItemViewType()){
            case 0:
                // Notifications have no sender, so the reply button and avatar are hidden on every
                // bind, not only the first.
                helper.getView(R.id.reply_message).setVisibility(View.GONE);
                helper.getView(R.id.iv_user_message).setVisibility(View.GONE);
                helper.setText(R.id.tv_content_message,item.getContent());
                helper.setText(R.id.time_message,item.getCreate_time());
                // Fixed label "系统通知" ("system notice") fills the place of the sender's nickname.
                helper.setText(R.id.tv_name_message,"系统通知");
                break;
        }

    }
}
