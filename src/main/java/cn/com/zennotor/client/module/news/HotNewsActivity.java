/*
 * Shows a paged, pull-to-refresh list of hot news fetched from the server, and falls back to a
 * local cache when a refresh fails. initView builds the list and adapter, and initData (or init,
 * if initData has not already done so) schedules the first fetch. After that, pull-to-refresh and
 * the adapter's load-more both call getServerList: mFlagRefresh says which kind of request it is,
 * and page holds the page to ask for. Responses are handled on the main thread, where setListData
 * replaces the rows on a refresh or appends them on a load-more. mRefreshGen lets a newer refresh
 * void a load-more that is still in flight.
 */
package cn.com.zennotor.client.module.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.app.ToolBarActivityHighrise;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapteHotNews;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 热门资讯
 */
public class HotNewsActivity extends ToolBarActivityHighrise implements OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    private String mTitle;

    private Boolean isFirstLoadFlash = true;
    /**
     * Copy of every row shown: it is cleared on each refresh and appended to in setListData, so it
     * mirrors the adapter's data.
     */
    private List<NewsBean> strList;
    SwipeRefreshHelper_index helper_1;

    private int position = -1;
    private NewsItemListViewAdapteHotNews adapter;
    private NewsChannelBean channelbean;

    /**
     * Page number sent as "Page". It starts at 1, rises on each load-more, is reset to 1 by
     * pull-to-refresh and is rolled back when a load-more fails.
     */
    private int page=1;
    private int topnum=0;
    private boolean isNeedRefresh=false;
    /**
     * Set once the first fetch has been scheduled; init checks it so the first load is not
     * scheduled twice.
     */
    private boolean isRefresh=false;
    /**
     * True for a refresh, whose rows replace the list, and false for a load-more, whose rows are
     * appended; setListData reads it to choose.
     */
    private boolean mFlagRefresh;
    /**
     * Bumped by each refresh request; a load-more remembers the value it was sent with, so its
     * response can be dropped if a refresh has started since.
     */
    private int mRefreshGen;

    @Override
    public int setMyContentView() {
        return R.layout.activity_hotnews;
    }

    @Override
    public void initView() {
        super.initView();
        topnum=0;
        helper_1 = new SwipeRefreshHelper_index(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager);
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
        mImmersionBar.statusBarDarkFont(true).init();
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive only through setListData.
        adapter = new NewsItemListViewAdapteHotNews(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        // Ties load-more to this RecyclerView, so the adapter calls onLoadMoreRequested when the
        // user scrolls near the end.
        adapter.setOnLoadMoreListener(this,recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        strList = new ArrayList<>();
        LogUtils.i("position-->"+position);
        LogUtils.i("isNeedRefresh-->"+isNeedRefresh);
        // The first fetch is a refresh delayed by 800 ms; page is still 1 here, so it asks for the
        // first page.
        swipeNewsId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh=true;
                getServerList();
            }
        }, 800);
        isRefresh=true;
        isNeedRefresh=false;
    }

    public void init(){
        // Runs the first fetch only if initData has not already scheduled one, and only once the
        // list view is bound.
        if(!isRefresh){
            if(recyclerNewslistId!=null){
                swipeNewsId.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlagRefresh=true;
                        getServerList();
                    }
                }, 800);
                isRefresh=true;
                isNeedRefresh=false;
            }
        }

    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Stops any playing video before opening the item's detail screen with its tid and
                // rvalue.
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--"+newsBean.getRtype());
                break;
            case R.id.rl_root_id:
                // Plays the video inside the tapped row's view, keyed by the row's position.
                VideoPlayerHelper.getInstance().play((ViewGroup) view, "https://video-host.example/2018/04/02/iovie20180402.mp4", position);
                break;
        }
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    public void onLoadMoreRequested() {
        // A load-more advances page before sending; the error handler undoes this if the request
        // fails.
        mFlagRefresh=false;
        page=page+1;
        showDialog();
        getServerList();
    }

    public void getServerList() {
        Map<String,String> map=new HashMap<>();
        // Captured now because mFlagRefresh may change, through a later refresh or load-more,
        // before the response arrives.
        final boolean refresh = mFlagRefresh;
        // Example: a load-more sent while mRefreshGen is 3 keeps 3. If the user then refreshes,
        // mRefreshGen becomes 4, and when the load-more's answer comes back, 3 != 4, so it is
        // dropped instead of being appended to the new first page.
        final int requestGen = refresh ? ++mRefreshGen : mRefreshGen;
        map.put("siteid","1");
        map.put("Page",page+"");
        map.put("PageSize","15");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // uid is sent only when a user is logged in.
        if(spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
            LogUtils.i("uid-->"+spu.getUser().getUid());
        }
        LogUtils.i("device-->"+DeviceUtils.getMyUUID(activity));

        // The request runs on the IO scheduler, while both callbacks run on the main thread, so
        // they can update the views directly.
        Factory.provideHttpService().hotlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        Boolean res = false;
                        if("200".equals(newsListEntity.code)){
                            LogUtils.i("200--list>成功");
                            res = true;
                        }else {
                            LogUtils.i("200--list>失败");
                            res =true;
                        }
                        return res;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        // The dialog is dismissed even for a response that is then ignored.
                        disMissDialog();
                        // A stale load-more is ignored; refresh responses are never dropped here.
                        if(!refresh && requestGen != mRefreshGen){
                            return;
                        }
                        // mFlagRefresh tells a refresh (replace list, stop header) from a
                        // load-more (append) and is restored to the value it had when the
                        // request was sent.
                        mFlagRefresh = refresh;
                        if(mFlagRefresh){
                            swipeNewsId.finishRefresh();
                        }
                        if("200".equals(newsListEntity.code)){
                            setListData(newsListEntity.data);
                            if(mFlagRefresh){
                                LogUtils.i("200-->saveAll");
                                // Only a successful refresh replaces the local cache (the rows
                                // kept under "hot", apart from the channels' rows), so the cache
                                // always holds the newest first page and never appended pages.
                                NewsBean.cache("hot", newsListEntity.data);
                            }
                        }else {
                            // On a non-200 code, load-more stops for this list; on a refresh the
                            // rows are also cleared, so no outdated items remain.
                            adapter.loadMoreEnd(true);
                            if(mFlagRefresh){
                                adapter.setNewData(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        if(!refresh && requestGen != mRefreshGen){
                            return;
                        }
                        mFlagRefresh = refresh;
                        if(mFlagRefresh){
                            swipeNewsId.finishRefresh();
                            // A failed refresh shows the rows saved by the last successful refresh
                            // instead.
                            List<NewsBean> newsBeans = NewsBean.cached("hot");
                            setListData(newsBeans);
                        }
                        LogUtils.i("异常-->"+throwable.toString());
                        // Shows the retry footer; the page incremented by the load-more that
                        // failed is rolled back so the retry asks for it again.
                        if(!mFlagRefresh){
                            page=page-1;
                        }
                        // Puts the footer into its failed state so the user can retry the same
                        // page.
                        adapter.loadMoreFail();
                    }
                });

    }

    /**
     * Must run after mFlagRefresh matches the request these rows came from, since that flag picks
     * between replacing and appending.
     */
    public void setListData(List<NewsBean> datas){
        if(mFlagRefresh){
            strList.clear();
            adapter.setNewData(datas);
            adapter.notifyDataSetChanged();
        }else {
            adapter.addData(datas);
            adapter.notifyDataSetChanged();
            // Lets the adapter request the next page again; this is needed only after an append.
            adapter.loadMoreComplete();
        }
        // strList gets the same rows so it keeps matching the adapter.
        for (NewsBean b : datas) {
            strList.add(b);
        }
        LogUtils.i("size-->"+adapter.getData().size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2 s, then refetches from page 1; the header keeps spinning until a response
        // handler calls finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset so that the next load-more asks for page 2.
                page=1;
                mFlagRefresh=true;
                getServerList();
            }
        }, 2000);
    }
}
