/*
 * Shows a paged, pull-to-refresh list of comments for one news item and lets a signed-in user post
 * a comment or a reply. onCreate reads the news identifiers from the Intent and builds the list.
 * It then loads page 1 through initList, whose results showCommentResultData either replaces or
 * appends. A broadcast receiver, registered in onCreate and unregistered in onDestroy, sets the
 * reply target (CID) or bumps a reply's praise count. sendComment posts the input and, on success,
 * reloads from page 1. The shared Page counter is what ties refresh, load-more and posting
 * together.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.news.CommEntity;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.module.news.adapter.NewsCommentAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.ActionbarUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 评论的列表
 */
public class CommentActivity extends ToolBarActivityWhite {
    /**
     * nid goes to the adapter, newsid is sent as "nid" when listing, type is used only when
     * listing, and newstype is used for the adapter and for posting.
     */
    private String nid, newsid, type, newstype;
    /**
     * CID is the comment being replied to; null means the next post is a top-level comment.
     */
    private String CID, USERNANME;
    private List<CommBean> list = new ArrayList<>();
    private NewsCommentAdapter mAdapter;
    /**
     * Public action names, so the adapter or other screens can broadcast a reply request or a
     * praise update to this screen.
     */
    public static String SEND_MSG = "com.hdkj.guangxi.sendmsg";
    public static String PRASE = "com.hdkj.guangxi.priase";
    private GetUserInfo getUserInfobr;
    private int position;
    private static final int PageSize = 15;
    /**
     * 1-based page for the next list request; load-more moves it forward, and refresh, posting or
     * a failed load-more move it back.
     */
    private int Page = 1;
    private int f_position;
    private boolean isRePlyUSer = false;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;
    @BindView(R.id.img_back_id)
    ImageView img_back_id;
    @BindView(R.id.ll_empty)
    ImageView ll_empty;
    @BindView(R.id.back_toolbar)
    TextView back_toolbar;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collection_activity;
    private NewsDetailBean ndb;

    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the vendor-specific status bar helpers for dark icons so they stay visible on the
        // white toolbar.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        init();
        initBR();
        settitleBg();
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
        // et_send and tv_send come from the base activity and are only shown on this screen.
        et_send.setVisibility(View.VISIBLE);
        tv_send.setVisibility(View.VISIBLE);
    }

    private void initBR() {
        getUserInfobr = new GetUserInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SEND_MSG);
        filter.addAction(PRASE);
        activity.registerReceiver(getUserInfobr, filter);
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after unregistering so a second pass cannot unregister the same
        // receiver again.
        if (getUserInfobr != null) {
            activity.unregisterReceiver(getUserInfobr);
            getUserInfobr = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_send)
    public void Send(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Posting needs a logged-in user; without one, the login screen opens instead.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    sendComment(et_send.getText().toString().trim(), CID);
                }
                break;
            default:
                break;
        }
    }

    private void init() {
        nid = getIntent().getStringExtra("nid");
        newsid = getIntent().getStringExtra("newsid");
        ndb = (NewsDetailBean) getIntent().getSerializableExtra("newsbean");
        type = getIntent().getStringExtra("type");
        newstype = getIntent().getStringExtra("newstype");
        int height = (int) getResources().getDimension(R.dimen.x2);
        // Emptying the input cancels any reply target, so the next post is a top-level comment.
        et_send.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    isRePlyUSer = false;
                    CID = null;
                    et_send.setHint("");
                }
            }
        });
        mAdapter = new NewsCommentAdapter(list, nid, newstype, activity);
        recyclerview_comm.addItemDecoration(new RecycleViewDivider(activity, 0, height, getResources().getColor(R.color.color_e8e8e8)));
        // The adapter calls mLoadMoreListener when recyclerview_comm scrolls to its end; the
        // refresh layout's own load-more is turned off below, so paging is driven only by the
        // adapter.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, recyclerview_comm);
        recyclerview_comm.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview_comm.setAdapter(mAdapter);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setEnableLoadmore(false);
        swipe_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the list.
                Page = 1;
                initList(true);
            }
        });
        initList(true);
    }

    /**
     * 获取评论信息
     */
    private void initList(final boolean isRefresh) {
        // Builds the query for the current Page with a fixed PageSize of 15; uid is added only
        // when a user is logged in.
        Map<String, String> map = new HashMap<>();
        map.put("nid", newsid);
        map.put("type", type);
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        map.put("siteid", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("deivce", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommEntity>() {
            @Override
            public void call(CommEntity commEntity) {
                CommentActivity.this.showCommentResultData(isRefresh, commEntity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure a refresh just stops its spinner, while a load-more undoes its
                // increment so the same page is asked for again (page 3 fails → Page back to 2,
                // and the next load-more asks for 3 again).
                disMissDialog();
                if (isRefresh) {
                    swipe_layout.finishRefresh();
                } else {
                    Page = Page - 1;
                }
                mAdapter.loadMoreComplete();
            }
        });
    }

    private void showCommentResultData(boolean isRefresh, CommEntity commEntity) {
        disMissDialog();
        // The refresh spinner is stopped before the response code is checked, so it stops on error
        // codes as well.
        if (isRefresh) {
            swipe_layout.finishRefresh();
        }
        if (commEntity.code.equals("200")) {
            ll_empty.setVisibility(View.GONE);
            // Code "200": a refresh replaces the whole list, and a load-more appends; a null data
            // on load-more ends paging.
            if (isRefresh) {
                mAdapter.setNewData(commEntity.data);
            } else {
                if (commEntity.data != null) {
                    mAdapter.addData(commEntity.data);
                } else {
                    mAdapter.loadMoreEnd(true);
                }
            }
        } else {
            // Non-200 on the first page shows the empty image; on a later page it shows the server
            // message as a toast instead. Both cases end paging.
            if (Page == 1) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                TUtils.toast(commEntity.msg);
                ll_empty.setVisibility(View.GONE);
            }
            mAdapter.loadMoreEnd(true);
        }
        mAdapter.loadMoreComplete();
    }

    /**
     * 加载更多监听
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Advances Page before the request; initList's error path reverts it if the request
            // fails.
            Page = Page + 1;
            initList(false);
        }
    };

    public class GetUserInfo extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reply request: store the target comment id and author, and prefill the input with
            // "回复：" and the name. Because the text is now non-empty, the watcher keeps CID.
            if (action.equals(SEND_MSG)) {
                CID = intent.getStringExtra("cid");
                USERNANME = intent.getStringExtra("username");
                et_send.setText("回复：" + USERNANME);
            } else if (action.equals(PRASE)) {
                // Praise update: f_position picks a top-level comment and position picks one of
                // its children; both default to 0 if the extras are missing.
                f_position = intent.getIntExtra("f_position", 0);
                position = intent.getIntExtra("position", 0);
                String count = mAdapter.getItem(f_position).getChildren().get(position).getPraise();
                // The count is kept as a string, so it is parsed, incremented and stored back ("4"
                // → "5"), and the child is marked as praised with "1".
                int cou = Integer.parseInt(count);
                mAdapter.getItem(f_position).getChildren().get(position).setPraise(cou + 1 + "");
                mAdapter.getItem(f_position).getChildren().get(position).setIspraise("1");
            }
        }
    }

    private void sendComment(String content, String cid) {
        showDialog();
        Map<String, String> map = new HashMap<>();
        // Uses the news bean from the Intent for the id, title and URL, not the nid/newsid extras;
        // spu.getUser() is not null here because Send checks it first.
        map.put("nid", ndb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", newstype);
        // Retrofit refuses a null field, so a top-level comment goes without cid.
        if (cid != null) {
            map.put("cid", cid);
        }
        map.put("content", content);
        map.put("title", ndb.getTitle());
        map.put("json_url", ndb.getNewsurl());
        map.put("siteid", "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        disMissDialog();
                        // On success, clearing the input also clears CID through the text watcher.
                        // Page is reset to 1 and a "Comment" action is reported with the title and
                        // URL. Finally the list is reloaded as a refresh so the new comment
                        // appears.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                            et_send.setText("");
                            ll_empty.setVisibility(View.GONE);
                            Page = 1;
                            Map<String, Object> maps = new HashMap<String, Object>();
                            maps.put("name", ndb.getTitle());
                            maps.put("ep", ndb.getNewsurl());
                            MyBFDAgentUtils.reportAction(activity, "Comment", maps);
                            initList(true);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                        disMissDialog();
                    }
                });
    }

}
