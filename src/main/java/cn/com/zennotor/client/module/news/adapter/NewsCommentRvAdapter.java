/*
 * Shows the replies under one parent comment as numbered rows, and lets the user like a reply,
 * start a reply to it, or send one from a dialog. convert fills each row from a
 * CommBean.ChildrenEntity and wires two taps: tapping the text broadcasts CommentActivity.SEND_MSG
 * with the reply's cid and nickname, and tapping the like area calls Priase. Priase posts the like
 * and, on code "200", updates the row's count and icon and broadcasts CommentActivity.PRASE with
 * the row and parent positions. The shared position field is written by convert and by the like
 * click, and is read by Priase. The nested ReplyDialog posts replies with the adapter's nid and
 * type.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.ComResultBean;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.module.news.activity.CommentActivity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Multi-type adapter with a single registered type: items must report view type 0 to get the
 * comment row layout.
 */
public class NewsCommentRvAdapter extends BaseMultiItemQuickAdapter<CommBean.ChildrenEntity, BaseViewHolder> {
    private SPUtil spu = SPUtil.getInstance();
    private String nid;
    private String type;
    private Context context;
    /**
     * Index of the parent comment that owns this list, sent as "f_position" in the like broadcast.
     */
    private int parent_position;
    private String cid;
    /**
     * Last row position written by convert or by a like click; Priase reads it when it starts, so
     * it must be set just before each call.
     */
    private int position;

