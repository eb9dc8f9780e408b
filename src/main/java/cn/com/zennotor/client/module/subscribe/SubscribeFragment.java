/*
 * Shows a paged list of NewsBean items from the subscription-list service, with pull-to-refresh,
 * load-more and header views above the list. A load starts from initData when the argument
 * position is 0, or from init, and both fetch the list and the flash carousel. onRefresh resets
 * page to 1, and onLoadMoreRequested increments it. The mFlagRefresh flag is set before each
 * getServerList call and decides whether the response replaces the adapter data or is appended to
 * it. topnum counts the header views, so data index i maps to adapter position topnum + i when a
 * PraiseEvent updates an item.
 */
package cn.com.zennotor.client.module.subscribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsFlashDataEntity;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.subscribe.MySubscribeEntity;
import cn.com.zennotor.client.model.subscribe.MySubscribeNewsData;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.view.SubscribeTopView;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeMyAdapterNew;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own refresh, item-child-click and load-more listener, so the swipe layout
 * and the adapter call back into these methods.
 */
public class SubscribeFragment extends NewsBaseFragment
        implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private TopViewPagerView topViewPagerView;
    private SubscribeTopView topView;
    /**
     * Sent as PageSize with every list request.
     */
    private static final int pageSize = 15;
    private static final int TOTAL_COUNTER = 18;
    /**
     * Number of header views in the adapter: 1 after initAdapter, and one more once getFlash adds
     * the carousel.
     */
    private int topnum = 0;
    private SubscribeMyAdapterNew adapter;
    /**
     * Stays -1 until initData reads the argument; setUserVisibleHint skips reporting while it is
     * still -1.
     */
    private int position = -1;
    /**
     * Page number sent with each request, starting at 1. It is incremented before a load-more and
     * decremented when that load fails.
     */
    private int page = 1;
    private boolean isRefresh = false;
    private boolean isErr;
    /**
     * True for a first load or a pull refresh, where the data is replaced. False for a load-more,
     * where the data is appended.
     */
    private boolean mFlagRefresh;
    private String mTitle;
    private LoginQuitBR br;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    /**
     * Cleared on the first successful flash response, so the carousel header is added only once.
     */
    private Boolean isFirstLoadFlash = true;
    private boolean isfirstload = true;


    /**
     * Stores position in the arguments bundle, and initData reads it back from there.
     */
    public static SubscribeFragment newInstance(int position) {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SubscribeFragment() {
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_daren_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");
        // Paired with unregisterReceiver in onDestroy, so the receiver is registered for the span
        // between onCreate and onDestroy.
        activity.registerReceiver(br, filter);

    }

    /**
     * Uses the bound swipeId and recyclerListId, so the views must already be bound when this
     * runs.
     */
    @Override
    public void initView() {
        super.initView();
        // Reset here before initAdapter sets it to 1 for the top view header.
        topnum = 0;
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    /**
     * The adapter starts with no data. Tying the load-more listener to recyclerListId lets
     * scrolling near the end call onLoadMoreRequested.
     */
    private void initAdapter() {

        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new SubscribeMyAdapterNew(null, false,spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this,recyclerListId);
        recyclerListId.setAdapter(adapter);

        //头部视图
        topView = SubscribeTopView.instance(activity);
        // Added at header index 1, so that getFlash can later insert the carousel at index 0,
        // ahead of it.
        adapter.addHeaderView(topView.getView(),1);
        topnum = 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Only the fragment at position 0 loads here; other positions load when init is called.
        position = getArguments().getInt("position");
        if(position==0){
            mFlagRefresh = true;
            getServerList();
            getFlash();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, and position is the data index from the
        // adapter, not the fragment's position field. The item is cast to NewsBean before the view
        // id is checked.
        NewsBean itemBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, itemBean, itemBean.getTid(), "newsitem", itemBean.getRvalue());
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        // Every item whose nid matches is updated, not just the first. The notified position adds
        // topnum because header views sit ahead of the data; with both headers present (topnum 2),
        // data index 3 is adapter position 5.
        String nid = event.getNid();
        String praisenum = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisenum);
                adapter.notifyItemChanged(topnum + i);
                LogUtils.e("notifyitem:" + (topnum + i));
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and asks for the next page; the error handler undoes the
        // increment if the request fails.
        mFlagRefresh = false;
        page++;
        showDialog_index();
        getServerList();

    }

    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        map.put("device", DeviceUtils.getMyUUID(activity));
        // uid is sent only when a user is stored; without it the request carries just the page
        // fields and the device id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        // The request runs on the io scheduler, and the results are handled on the main thread,
        // where the views and the adapter are touched.
        Factory.provideHttpService().mySubscribeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MySubscribeEntity, Boolean>() {
                    @Override
                    public Boolean call(MySubscribeEntity entity) {
                        // Both branches return true, so every response reaches the subscriber,
                        // which checks the code itself.
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("list>失败" + entity.code);
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeEntity>() {
                    @Override
                    public void call(MySubscribeEntity entity) {
                        disMissDialog_index();
                        if (mFlagRefresh) {
                            swipeId.finishRefresh();//刷新完成
                        }
                        swipeId.finishRefresh();//刷新完成
                        if ("200".equals(entity.code)) {
                            // A login value of "0" shows topView; any other value hides it.
                            if ("0".equals(entity.data.getLogin())) {
                                //如果未登录,显示动态为登录
                                topView.setVisibile(true);
                            } else {
                                topView.setVisibile(false);
                            }
                            // setListData reads mFlagRefresh to choose between replacing and
                            // appending.
                            setListData(entity.data.getList());
                            if (mFlagRefresh) {
                            }
                        } else {
                            if (mFlagRefresh) {
                                swipeId.finishRefresh();//刷新完成
                            }
                            // For a non-200 code, the adapter is told that load-more has ended.
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Checked because the views may already be unbound when an error arrives.
                        if (swipeId != null) {
                            swipeId.finishRefresh();
                        }
                        disMissDialog_index();
                        // On a network or parse error during a refresh the list is cleared. Load-more is marked
                        // failed so the user can tap to retry.
                        if (mFlagRefresh) {
                            adapter.setNewData(null);
                        } else {
                            // Undoes the increment from onLoadMoreRequested. If page 3 fails, page
                            // returns to 2, and a retry increments it to 3 again.
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Refresh mode replaces the whole list with the first page. Append mode adds the items after
     * the existing ones and completes load-more so the next scroll can trigger it again.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }


    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", "584");
        // The filter drops any non-200 response, so the subscriber sees only successes; failures
        // are only logged.
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity entity) {
                        // The first success inserts the carousel at header index 0 and increments
                        // topnum, so PraiseEvent positions stay aligned. Later successes only
                        // refresh its data.
                        if (isFirstLoadFlash) {
                            LogUtils.i("flash--200-->成功-first");
                            isFirstLoadFlash = false;
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum++;
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        } else {
                            //刷新数据
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
    }


    /**
     * page and mFlagRefresh are set inside the Runnable, so they change only when the delayed
     * request is sent, not when the pull begins.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        //延迟后从第一页重新加载
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getServerList();
            }
        }, 2000);
    }


    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void init() {
        // A repeated call still fetches again, but isFirstLoadFlash in getFlash stops a second
        // carousel header from being added.
        if (isfirstload) {
            mFlagRefresh = true;
            getServerList();
            getFlash();
        }
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (position != -1) {
                //统计
                MyBFDAgentUtils.reportPageStart(activity, "广西号");
            }
        } else {
            if (position != -1) {
                //统计
                MyBFDAgentUtils.reportPageEnd(activity, "广西号");
            }
        }
    }

    /**
     * Both registered actions lead to the same full redraw of the list; any other action does
     * nothing.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }


        }
    }
}
