/*
 * Shows one news channel as a pull-to-refresh list with paged loading, topped by up to two header
 * views: a flash-news pager and a grid of sub-columns. Three requests share the adapter and the
 * flags. getServerList fills the list, getFlash adds or updates the pager header, and getFuWuList
 * adds or updates the column header. mFlagRefresh decides whether a list response replaces the
 * rows or appends a page, and page holds the page number to request. Loads start from initData or
 * init after 800 ms, from a pull after 2000 ms, from reaching the list end, or from tapping a
 * sub-column, which swaps the list's tid; EventBus events update praise counts and the image
 * display mode in place.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.ChildsEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsColumsViewAdapter;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.TopViewNewsColumns;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 栏目第一个界面
 */
public class NewsColumnsItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, TopViewNewsColumns.ColumsItemClick {

    /**
     * Sent as PageSize with each list request, so one page holds at most 15 rows.
     */
    private static final int pageSize = 15;
    private String mTitle;
    private Boolean isFirstLoadFlash = true;//是否第一次加载头部快讯信息；
    private Boolean isFirstLoadFuWu = true;//是否第一次加载头部服务信息；
    /**
     * Read from the arguments in initView; a value of 0 makes initData start loading at once.
     */
    private int position = -1;//页面位置

    /**
     * Raised before a load-more request and lowered again if that request fails; a pull refresh or
     * a sub-column tap sets it back to 1.
     */
    private int page = 1;//分页从1开始
    /**
     * Any value above zero makes praise updates shift the adapter position by one for the header
     * row.
     */
    private int topnum = 0;//头部数量，1表示只有头部快讯
    /**
     * Set by setIsNeedRefresh; lets initData load a tab other than the first, and is cleared once
     * that load is scheduled.
     */
    private boolean isNeedRefresh = false;
    /**
     * True once a delayed load has been scheduled; init() does nothing while it is set, and
     * onItemClick clears it to force a reload.
     */
    private boolean isRefresh = false;
    private TopViewNewsColumns topViewNewsColumns;//顶部栏目界面（服务）
    private TopViewPagerView topViewPagerView;//顶部ViewPager（快讯）
    private NewsColumsViewAdapter topadapter;
    private boolean flashFlag = true;
    private boolean newsFlag = true;
    private NewsChannelBean channelbean;
    /**
     * Channel id sent by the list request; it starts as the bean's tid and is replaced when a
     * sub-column is tapped.
     */
    private String tid;

    /**
     * True when the next list response should replace the rows, false when it should be appended
     * as a further page; setListData reads it.
     */
    private boolean mFlagRefresh;

