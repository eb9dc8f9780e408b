/*
 * Binds the nested row of a reply message, showing the comment it replied to: that comment's
 * author nickname clipped to 8 characters, its time and its text.
 */
package cn.com.zennotor.client.module.personal.adapter;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.usercenter.MessageBean;
import cn.com.zennotor.client.utils.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    public ReplyAdapter(List<MessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_message_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Every field comes from item.getReplyto(), so each message shown here needs a non-null
        // replyto; MessageAdapter fills this list with a single such message.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_reply_name, TextUtils.getLengthText(item.getReplyto().getNickname(),8));
                helper.setText(R.id.tv_reply_time,item.getReplyto().getCreate_time());
                helper.setText(R.id.tv_reply_content,item.getReplyto().getComment());
                break;
        }

    }
}
