/*
 * Binds reply messages into one row layout. Each row shows the sender's avatar, the nickname
 * clipped by TextUtils.getLengthText to 8, the reply and the time. Tapping the row opens
 * PersonPageActivity with the sender's uid. Reply buttons and titles are registered as child-click
 * targets for the owner of this adapter. Rows with action "3" hide the original-title line and
 * instead show a nested list. Each bind of such a row builds a new ReplyAdapter over just that
 * message, so the shared adapter and list fields refer to the row bound most recently.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.usercenter.MessageBean;
import cn.com.zennotor.client.module.personal.acticity.PersonPageActivity;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    Context context;
    ReplyAdapter adapter;
    SPUtil spu;
    /**
     * Created in the constructor, then replaced by a new list on each action "3" bind.
     */
    List<MessageBean> list;

    public MessageAdapter(List<MessageBean> data, Context context) {
        super(data);
        this.context = context;
        spu = SPUtil.getInstance();
        list = new ArrayList<>();
        addItemType(MessageBean.TEXT_TYPE, R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Loads the current user's avatar first; the later load into the same ImageView
                // replaces this request.
                Glide.with(mContext).load(spu.getUser().getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_message));
                // The name is the item's own nickname, as its avatar is.
                helper.setText(R.id.tv_name_message, TextUtils.getLengthText(item.getNickname(), 8));
                helper.setText(R.id.tv_content_message, item.getReply());
                helper.setText(R.id.time_message, item.getCreate_time());
                // These child views go through the adapter's child-click callback instead of the
                // row listener below.
                helper.addOnClickListener(R.id.reply_message);
                helper.addOnClickListener(R.id.tv_title);
                Glide.with(mContext).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_message));
                helper.getView(R.id.ll_item_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // Both media types "0" and "1" lead to the same person page; the uid extra
                        // tells it whose page to show.
                        if ("0".equals(item.getMediatype())){
                            intent.setClass(mContext,PersonPageActivity.class);
                        }else if ("1".equals(item.getMediatype())){
                            intent.setClass(mContext,PersonPageActivity.class);
                        }
                        intent.putExtra("uid",item.getUid());
                        mContext.startActivity(intent);
                    }
                });
                // action must be non-null. Only "3" builds the nested reply list, and every other
                // value shows the "original:" title line.
                if (item.getAction().equals("3")) {
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                    helper.setNestView(R.id.item_message);
                    RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_item_message);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
                    // The adapter must exist before setListData(), which uses this field. The
                    // list is new for this row, so the nested list holds exactly this one item.
                    list = new ArrayList<>();
                    adapter = new ReplyAdapter(list);
                    list.clear();
                    list.add(item);
                    setListData(list);
                    recyclerView.setAdapter(adapter);
                } else {
                    helper.getView(R.id.recycler_item_message).setVisibility(View.GONE);
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    // Non-"3" rows need a non-null replyto, whose title follows the "原文："
                    // ("original:") prefix.
                    helper.setText(R.id.tv_title, "原文：" + item.getReplyto().getTitle());
                }
                break;
        }
    }

    /**
     * Needs adapter to be non-null, so it works only after a row with action "3" has been bound.
     * It replaces that adapter's data and refreshes it.
     */
    public void setListData(List<MessageBean> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
}
