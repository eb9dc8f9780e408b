/*
 * Binds a news article's comments to an expandable list. Each top-level CommBean is a group, and
 * its replies are the children, found in a map keyed by the parent's cid. Group and child rows
 * reuse their views through holder objects kept in the view tag, and they set their click handlers
 * again on every bind. Tapping the like area sends a praise request through Rx on an IO thread,
 * then updates the model and the row on the main thread. Long-pressing a group's text offers copy,
 * or a report picker that posts a report. The inner reply dialog posts a reply under a parent cid,
 * using the adapter's nid, type and shared SPUtil.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.usercenter.EmptyEntity;
import cn.com.zennotor.client.module.news.dialog.CommPop;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 可折叠新闻详情评论
 */
public class NewsCommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Top-level comments in display order; a group position is an index into this list.
     */
    private List<CommBean> list_parent;
    /**
     * Replies keyed by the parent comment's cid. A parent with no entry here shows no children.
     */
    private Map<String, List<CommBean.ChildrenEntity>> list_child;
    /**
     * Cast to Activity when starting pages, animations, popups and pickers, so the adapter must be
     * built with an Activity.
     */
    private Context context;
    /**
     * Shared preferences helper. A null user means nobody is logged in, so praise requests then go
     * out without a uid.
     */
    private SPUtil spu;
    /**
     * Article id and comment type, read only by ReplyDialog.sendComment when a reply is posted.
     */
    private String nid;
    private String type;
    /**
     * Caller's handler for the reply button; it receives the group position of the tapped comment.
     */
    private onViewClick onViewClick;
    /**
     * Keeps the caller's list and map by reference. After the caller changes them,
     * notifyDataSetChanged lets the list pick up the new data.
     */
    public NewsCommentExpandAdapter(List<CommBean> list_parent, Map<String, List<CommBean.ChildrenEntity>> list_child, Context context, String nid, String type, onViewClick onViewClick) {
        this.list_parent = list_parent;
        this.list_child = list_child;
        this.context = context;
        spu = SPUtil.getInstance();
        this.nid = nid;
        this.type = type;
        this.onViewClick = onViewClick;
    }
    @Override
    public int getGroupCount() {
        // One group per top-level comment; an empty list yields an empty view.
        return list_parent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception gives zero instead of crashing the list. For example, a parent whose cid
        // has no key in list_child makes size() throw on null, and that group then reports 0
        // children.
        int size;
        try{
            String cid = list_parent.get(groupPosition).getCid();
            size = list_child.get(cid).size();
        }catch (Exception e){
            e.printStackTrace();
            size = 0;
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Finds the reply list through the parent's cid, so getChildrenCount and this method
        // always read the same list.
        List<CommBean.ChildrenEntity> childs = list_child.get(list_parent.get(groupPosition).getCid());
        return childs!=null?childs.get(childPosition):null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false: an id is not tied to
        // a comment once the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // One group layout, so any recycled group view carries a ParentViewHolder in its tag. The
        // same holds for children with ChildViewHolder.
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ParentViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored in its tag, which saves repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_parent, null);
            holder = new ParentViewHolder();
            holder.iv_touxiang = (CircleImageView) convertView.findViewById(R.id.iv_user_comm);
            holder.iv_dianzan = (ImageView) convertView.findViewById(R.id.iv_dianzan);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_comm);
            holder.tv_dianzan = (TextView) convertView.findViewById(R.id.tv_dianzan_comm);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_comm);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_comm);
            holder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply_comm);
            holder.tv_lv = (TextView) convertView.findViewById(R.id.tv_lv_comm);
            holder.ll_dianzan = (LinearLayout) convertView.findViewById(R.id.ll_dianzan);
            holder.ll_user = (LinearLayout) convertView.findViewById(R.id.ll_user);
            holder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            holder.vip = (ImageView) convertView.findViewById(R.id.vip);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        // Handlers are set again on every bind because a recycled row may now show a different
        // comment. Each handler captures this bind's obj and holder.
        final CommBean obj = list_parent.get(groupPosition);
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 praises the parent comment. The request is asynchronous, so the blank
                // praise set on the next line is in place before the response. On success the
                // server's count overwrites it; on failure it stays blank.
                Priase(null,obj,0, holder.tv_dianzan, holder.iv_dianzan);
                obj.setPraise("");
            }
        });

        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Reply handling is left to the caller, which gets only the group position and
                    // can look up the comment through getGroup.
                    onViewClick.OnClicker(groupPosition);
            }
        });
        holder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Mediatype "1" opens the subscription detail page with the id under "focusUid".
                // Any other value opens the personal page under "uid".
                if("1".equals(obj.getMediatype())){
                    intent.putExtra("focusUid", obj.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                }else {
                    intent.putExtra("uid", obj.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }
                context.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });

        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Greys the text while the popup is open, as a sign of which comment is being
                // acted on.
                holder.tv_content.setBackgroundColor(context.getResources().getColor(R.color.color_d4d4d4));
                // Reads the text now so that copy and report use what this row showed when it was
                // pressed.
                final String msg = holder.tv_content.getText().toString();
                CommPop cp = new CommPop((Activity) context,holder.tv_content, new CommPop.OnClickListeners() {
                    @Override
                    public void OnClicked(View v) {
                        switch (v.getId()) {
                            case R.id.tv_copy:
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(msg);
                                TUtils.toast("已复制");
                                break;
                            case R.id.tv_report:
                                // The picked index (0 to 3, in the order ShowReport adds the
                                // reasons) is sent as a string together with the comment author's
                                // uid.
                                SinglePicker picker = ShowReport();
                                picker.setOnItemPickListener(new OnItemPickListener<String>() {
                                    @Override
                                    public void onItemPicked(int index, String item) {
                                        ReportUser(obj.getUid(),msg,""+index);
                                    }
                                });
                                picker.show();
                                break;
                        }
                    }
                });
                cp.showAsPullUp(holder.tv_content,0,0);
                // Returning true consumes the long press, so no normal click fires after it.
                return true;
            }
        });
        try{
            // Only IndexOutOfBoundsException is caught below. Any other exception, such as a null
            // praise flag, still ends the bind.
            Glide.with(context).load(obj.getAvatar_path()).into(holder.iv_touxiang);
            // The nickname goes through TextUtils.getLengthText with a limit of 8.
            holder.tv_name.setText(TextUtils.getLengthText(obj.getNickname(),8));
            holder.tv_lv.setText(obj.getUlevel());
            holder.tv_dianzan.setText(obj.getPraise());
            holder.tv_content.setText(obj.getContent());
            holder.tv_time.setText(obj.getDateline());
            if("1".equals(obj.getMediatype())){
                holder.vip.setVisibility(View.VISIBLE);
            }else {
                holder.vip.setVisibility(View.GONE);
            }
            // Praise flag "0" means not yet praised: grey count and plain icon. Any other value
            // shows the red count and the selected icon. This matches what Priase sets after a
            // successful like.
            if (obj.getIspraise().equals("0")) {
                holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.iv_dianzan.setImageResource(R.drawable.dianzan);
            } else {
                holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_df3031));
                holder.iv_dianzan.setImageResource(R.drawable.dianzan_selected);
            }

        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comm_recycler, null);
            holder = new ChildViewHolder();
            holder.iv_dianzan = (ImageView) convertView.findViewById(R.id.iv_dianzan);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_comm_recycler);
            holder.tv_dianzan = (TextView) convertView.findViewById(R.id.tv_dianzan_comm);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_comm_recycler);
            holder.tv_lv = (TextView) convertView.findViewById(R.id.tv_lv_comm_recycler);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_comm_recycler);
            holder.ll_dianzan = (LinearLayout) convertView.findViewById(R.id.ll_dianzan);
            holder.ll_user = (LinearLayout) convertView.findViewById(R.id.ll_user);
            holder.vip = (ImageView) convertView.findViewById(R.id.vip);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Takes the reply through getChild, so it is found under the parent's cid just like the
        // count.
        final CommBean.ChildrenEntity obj = (CommBean.ChildrenEntity) getChild(groupPosition,childPosition);
        if("1".equals(obj.getMediatype())){
            holder.vip.setVisibility(View.VISIBLE);
        }else {
            holder.vip.setVisibility(View.GONE);
        }
        holder.tv_name.setText(TextUtils.getLengthText(obj.getNickname(),8));
        holder.tv_dianzan.setText(obj.getPraise());
        holder.tv_content.setText(obj.getContent());
        holder.tv_time.setText(obj.getDateline());
        holder.tv_content.setText(obj.getContent());
        if (obj.getIspraise().equals("0")) {
            holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.iv_dianzan.setImageResource(R.drawable.dianzan);
        } else {
            holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_df3031));
            holder.iv_dianzan.setImageResource(R.drawable.dianzan_selected);
        }
        // Copied to a final local so the anonymous click handler can use the holder.
        final ChildViewHolder finalHolder = holder;
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 praises the reply; the parent argument stays null because Priase reads
                // only the one that matches the type.
                Priase(obj,null,1, finalHolder.tv_dianzan, finalHolder.iv_dianzan);
            }
        });

        holder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The same profile routing as group rows: mediatype "1" leads to the subscription
                // page, any other value to the personal page.
                if("1".equals(obj.getMediatype())){
                    intent.putExtra("focusUid", obj.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                }else {
                    intent.putExtra("uid", obj.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }
                context.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can be selected, so the list delivers child click events to its listeners.
        return true;
    }

    /**
     * Caches a group row's subviews. The row's vip icon shows only for mediatype "1".
     */
    class ParentViewHolder {
        CircleImageView iv_touxiang;
        ImageView iv_dianzan;
        TextView tv_name ;
        TextView tv_dianzan ;
        TextView tv_time ;
        TextView tv_content ;
        TextView tv_reply;
        TextView tv_lv ;
        LinearLayout ll_dianzan ;
        LinearLayout ll_user ;
        LinearLayout ll_reply;
        ImageView vip;


    }

    /**
     * Caches a reply row's subviews. getChildView fills only some of these fields.
     */
    class ChildViewHolder {
        CircleImageView iv_touxiang;
        ImageView iv_dianzan;
        TextView tv_name ;
        TextView tv_dianzan ;
        TextView tv_time ;
        TextView tv_content ;
        TextView tv_reply;
        TextView tv_lv ;
        LinearLayout ll_dianzan ;
        LinearLayout ll_user ;
        ImageView vip;

    }

    /**
     * type 0 praises the parent comment `obj`; type 1 praises the child `child`. Only the argument
     * matching type is dereferenced, so the other may be null. Any other type sends no cid. tv and
     * iv are the views of the row that was tapped.
     */
    public void Priase(final CommBean.ChildrenEntity child, final CommBean obj, final int type,
                       final TextView tv, final ImageView iv){
        // Request parameters: uid only when logged in, always the device id, the cid picked by
        // type, and site "1".
        Map<String, String> map = new HashMap<>();
        if(spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(context));
        if(type == 0){
            map.put("cid",obj.getCid());
        }else if(type == 1){
            map.put("cid",child.getCid());
        }
        map.put("siteid","1");

        // The call runs on an IO thread and its result is handled on the main thread, where the
        // views can be touched. The filter passes every response, so both success and error codes
        // reach the subscriber.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map))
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
                        LogUtils.e("code---"+emptyEntity.code);
                        // On code "200" the server's count is written to both the row and the
                        // model and the praise flag becomes "1". A later rebind then draws the
                        // same red, selected state.
                        if(emptyEntity.code.equals("200")){
                            tv.setText(emptyEntity.data.getPraisenum());
                            if(type ==1) {
                                child.setPraise(emptyEntity.data.getPraisenum());
                                child.setIspraise("1");
                            }else if(type ==0) {
                                obj.setPraise(emptyEntity.data.getPraisenum());
                                obj.setIspraise("1");
                            }
                            tv.setTextColor(context.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            // Broadcasts the "PRAISE.COMMONT" action so other registered receivers
                            // learn that a comment was praised.
                            Intent intent2 = new Intent();
                            intent2.setAction("PRAISE.COMMONT");
                            context.sendBroadcast(intent2);
                        }else {
                            // A response that is not "200" shows the server's message, and the
                            // views stay as they were.
                            TUtils.toast(emptyEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures show a fixed "like failed" toast.
                        TUtils.toast("点赞失败");
                    }
                });
    }

    public SinglePicker ShowReport() {
        int lineHeight = (int) context.getResources().getDimension(R.dimen.x32);
        int textSize = (int) context.getResources().getDimension(R.dimen.x84);
        // Report reasons. Their list positions are the values sent as optionsRadios: 0 obscene, 1
        // advertising, 2 abuse, 3 other.
        ArrayList<String> list = new ArrayList<>();
        list.add("淫秽色情");
        list.add("营销广告");
        list.add("恶意攻击谩骂");
        list.add("其他");
        // Needs an Activity context; the picker is returned unshown so that the caller can attach
        // its pick listener before calling show.
        SinglePicker<String> picker = new SinglePicker<>((Activity) context, list);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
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
        // Preselects index 1, the advertising reason, when the wheel opens.
        picker.setSelectedIndex(1);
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

    /**
     * Callback for the reply button in group rows.
     */
    public interface onViewClick{
        void OnClicker(int position);
    }

    private void ReportUser(String uid,String content,String type ) {
        Map<String, String> map = new HashMap<>();
        // Sends the reported user's uid, the reason index and site "1".
        map.put("uid", uid);
        map.put("optionsRadios", type);
        map.put("siteid","1");
        Factory.provideHttpService().reportUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    // Only code "200" passes the filter, so the subscriber below runs only for
                    // successful reports. Other codes are only logged.
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        LogUtils.i("200-->"+ entity.code);
                        if ("200".equals(entity.code)){
                            LogUtils.i("200-->成功");
                            return true;
                        }else{
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity entity) {
                        if("200".equals(entity.code)){
                            // Shows the server's message for the accepted report.
                            TUtils.toast(entity.msg);
                        }else{
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Reply input dialog, declared as an inner class so that it can use the adapter's context,
     * spu, nid and type. cid names the parent comment that the reply goes under.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener{
        EditText et_reply;
        TextView tv_send;
        String cid,nicName;//父类评论id
        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId,String cid,String nicName) {
            super(context, themeResId);
            this.cid = cid;
            this.nicName = nicName;
            init();
        }

        /**
         * Inflates the reply layout, fills the input with a "回复 nickname：" prefix and docks the
         * window at the bottom end at full screen width.
         */
        private void init(){
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // The screen width from the default display, used below as the dialog's width.
            int width = wm.getDefaultDisplay()
                    .getWidth();
            View view = LayoutInflater.from(context).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);
            et_reply.setText("回复 " + nicName + "：");
            Window dialogWindow = getWindow();
            // 获取窗口对象的参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);// 设置dialog在布局中的位置
            lp.width = width;

            dialogWindow.setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            // Trims the input and moves the cursor to its end before sending.
            CharSequence msg1 = et_reply.getText().toString().trim();
            if (msg1 instanceof Spannable) {
                Spannable spanText = (Spannable) msg1;
                Selection.setSelection(spanText, msg1.length());
            }
            String msg = et_reply.getText().toString().trim();
            et_reply.setSelection(msg.length());
            // Someone who is not logged in goes to the login page, and nothing is sent.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) context);
            } else {
                // The input starts with the reply prefix, so it is empty only if the user deleted
                // it all.
                if (msg.isEmpty()) {
                    TUtils.toast("请输入内容");
                }else {
                   sendComment(msg,cid);
                }
            }
        }
        private void sendComment(String content,String cid) {
            // Posts the reply with the article id as both nid and title, the logged-in uid, the
            // adapter's type, the text, the parent cid and site "1". The caller has already
            // checked login, so getUser is not null here.
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("title", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("content",content);
            map.put("cid",cid);
            map.put("json_url", "fsdfsdfsfs");
            map.put("siteid","1");
            Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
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
                            // On code "200" the input is cleared so the same text is not sent
                            // twice; other codes only show the server's message.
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

                            // A network or parsing failure shows a fixed "comment failed" toast,
                            // and the typed text is kept.
                            TUtils.toast("评论失败");
                        }
                    });
        }
    }
}