    @BindView(R.id.city_item_recycleView)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.load_img_id)
    ImageView load_img_id;
    @BindView(R.id.city_item_refresh)
    SmartRefreshLayout swipeNewsId;
    SwipeRefreshHelper_1 helper_1;

    Unbinder unbinder1;

    private NewsItemListViewAdapterNew adapter;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newscolumns_item;
    }

    /**
     * Puts the tab position and the serialized channel bean in the arguments, and initView reads
     * both back, so the fragment must be created this way or getArguments() is null there.
     */
    public static final NewsColumnsItemFragment newInstance(int position, NewsChannelBean bean) {
        NewsColumnsItemFragment localFragment = new NewsColumnsItemFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("position", position);
        localBundle.putSerializable("bean", bean);
        localFragment.setArguments(localBundle);
        return localFragment;
    }

    @Override
    public void initView() {
        // topnum and both first-load flags are reset so that a fresh view gets its header views
        // added again by getFlash and getFuWuList.
        topnum = 0;
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        tid = channelbean.getTid();//栏目标志tid
        position = getArguments().getInt("position");

        position = getArguments().getInt("position");
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);

        initAdapter();

        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);


        // greenrobot EventBus throws when the same subscriber is registered twice, so the check
        // keeps a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);

        // Starts with no rows; list responses fill it through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        // Binding load-more to this RecyclerView makes the adapter call onLoadMoreRequested when
        // the end of the list is reached.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);

        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        //下拉刷新初始化数据
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Only the first tab, or one flagged by setIsNeedRefresh, loads here, and other tabs wait
        // for init(). The requests start 800 ms later, but isRefresh is set now so a call to
        // init() in between does not schedule a second load.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                    getFuWuList();
                }
            }, 800);

            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    /**
     * Loads the list and both headers in refresh mode unless a load is already scheduled. A null
     * RecyclerView means the views are not bound yet, so nothing is scheduled and isRefresh stays
     * false for a later call.
     */
    @Override
    public void init() {
        //尚未加载时重新加载
        if (isRefresh) {

        } else {
            if (recyclerNewslistId != null) {
                swipeNewsId.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlagRefresh = true;
                        getServerList();
                        getFlash();
                        getFuWuList();
                    }
                }, 800);

                isRefresh = true;
                isNeedRefresh = false;

            }

        }
    }

    @Override
    public void setIsNeedRefresh() {//标记需要刷新
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String s) {
        mTitle = s;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Only taps on the item root are handled; they open the item through MyActivitymanager
        // with its tid and rvalue.
        NewsBean newsBean = (NewsBean) adapter.getItem(i);
        switch (view.getId()) {
            case R.id.newsItem_root://新闻界面或跳转
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());

                LogUtils.e("rtype--" + newsBean.getRtype());

                break;
        }
    }

    //点赞事件回调
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisenum = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        // Every row whose nid matches is updated, not only the first. When topnum is above zero a
        // header row comes before the data, so data index 3 is redrawn at adapter position 4.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisenum);
                if (topnum > 0) {
                    adapter.notifyItemChanged(i + 1);
                } else {
                    adapter.notifyItemChanged(i);
                }

            }
        }

    }

    /**
     * 获取新闻数据
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Append mode: page is raised first so that the request asks for the next page, and the
        // error handler lowers it again so a retry asks for the same page.
        mFlagRefresh = false;
        page++;
        showDialog();
        getServerList();
    }


    /**
     * 获取新闻数据 int tid(栏目id)  Page，pagesize
     */
    public void getServerList() {//h获取新闻列表
        LogUtils.i("init", "getNewslist");
        // The mode is captured when the request is made, because a later refresh or load-more can
        // change mFlagRefresh before this response arrives. Both callbacks restore it, so
        // setListData handles the response by the mode of its own request.
        final boolean refresh = mFlagRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", tid);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is added only when a user is logged in; the device id is always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if ("200".equals(newsListEntity.code)) {//数据传输成功的状态码
                            LogUtils.i("200--list>成功");
                            return true;
                        }
                        LogUtils.i("200--list>失败");
                        return true;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {

                        disMissDialog_index();
                        disMissDialog();
                        mFlagRefresh = refresh;
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }

                        // A non-200 code ends loading more, and passing true asks the adapter to
                        // hide the end-of-list footer.
                        if (("200").equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                // The column's cached rows are cleared before saving, so it holds
                                // only the items from its latest refresh response.
                                NewsBean.cache(tid, newsListEntity.data);
                            }
                        } else {
                            //网络未返回数据 或数据错误
                            adapter.loadMoreEnd(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog_index();
                        disMissDialog();
                        mFlagRefresh = refresh;
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();

                            // On a failed refresh, the rows saved by the column's last
                            // successful refresh are shown instead.
                            List<NewsBean> list = NewsBean.cached(tid);
                            setListData(list);
                        } else {
                            // A failed page request lowers page again, undoing the increment made
                            // in onLoadMoreRequested.
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());

                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 获取栏目列表
     */
    private void getFuWuList() {

        Map<String, String> map2 = new HashMap<>();
        map2.put("tid", channelbean.getTid());
        map2.put("siteid", "1");
        Factory.provideHttpService().newsColumnsList(map2)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChildsEntity, Boolean>() {
                    @Override
                    public Boolean call(ChildsEntity childsEntity) {
                        if (("200").equals(childsEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        }
                        LogUtils.i("200--list>失败");
                        return true;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChildsEntity>() {
                    @Override
                    public void call(ChildsEntity bean) {
                        // The header is created only from the first non-empty response, so an
                        // empty first response leaves isFirstLoadFuWu true and a later one can
                        // still add it. It asks for header index 1, after the flash pager's index
                        // 0, and this fragment receives its item clicks through onItemClick.
                        if (isFirstLoadFuWu) {
                            LogUtils.i("getFuwulist-->2");
                            if (bean.data != null && bean.data.size() > 0) {
                                LogUtils.i("getFuwulist-->3");

                                topViewNewsColumns = TopViewNewsColumns.instance(activity, bean.data, NewsColumnsItemFragment.this);
                                topadapter = new NewsColumsViewAdapter(activity, bean.data);
                                adapter.addHeaderView(topViewNewsColumns.getView(), 1);
                                topnum++;

                                isFirstLoadFuWu = false;
                            }
                        } else {
                            LogUtils.i("getFuwulist-->4");
                            // Later responses only refresh the data of the existing header.
                            topViewNewsColumns.refreshData(bean.data);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * adapter 刷新数据
     *
     * @param newsBean
     */
    public void setListData(List<NewsBean> newsBean) {
        // A refresh replaces all rows. A load-more appends the page and calls loadMoreComplete to
        // end the adapter's loading state so the next load-more can fire.
        if (mFlagRefresh) {
            adapter.setNewData(newsBean);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(newsBean);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());


    }

    /**
     * 获取栏目的快讯
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("flash--200-->" + newsFlashEntity.code);
                        // Unlike the other two requests, this filter drops non-200 responses, so
                        // the subscriber sees only successes and a failed code leaves the header
                        // as it was.
                        return ("200").equals(newsFlashEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity ad) {
                        // The pager header is added once, at header index 0. topnum is set to 1
                        // rather than raised, so it stays above zero whichever header arrived
                        // first.
                        if (isFirstLoadFlash) {
                            LogUtils.i("flash--200-->成功" + "-first");

                            isFirstLoadFlash = false;
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum = 1;
                            topViewPagerView.reFreshFlashData(ad.data.flash);
                        } else {
                            topViewPagerView.reFreshFlashData(ad.data.flash);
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
        LogUtils.e("NanningItemFragment:onDestroyed!");
        helper_1.animationDrawable.stop();
        // Resetting the flags lets header views be added again if this instance loads anew.
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;

    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // A pull starts the requests after 2000 ms, from page 1 in refresh mode with the loading
        // animation shown; getServerList ends the refresh indicator when its response or error
        // arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();//显示加载动画
                getFlash();
                getFuWuList();
                getServerList();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the view, ButterKnife then fills the @BindView fields from it, and
        // unbinder1 keeps that binding.
        View viewview = super.onCreateView(inflater, container, savedInstanceState);

        unbinder1 = ButterKnife.bind(this, viewview);
        return viewview;
    }

    @Override
    public void onItemClick(String stid) {//服务栏目点击


        LogUtils.i("tid-->" + stid);
        // Only the list request uses this tid. getFlash and getFuWuList still send channelbean's
        // tid.
        tid = stid;
        // The new column starts from its first page. Clearing isRefresh lets init() schedule a
        // fresh load, which runs in refresh mode and so replaces the current rows.
        page = 1;

        isRefresh = false;//初始化
        init();
    }

    //图片显示模式
    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        // An empty type is ignored; otherwise every visible row is redrawn in the new display
        // mode.
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }
}
