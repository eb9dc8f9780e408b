/*
 * Shows the comments on one news item as an expandable list, with one group per top-level comment
 * and its replies as children. A logged-in user can reply to a comment or to a reply. initList
 * requests a page of comments, fills list and list_child, redraws, and expands every group. Each
 * reply goes through a ReplyDialog to sendComment, and reloadLater then reloads the list two
 * seconds later. The loading dialog shown before sending is closed by that reload's response. A
 * PRAISE broadcast redraws the list, and onDestroy cancels the list request and unregisters the
 * receiver.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.news.CommEntity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.adapter.NewsCommentExpandAdapter;
import cn.com.zennotor.client.module.news.dialog.ReplyDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.ActionbarUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * 评论页面
 */

public class CommentNewActivity extends ToolBarActivityWhite implements ExpandableListView.OnGroupClickListener, OnRefreshListener, View.OnLongClickListener, ExpandableListView.OnChildClickListener, NewsCommentExpandAdapter.onViewClick {
    /**
     * Page number sent with each list request; onRefresh sets it back to 1, and nothing else in
     * this class changes it.
     */
    private int Page = 1;
    private static final int PageSize = 15;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    /**
     * Built over list and list_child; the code changes those collections and then calls
     * notifyDataSetChanged to redraw.
     */
    NewsCommentExpandAdapter adapter;
    @BindView(R.id.expand_common)
    ExpandableListView expandableListView;
    @BindView(R.id.img_back_id)
    ImageView img_back_id;
    @BindView(R.id.back_toolbar)
    TextView back_toolbar;
    // newsbean 里面的字段
    private String nid, newsid, type, newstype;
    private List<CommBean> list;
    /**
     * Replies keyed by top-level comment cid. Each load puts one entry per comment, overwrites an
     * earlier entry with the same cid and keeps all others.
     */
    private Map<String, List<CommBean.ChildrenEntity>> list_child;
    LoginQuitBR br;
    /**
     * Broadcast action that LoginQuitBR listens for; sending it makes this screen redraw its list.
     */
    public static final String PRAISE = "PRAISE.COMMONT";

