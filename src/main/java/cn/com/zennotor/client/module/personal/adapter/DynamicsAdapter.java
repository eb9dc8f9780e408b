/*
 * Lists a user's comment activity, one item_dynamic row per CommBean, showing the commenter, the
 * comment text, the like count and a link to the original article. convert binds a row and
 * installs click handlers: the like area sends a praise request through Priase, the level label
 * opens LevelActivity, and the article title goes through OnClick, which picks a news screen from
 * the article's rtype and contenttype. Each bind also copies the row's nid and type into shared
 * fields, and the inner ReplyDialog reads them when it posts a reply through sendComment. Network
 * calls run on the io scheduler, and their results arrive on the Android main thread, where the
 * toasts and view updates happen.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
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
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsHtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.module.personal.acticity.LevelActivity;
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
 * 对应自定义item
 */

public class DynamicsAdapter extends BaseMultiItemQuickAdapter<CommBean, BaseViewHolder> {
    /**
     * Context given at construction. The click handlers cast it to Activity for the transition
     * animation, so it must be an Activity.
     */
    private Context context;
    private List<CommBean.ChildrenEntity> list;
    private SPUtil spu = SPUtil.getInstance();
    /**
     * nid and type are rewritten with the bound row's values on every bind; ReplyDialog passes
     * these fields to sendComment.
     */
    private String nid, cid, type;
    /**
     * Set in OnClick when a destination screen is chosen; startActivity runs only when it is true.
     */
    private boolean flag;

