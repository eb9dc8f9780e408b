/*
 * Binds top-level news comments to rows, each showing avatar, name, level, text, time and praise
 * count, with its child replies shown in a nested RecyclerView driven by a new
 * NewsCommentRvAdapter on every bind. Tapping the comment text broadcasts a reply request carrying
 * the comment's cid and nickname. Tapping the praise area sends a praise request, and tapping the
 * avatar block or level opens other screens. A long press opens a CommPop offering copy or report,
 * and the chosen report reason index is sent by ReportUser. Network calls subscribe on the io
 * scheduler and update views captured at bind time on the main thread.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.model.news.ComResultBean;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.usercenter.EmptyEntity;
import cn.com.zennotor.client.module.news.activity.CommentActivity;
import cn.com.zennotor.client.module.news.dialog.CommPop;
import cn.com.zennotor.client.module.personal.acticity.LevelActivity;
import cn.com.zennotor.client.module.personal.acticity.PersonPageActivity;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeDetailActivity2;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Only view type 0 is registered, mapped to item_newscomm. For any other view type, convert only
 * updates the vip badge.
 */
public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<CommBean, BaseViewHolder> {
    /**
     * Shared preferences helper. A null getUser() means nobody is signed in, and that gates
     * praising and the reply dialog's send.
     */
    private SPUtil spu = SPUtil.getInstance();
    /**
     * Kept apart from the base class's mContext and cast to Activity for animations, dialogs and
     * pickers, so the adapter must be built with an Activity.
     */
    private Context context;
    /**
     * The news id is passed to every nested adapter and is also used as both nid and title in
     * sendComment.
     */
    private String nid;
    private String cid;
    private String type;
    /**
     * Holds only the nested adapter of the row bound most recently, and setListData always targets
     * this one.
     */
    private NewsCommentRvAdapter adapter;
    private List<CommBean.ChildrenEntity> list;
    private TextView textView;

    /**
     * Registers the single row layout. The children list starts empty until the first bind
     * replaces it.
     */
    public NewsCommentAdapter(List<CommBean> data, String nid, String type, Context context) {
        super(data);
        this.nid = nid;
        this.type = type;
        this.context = context;
        this.list = new ArrayList<>();
        addItemType(0, R.layout.item_newscomm);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        // Mediatype "1" shows the vip badge. The same test later sends avatar taps to
        // SubscribeDetailActivity2 instead of PersonPageActivity.
        if (item.getMediatype().equals("1"))
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.vip).setVisibility(View.GONE);

        switch (helper.getItemViewType()) {
            case 0:
                Glide.with(mContext).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_comm));
                // The nickname is passed through TextUtils.getLengthText with a limit of 8 before
                // display.
                helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
                // The level is turned into text by appending a space, which also keeps setText
                // from treating a numeric value as a resource id.
                helper.setText(R.id.tv_lv_comm, item.getUlevel() + " ");
                helper.setText(R.id.tv_content_comm, item.getContent());
                helper.setText(R.id.tv_time_comm, item.getDateline());
                helper.setText(R.id.tv_dianzan_comm, item.getPraise());
                final ImageView iv_Praise = helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = helper.getView(R.id.tv_dianzan_comm);
                // An ispraise of "0" means not yet praised and shows the grey style. Any other
                // non-null value shows the red selected style.
                if (item.getIspraise() != null) {
                    if (item.getIspraise().equals("0")) {
                        tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        iv_Praise.setImageResource(R.drawable.dianzan);
                    } else {
                        tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                        iv_Praise.setImageResource(R.drawable.dianzan_selected);
                    }
                }
                helper.setNestView(R.id.item_comm);
                RecyclerView recyclerView = helper.getView(R.id.recycler_item_comm);
                // The adapter field is replaced on every bind, and setListData below works on this
                // newest instance. It receives a new list assigned to the list field for this row, so
                // the clear and addAll that follow fill the list object it holds.
                list = new ArrayList<>();
                // The layout position of this row is handed to the nested adapter along with nid,
                // type and context.
                adapter = new NewsCommentRvAdapter(list, nid, type, context, helper.getLayoutPosition());
                list.clear();
                list.addAll(item.getChildren());
                if (list == null) {
                    recyclerView.setVisibility(View.GONE);
                }
                // Runs after the adapter field was reassigned just above, so the children go to
                // this row's own nested adapter.
                setListData(list);
                int height = (int) mContext.getResources().getDimension(R.dimen.x2);
                // Rows are recycled, so the same RecyclerView is bound many times. The tag, keyed
                // by the view's own id, records that the divider was already added, so repeated
                // binds don't stack more decorations.
                if (recyclerView.getTag(R.id.recycler_item_comm) == null) {
                    recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, height, mContext.getResources().getColor(R.color.color_d9d9d9)));
                    recyclerView.setTag(R.id.recycler_item_comm, Boolean.TRUE);
                }
                // A fresh vertical LinearLayoutManager is set on every bind, followed by the new
                // adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                helper.addOnClickListener(R.id.tv_content_comm);
                // The broadcast uses the CommentActivity.SEND_MSG action, so the reply target (cid
                // and nickname) reaches whichever receiver registered for it rather than this
                // adapter.
                helper.getView(R.id.tv_content_comm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("cid", item.getCid());
                        intent.putExtra("username", item.getNickname());
                        intent.setAction(CommentActivity.SEND_MSG);
                        mContext.sendBroadcast(intent);
                    }
                });
                //赞
                helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact string "0" sends a request. A null ispraise counts as
                        // already praised and shows the "already liked" toast.
                        if ("0".equals(item.getIspraise())) {
                            Priase(item.getCid(), tv_Praise, iv_Praise);
                        } else {
                            TUtils.toast("您已点赞");
                        }

                    }
                });
                //头像
                helper.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Media accounts (mediatype "1") are opened with a focusUid extra.
                        // Everyone else is opened with a uid extra, and both use the item's uid.
                        if ("1".equals(item.getMediatype())) {
                            intent.putExtra("focusUid", item.getUid());
                            intent.setClass(context, SubscribeDetailActivity2.class);
                        } else {
                            intent.putExtra("uid", item.getUid());
                            intent.setClass(context, PersonPageActivity.class);
                        }
                        mContext.startActivity(intent);
                        // The transition animation needs an Activity, so context must be one.
                        AAnim.ActivityStartAnimation((Activity) context);
                    }
                });
                helper.getView(R.id.tv_lv_comm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LevelActivity.class);
                        intent.putExtra("uid", item.getUid());
                        mContext.startActivity(intent);
                        AAnim.ActivityStartAnimation((Activity) context);
                    }
                });

                // Captured so the long-press handler can highlight the same view and read its
                // current text.
                final TextView tv = helper.getView(R.id.tv_content_comm);
                helper.getView(R.id.tv_content_comm).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        tv.setBackgroundColor(mContext.getResources().getColor(R.color.color_d4d4d4));
                        // The text is read when the long press happens, so copy and report both
                        // use what the row showed at that moment.
                        final String msg = tv.getText().toString();
                        CommPop cp = new CommPop((Activity) context, tv, new CommPop.OnClickListeners() {
                            @Override
                            public void OnClicked(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_copy:
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(msg);
                                        TUtils.toast("已复制");
                                        break;
                                    case R.id.tv_report:
                                        // ShowReport returns a picker that is not yet showing, so
                                        // the pick listener is attached before show() is called.
                                        SinglePicker picker = ShowReport();
                                        picker.setOnItemPickListener(new OnItemPickListener<String>() {
                                            @Override
                                            public void onItemPicked(int index, String reason) {
                                                // The picker index is zero-based and sent as a
                                                // string. For example, picking the third reason
                                                // sends "2".
                                                ReportUser(item.getUid(), msg, index + "");
                                            }
                                        });
                                        picker.show();
                                        break;
                                }
                            }
                        });
                        cp.showAsPullUp(tv, 0, 0);
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * 传入评论数据，刷新适配器
     *
     * @param list
     */
    public void setListData(List<CommBean.ChildrenEntity> list) {

        // The adapter field is null until convert has run once, so this must be called after at
        // least one row is bound.
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

    //赞
    public void Priase(String cid, final TextView tv, final ImageView iv) {
        ComResultBean[] bean = new ComResultBean[1];
        bean[0] = new ComResultBean();
        // When nobody is signed in, the login screen opens and no request is made.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity((Activity) mContext);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(mContext));
        map.put("cid", cid);
        map.put("siteid", "1");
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
                        if (emptyEntity.code.equals("200")) {
                            // The new count comes from the server response rather than being
                            // incremented locally.
                            tv.setText(emptyEntity.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                        } else {
                            TUtils.toast(emptyEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("点赞失败");
                    }
                });

    }

    /**
     * Inner dialog for replying to a child comment. Being non-static, it reads the outer mContext,
     * spu, nid and type.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {

        EditText et_reply;
        TextView tv_send;
        CommBean.ChildrenEntity item;

        /**
         * Both constructors call init first. init does not touch item, so assigning item
         * afterwards in the second constructor is harmless.
         */
        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, CommBean.ChildrenEntity item) {
            super(context, themeResId);
            init();
            this.item = item;
        }


        private void init() {
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            // The display width is read here and later applied to the window's layout params, so
            // the dialog spans the full screen width.
            int width = wm.getDefaultDisplay().getWidth();

            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.et_reply_laout, null);
            this.setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Anchors the dialog to the bottom end of the screen, where the input row sits.
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);

            lp.width = width;
            dialogWindow.setAttributes(lp);
        }


        /**
         * The sign-in check runs before the empty check, so a signed-out user is sent to login
         * even with an empty field. Input is trimmed first, so whitespace-only text counts as
         * empty.
         */
        @Override
        public void onClick(View view) {

            String msg = et_reply.getText().toString().trim();
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else {
                if (msg.isEmpty()) {
                    TUtils.toast("请输入内容");
                } else {

                    LogUtils.e("cid----" + item.getUid());
                }
            }
        }

        /**
         * Posts a reply using the outer nid and type, with the caller's content and cid. It calls
         * spu.getUser().getUid() directly, so it needs a signed-in user.
         */
        private void sendComment(String content, String cid) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("nid", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("title", nid);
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
                            boolean b;
                            if ("200".equals(entity.code)) {
                                b = true;
                                LogUtils.i("200-->成功");
                            } else {
                                b = true;
                                LogUtils.i("200失败");
                            }
                            return b;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {

                        @Override
                        public void call(ComResultEntity entity) {

                            // Both codes show the server message. Only a "200" also clears the
                            // input field.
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
                            TUtils.toast("评论失败");
                        }
                    });
        }
    }


    /**
     * 举报
     */
    public SinglePicker ShowReport() {
        int i = (int) context.getResources().getDimension(R.dimen.x32);
        int i1 = (int) context.getResources().getDimension(R.dimen.x84);
        ArrayList<String> list = new ArrayList<>();
        list.add("淫秽色情");
        list.add("营销广告");
        list.add("恶意攻击谩骂");
        list.add("其他");
        SinglePicker<String> picker = new SinglePicker<>((Activity) context, list);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示上下两条线
        picker.setShadowVisible(true);
        picker.setTitleText("举报理由");
        picker.setTopHeight(50);
        picker.setTopLineColor(context.getResources().getColor(R.color.color_dddddd));
        picker.setTopLineHeight(1);
        picker.setTitleTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setCancelTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setSubmitTextSize(14);
        picker.setTitleTextSize(14);
        picker.setTextSize(14);
        // Starts on index 1, the second reason, rather than the first.
        picker.setSelectedIndex(1);//初始化选中条目
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setUnSelectedTextColor(context.getResources().getColor(R.color.color_a9a9a9));
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

            }
        });
        return picker;
    }

    //提交举报
    private void ReportUser(String uid, String content, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("optionsRadios", type);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .reportUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        boolean b;
                        if ("200".equals(entity.code)) {
                            b = true;
                            LogUtils.i("200-->成功");
                        } else {
                            b = false;
                            LogUtils.i("200失败");
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {

                    @Override
                    public void call(EmptyEntity entity) {

                        // Because of the filter above, only "200" responses arrive here, so in
                        // practice the first branch is the one taken.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("举报失败");
                    }
                });
    }
}