    public NewsCommentRvAdapter(List<CommBean.ChildrenEntity> data, String nid, String type, Context context, int parent_position) {
        super(data);
        this.nid = nid;
        this.type = type;
        this.context = context;
        this.parent_position = parent_position;

        // Only type 0 is mapped here, and convert's switch fills only case 0.
        addItemType(0, R.layout.item_comm_recycler);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommBean.ChildrenEntity item) {
        // Both branches set visibility because rows are recycled; without the else, a reused row
        // would keep the badge. Only mediatype "1" shows it.
        if (item.getMediatype().equals("1")) {
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 0:
                position = helper.getLayoutPosition();
                // The number is layout position plus one, so the first row shows "1".
                helper.setText(R.id.num_com, helper.getLayoutPosition() + 1 + "");
                helper.setText(R.id.tv_name_comm_recycler, TextUtils.getLengthText(item.getNickname(), 8));
                helper.setText(R.id.tv_dianzan_comm, item.getPraise());
                // The level is shown with one trailing space appended.
                helper.setText(R.id.tv_lv_comm_recycler, item.getUlevel() + " ");

                final ImageView iv_Praise = helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = helper.getView(R.id.tv_dianzan_comm);
                // ispraise "0" shows grey text and the plain icon; any other value shows red text
                // and the selected icon.
                if (item.getIspraise().equals("0")) {
                    tv_Praise.setTextColor(context.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.dianzan);

                } else {
                    tv_Praise.setTextColor(context.getResources().getColor(R.color.color_df3031));
                    iv_Praise.setImageResource(R.drawable.dianzan_selected);
                }

                // When the replied-to comment has content, it is appended. For example, "ok",
                // target "Li" and "hi" give "ok /回复/ Li : hi".
                if (item.getReplyto().getContent() != null) {
                    helper.setText(R.id.tv_content_comm_recycler, item.getContent() + " /回复/ " + item.getReplyto().getNickname() + " : " + item.getReplyto().getContent());
                } else {
                    helper.setText(R.id.tv_content_comm_recycler, item.getContent());
                }
                helper.setText(R.id.tv_time_comm_recycler, item.getDateline());
                helper.addOnClickListener(R.id.tv_content_comm_recycler);
                helper.getView(R.id.tv_content_comm_recycler).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The broadcast carries the reply's cid and nickname under the SEND_MSG
                        // action defined in CommentActivity.
                        Intent intent = new Intent();
                        intent.putExtra("cid", item.getCid());
                        intent.putExtra("username", item.getNickname());
                        intent.setAction(CommentActivity.SEND_MSG);
                        mContext.sendBroadcast(intent);
                    }
                });

                helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The liked row's own position goes out with the broadcast.
                        position = helper.getLayoutPosition();
                        Priase(item.getCid(), tv_Praise, iv_Praise);
                    }
                });
                break;
        }
    }


    /**
     * Likes one reply and, on success, refreshes the passed views directly instead of rebinding
     * the row.
     */
    public void Priase(final String cid, final TextView tv, final ImageView iv) {
        // Captured at call time so the asynchronous callback reports the tapped row, even if later
        // binds overwrite the field.
        final int likedPosition = position;
        // With no logged-in user it opens the login screen and sends no request.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity((Activity) mContext);
            return;
        }
        ComResultBean[] comResultBeans = new ComResultBean[1];
        comResultBeans[0] = new ComResultBean();
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(mContext));
        map.put("cid", cid);
        map.put("siteid", "1");
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because the callback changes views and sends a broadcast.
        Factory.provideHttpService()
                .PraiseOnComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity emptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity emptyEntity) {
                        LogUtils.e("code---" + emptyEntity.code);
                        // The count shown comes from the server's praisenum, not from a local
                        // increment. Any code other than "200" only shows the server message as a
                        // toast.
                        if (emptyEntity.code.equals("200")) {
                            tv.setText(emptyEntity.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            Intent intent = new Intent();
                            intent.putExtra("position", likedPosition);
                            intent.putExtra("f_position", parent_position);
                            intent.setAction(CommentActivity.PRASE);
                            mContext.sendBroadcast(intent);
                        } else {
                            TUtils.toast(emptyEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors are only logged, so the row keeps its previous
                        // like state.
                        LogUtils.e("praise error---" + throwable);
                    }
                });
    }

    /**
     * Bottom dialog for typing a reply to one item. It is prefilled with the "回复 nickname：" prefix
     * and sent through sendComment.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {
        EditText et_reply;
        TextView tv_send;
        CommBean.ChildrenEntity item;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        /**
         * The item must be non-null, because init reads its nickname for the prefill.
         */
        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, CommBean.ChildrenEntity item) {
            super(context, themeResId);
            this.item = item;
            init();
        }


        private void init() {

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The display width is read so the dialog can be stretched to the full screen width
            // below.
            int width = wm.getDefaultDisplay().getWidth();
            View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);

            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);

            et_reply.setText("回复 " + item.getNickname() + "：");

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Gravity BOTTOM|END together with the full width docks the dialog along the bottom
            // edge.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);

            lp.width = width; // 宽度
            dialogWindow.setAttributes(lp);

        }

        @Override
        public void onClick(View v) {
            CharSequence msg1 = et_reply.getText().toString().trim();
            if (msg1 instanceof Spannable) {
                Spannable spanText = (Spannable) msg1;
                Selection.setSelection(spanText, msg1.length());

            }
            String msg = et_reply.getText().toString().trim();
            et_reply.setSelection(msg.length());
            // The login check comes before the empty check. Whitespace-only text trims to length 0
            // and gets the toast. Because the field is prefilled, it is empty only if the user
            // clears it.
            if (spu.getUser() == null) {

                PageCtrl.start2LoginActivity((Activity) mContext);
            } else {
                if (msg == null || msg.length() == 0) {
                    TUtils.toast("请输入内容");
                } else {

                    LogUtils.e("msg--" + msg + item.getCid());

                    sendComment(msg, item.getCid());
                }
            }

        }

        /**
         * Posts a reply: nid fills both "nid" and "title", cid names the comment being replied to,
         * and type comes from the adapter.
         */
        private void sendComment(String content, String cid) {
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("title", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("content", content);
            map.put("cid", cid);
            map.put("json_url", "fsdfsdfsfs");
            map.put("siteid", "1");
            Factory.provideHttpService()
                    .newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            LogUtils.i("200-->" + entity.code);
                            Boolean b;
                            // Both branches return true, so every response reaches the subscriber
                            // after its code is logged, and the subscriber decides on success.
                            if ("200".equals(entity.code)) {

                                LogUtils.i("200-->" + "成功");
                                b = true;
                            } else {
                                LogUtils.i("200" + "失败");
                                b = true;
                            }

                            return b;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                        @Override
                        public void call(ComResultEntity entity) {


                            // On "200" the field is cleared. On any other code the text is kept,
                            // so the user can send it again.
                            if ("200".equals(entity.code)) {
                                TUtils.toast(entity.msg);
                                et_reply.setText("");
                            } else {
                                TUtils.toast(entity.msg);
                            }


                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Transport failures show a generic failure toast and leave the typed
                            // text in place.
                            TUtils.toast("评论失败");
                        }
                    });

        }


    }
}