    public DynamicsAdapter(List<CommBean> data, Context context) {
        super(data);
        this.context = context;
        list = new ArrayList<>();
        // Only view type 0 is registered, so every CommBean must report type 0 to get a layout.
        addItemType(0,  R.layout.item_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommBean item) {
        //判断是否认证过
        if(item.getMediatype().equals("1")){
            // The badge shows for mediatype "1". Both branches set visibility because rows are
            // recycled, and getMediatype must not return null.
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()){
            case 0:
                nid = item.getData().getNid();
                type = item.getData().getType();
                Glide.with(mContext).load(item.getAvatar_path()).into(((ImageView) helper.getView(R.id.iv_user_comm)));
                helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
                helper.setText(R.id.tv_lv_comm, item.getUlevel());
                helper.setText(R.id.tv_content_comm, item.getData().getComment());
                helper.setText(R.id.tv_time_comm, item.getCreate_time());
                helper.setText(R.id.tv_dianzan_comm, item.getData().getP_num());
                helper.setText(R.id.tv_title, "原文：" + item.getData().getTitle());

                final ImageView iv_Praise = (ImageView) helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = (TextView) helper.getView(R.id.tv_dianzan_comm);
                // The like state comes from ispraise: "0" gives the grey count and plain icon, and
                // any other value gives the red count and selected icon.
                if (item.getData().getIspraise().equals("0")) {
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.dianzan);
                } else {
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                    iv_Praise.setImageResource(R.drawable.dianzan_selected);
                }
                // Reply taps go to the adapter's child-click listener instead of being handled
                // here.
                helper.addOnClickListener(R.id.tv_reply_comm);
                helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A praise request is sent only while the item is not yet liked; on
                        // success, Priase replaces the count text with the server's number.
                        if("0".equals(item.getData().getIspraise())){
                            Priase(item.getData().getCid(), tv_Praise, iv_Praise);
                        }else{
                            TUtils.toast("您已点赞");
                        }

                    }
                });

                helper.getView(R.id.tv_lv_comm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //等级查询
                        Intent intent = new Intent(context,LevelActivity.class);
                        // The commenter's uid is passed as the uid extra.
                        intent.putExtra("uid",item.getUid());
                        mContext.startActivity(intent);
                        AAnim.ActivityStartAnimation((Activity) context);
                    }
                });
                helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });

                break;
        }
    }

    /**
     * Builds a NewsBean and the extras (rvalue, tid, nid, from=history) from the comment's
     * article, then chooses the target screen. The order of checks matters. rtype 1 opens the
     * detail screen, 2 the album, and 4, 7, 3 or 11 the HTML screen. Only other rtypes look at
     * contenttype, where 6 opens the HTML screen. After that, rtype 6 opens video and anything
     * else opens detail. For example, rtype "6" with contenttype "6" lands on NewsHtmlActivity,
     * not the video screen.
     */
    private void OnClick(CommBean item){
        Intent intent = new Intent();
        NewsBean nb = new NewsBean();
        nb.setNid(item.getData().getNid());
        nb.setImgs(item.getData().getImgs());
        nb.setTid(item.getData().getTid());
        nb.setTitle(item.getData().getTitle());
        intent.putExtra("rvalue", item.getData().getRvalue());
        intent.putExtra("tid",item.getData().getTid());
        intent.putExtra("newbean", nb);
        intent.putExtra("nid", item.getData().getNid());
        intent.putExtra("from","history");
        if ("1".equals(item.getData().getRtype())) {
            flag =true;
            intent.setClass(mContext, NewsDetailActivity.class);
        } else if ("2".equals(item.getData().getRtype())) {
            flag =true;
            intent.setClass(mContext, NewsAlbum_Activity.class);
        }else if ("4".equals(item.getData().getRtype()) || "7".equals(item.getData().getRtype()) || "3".equals(item.getData().getRtype()) || "11".equals(item.getData().getRtype())) {
            flag =true;
            intent.setClass(mContext, NewsHtmlActivity.class);
        }  else {
            if ("6".equals(item.getData().getContenttype())) {
                flag =true;
                intent.setClass(mContext, NewsHtmlActivity.class);
            } else {
                if ("6".equals(item.getData().getRtype())) {
                    flag =true;
                    intent.setClass(mContext, NewsVideoActivity.class);
                } else {
                    flag =true;
                    intent.setClass(mContext, NewsDetailActivity.class);
                }
            }
        }
        if(flag){
            mContext.startActivity(intent);
            // The transition animation runs right after startActivity and needs context to be an
            // Activity.
            AAnim.ActivityStartAnimation((Activity) context);
        }
    }

    //点赞
    public void Priase(String cid, final TextView tv, final ImageView iv) {
        // Sends a praise for comment cid. On code 200, it writes the returned count into tv and
        // switches tv and iv to the liked look. Other codes toast the server's message, and
        // transport errors toast a fixed failure text. A logged-in user is required, since the uid
        // is read without a null check.
        final ComResultBean[] resultBean = {new ComResultBean()};
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(mContext));
        map.put("cid", cid);
        map.put("siteid", "1");
        // Responses are buffered under backpressure. The call runs on io and is observed on the
        // main thread, so the view changes in the subscriber run on the UI thread.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity emptyEntity) {
                        // Every response passes, so both success and error codes reach the
                        // subscriber.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity emptyEntity) {
                        LogUtils.e("code---" + emptyEntity.code);
                        if (emptyEntity.code.equals("200")) {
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
     * Bottom-aligned reply input dialog. Its send button posts the typed text as a comment, using
     * the adapter's shared cid, nid and type fields.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {
        EditText et_reply;
        TextView tv_send;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }


        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
            init();
        }

        private void init() {
            // Sizes the dialog to the default display width and anchors it to the bottom end. The
            // layout params are read from the window and written back so the width takes effect.
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }

        @Override
        public void onClick(View view) {
            // The login check comes first because sendComment reads the current user's uid. A
            // logged-out user is sent to the login screen, and empty or whitespace-only text is
            // rejected with a toast.
            String msg = et_reply.getText().toString().trim();
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else {
                if (msg.isEmpty()) {
                    TUtils.toast("请输入内容");
                } else {
                    sendComment(msg, cid, nid, type);
                }
            }
        }


        /**
         * 发评论
         */
        private void sendComment(String content, String cid, String nid, String type) {
            // Request fields come from the arguments and the current user; siteid is fixed to "1",
            // the same as in Priase.
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("title", nid);
            map.put("content", content);//评论内容
            map.put("cid", cid);
            map.put("json_url","fsdfsdfsfs");
            map.put("siteid", "1");
            /**
             * 发表评论
             */
            Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            // The filter only logs the code and lets every response through; the
                            // subscriber decides what to show.
                            LogUtils.i("200-->" + entity.code);
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return true;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                        @Override
                        public void call(ComResultEntity entity) {
                            // On success the input box is cleared; in either case the server's
                            // message is toasted.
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
}