    @Override
    public int setMyContentView() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        // init must run first because it creates the adapter that the receiver registered next
        // calls on.
        init();
        initBroadCast();
        settitleBg();
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
    }

    private void initBroadCast() {
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PRAISE);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        activity.registerReceiver(br, filter);
    }

    private void init() {
        nid = getIntent().getStringExtra("nid");
        newsid = getIntent().getStringExtra("newsid");
        type = getIntent().getStringExtra("type");
        newstype = getIntent().getStringExtra("newstype");
        LogUtils.e("nid--" + nid + "--" + newsid + "--" + type + "--" + newstype);
        list = new ArrayList<>();
        list_child = new HashMap<>();
        adapter = new NewsCommentExpandAdapter(list, list_child, activity, nid, type, this);
        // The request starts before setAdapter, but its result is delivered on the main thread
        // after init returns, so the adapter is attached by then.
        initList();
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));

        // Replaces the listener set just above. Returning true consumes every group tap, so groups
        // can't be collapsed by tapping and stay as initList expanded them.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        swipe_layout.setOnRefreshListener(this);
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // 0 is the idle scroll state. The position saved here is restored once a reply has
                // been sent.
                if (i == 0) {
                    //此时处于空闲状态
                    position = expandableListView.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private void initList() {
        // A reload scheduled by reloadLater can fire after the activity is destroyed; this stops
        // it from starting a request then.
        if (mDestroyed) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nid", newsid);
        map.put("type", type);
        map.put("Page", "" + Page);
        map.put("PageSize", "15");
        map.put("siteid", "1");
        // A logged-in user is identified by uid, anyone else by a device UUID; only one of the two
        // is sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        } else {
            map.put("device", DeviceUtils.getMyUUID(activity));
        }
        LogUtils.e("nid--" + map.get("deivce") + newsid + " " + type + " " + Page + " " + "15" + " ");
        // Kept so onDestroy can unsubscribe. Each call overwrites the previous subscription, so
        // only the latest list request is cancelled there.
        mListSubscription = Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity commEntity) {
                        // Closes the loading dialog shown by the reply callbacks before
                        // sendComment; success and failure both close it.
                        disMissDialog();
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        // Only code "200" changes the list; any other code shows the server
                        // message and leaves the list as it was.
                        if (commEntity.code.equals("200")) {
                            setListData(commEntity.data);

                            // Stores each comment's replies under its cid so the adapter can find
                            // them for the group.
                            for (CommBean bean : commEntity.data) {
                                list_child.put(bean.getCid(), bean.getChildren());
                            }
                            adapter.notifyDataSetChanged();
                            // Expands every group so replies show without a tap.
                            for (int i = 0; i < list.size(); i++) {
                                expandableListView.expandGroup(i);
                            }
                        } else {
                            TUtils.toast(commEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Replaces the contents when mFlagRefresh is set and appends otherwise. mFlagRefresh is only
     * ever set to true in this class, so each load replaces the list. Example: a response of 15
     * comments leaves list at 15 items, whatever it held before.
     */
    public void setListData(List<CommBean> newList) {
        if (mFlagRefresh) {
            list.clear();
            list.addAll(newList);
            adapter.notifyDataSetChanged();
        } else {
            list.addAll(newList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts content as a reply to the comment with the given cid. A user must be logged in,
     * because the uid is read from spu.getUser(). type comes from newstype, and nid is sent again
     * as title.
     */
    private void sendComment(String content, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", newstype);
        map.put("title", nid);
        map.put("content", content);
        map.put("cid", cid);
        map.put("json_url", "fsdfsdfsfs");
        map.put("siteid", "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            @Override
            public void call(ComResultEntity entity) {
                // Both branches show the server's message, so success and rejection differ only in
                // its text.
                if ("200".equals(entity.code)) {
                    TUtils.toast(entity.msg);
                } else {
                    TUtils.toast(entity.msg);
                }
                // Returns the list to the position recorded at the last idle scroll.
                expandableListView.setSelection(position);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request shows a fixed failure toast, and the list position is not
                // restored.
                TUtils.toast("评论失败");
            }
        });
    }

    /**
     * First visible list position taken when the list last became idle.
     */
    int position;

    private Subscription mListSubscription;
    /**
     * Set in onDestroy and read by initList.
     */
    private boolean mDestroyed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before unsubscribing so that a delayed reload running later returns from initList
        // without a request.
        mDestroyed = true;
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        unregisterReceiver(br);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns false so long presses are not consumed.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        //点击了评论某个人
        try {
            // Replying needs a logged-in user; otherwise the login screen opens and a toast asks
            // the user to log in first.
            if (spu.getUser() != null) {
                CommBean commBean = list.get(groupPosition);
                final CommBean.ChildrenEntity child = commBean.getChildren().get(childPosition);
                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, child.getNickname(), new ReplyDialog.InputListener() {
                    @Override
                    public void inputstr(String content) {
                        showDialog();
                        // The reply text names the addressee before the content, and is posted
                        // under the reply's own cid, not its parent's.
                        sendComment("回复 " + child.getNickname() + " :" + content, child.getCid());
                        LogUtils.e("cid--" + child.getCid());
                        reloadLater();
                    }
                });
                dialog.show();
            } else {
                //调到登录页面
                Intent intent = new Intent(activity, LoginActivityNew.class);
                activity.startActivity(intent);
                TUtils.toast("请先登录");

            }
        } catch (Exception e) {
            // Any exception here, such as a position outside list or outside the children list, is
            // printed, and the tap still counts as handled.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reloads the list from page 1 2 s after a reply is sent, whether or not the send has finished
     * by then. The list is emptied before the response arrives.
     */
    private void reloadLater() {
        swipe_layout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting the flag makes the response finish the refresh header and replace the
                // list.
                mFlagRefresh = true;
                list.clear();
                initList();
                adapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    @Override
    public boolean onGroupClick(final ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Opens a reply dialog with no addressee name; the content is posted unchanged under the
        // group's cid.
        final CommBean commBean = list.get(groupPosition);
        ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String content) {
                showDialog();
                sendComment(content, commBean.getCid());
                LogUtils.e("cid--" + commBean.getCid());
                reloadLater();

            }
        });
        dialog.show();

        //点击回复某一个人

        return true;
    }

    /**
     * Adapter callback carrying a group position. It checks for a logged-in user, shows the
     * commenter's nickname in the dialog, and posts the content unchanged under the group's cid.
     */
    @Override
    public void OnClicker(int position) {
        //点击了评论了某一个人
        if (spu.getUser() != null)

        {
            final CommBean commBean = list.get(position);
            ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, commBean.getNickname(), new ReplyDialog.InputListener() {

                @Override
                public void inputstr(String content) {
                    showDialog();
                    sendComment(content, commBean.getCid());
                    LogUtils.e("cid--" + commBean.getCid());
                    reloadLater();

                }
            });
            dialog.show();
        } else

        {
            //去登录
            Intent intent = new Intent(activity, LoginActivityNew.class);
            activity.startActivity(intent);
            TUtils.toast("请先登录");
        }

    }

    /**
     * True while a load should replace the list and finish the pull-to-refresh header.
     */
    private boolean mFlagRefresh = true;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page goes back to 1 so the reload fetches the first page.
        Page = 1;
        mFlagRefresh = true;
        initList();
    }


    /**
     * Redraws the list when a PRAISE broadcast arrives. The filter registered in initBroadCast
     * admits only that action, so the check inside is a second guard.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PRAISE)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
