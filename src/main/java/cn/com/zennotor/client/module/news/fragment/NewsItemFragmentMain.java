/*
 * Shows the news list of one channel in a RecyclerView inside a pull-to-refresh layout. Pages come
 * from the HTTP service through RxJava, which requests on an IO thread and handles results on the
 * main thread. A refresh (first display or pull) sets page to 1 and mFlagRefresh to true, so
 * setListData replaces the list; load-more increments page with the flag false, so results are
 * appended. Every request shares that flag, which is why getServerList snapshots it and its
 * callbacks restore it. A flash carousel header appears after the first successful getFlash, only
 * the channel with tid "12" loads a floating button, and EventBus events update praise counts and
 * image display mode.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.FloatBean;
import cn.com.zennotor.client.model.news.FloatEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsFlashDataEntity;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloatNotDevice;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity_200319;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.TopViewMain;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own refresh, item-child-click and load-more listener: initView wires the first to
 * swipeNewsId, and initAdapter wires the other two to the adapter.
 */
public class NewsItemFragmentMain extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    private static final int pageSize = 15;
    private NewsItemListViewAdapterNew adapter;
    private TopViewPagerView topViewPagerView;
    private TopViewMain topViewMain;
    /**
     * True until a successful getFlash has inserted the carousel header into the current adapter;
     * onDestroyView sets it back so that a newly built adapter gets the header again.
     */
    private Boolean isFirstLoadFlash = true;
    /**
     * Count of header rows ahead of the data. The praise handler adds it to a data index to reach
     * the adapter position; it is set to 1 once a header is added.
     */
    private int topnum = 0;
    private String mTitle;
    private NewsChannelBean channelbean;
    /**
     * Copy of the loaded beans exposed by getNewsContent. A refresh clears it and every page
     * appends to it, so it follows the adapter's list.
     */
    private List<NewsBean> strList;
    private int position = -1;
    /**
     * 1-based page sent as "Page". Load-more increments it before the request and a failed
     * load-more decrements it, so a retry asks for the same page; onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Set through setIsNeedRefresh so that initData loads even when position is not 0; cleared
     * once that load is scheduled.
     */
    private boolean isNeedRefresh = false;
    SwipeRefreshHelper_1 helper_1;
    /**
     * Mode of the current request: true replaces the list and finishes the refresh animation,
     * false appends and completes load-more.
     */
    private boolean mFlagRefresh;
    /**
     * Set once an initial load is scheduled, so init does not schedule a second one after initData
     * has.
     */
    private boolean isRefresh = false;
    @BindView(R.id.float_root)
    RelativeLayout float_root;
    @BindView(R.id.floativ)
    ImageView floativ;
    @BindView(R.id.float_close)
    ImageView float_close;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    /**
     * initView reads back the values stored here under "position" and "bean", and it needs both.
     */
    public static final NewsItemFragmentMain newInstance(int position, NewsChannelBean newsChannelBean) {
        NewsItemFragmentMain fragment = new NewsItemFragmentMain();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsChannelBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // getArguments() is null unless the fragment came from newInstance, and this line would
        // then throw.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        // The check keeps a repeated initView from registering the same fragment twice with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        topnum = 0;
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
        // On every scroll state change, stops the shared player when the adapter's video position
        // lies outside the visible range. For example, with the video at 3 and items 5 to 12
        // visible, 3 < 5, so playback stops.
        recyclerNewslistId.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (adapter.getVideoPosition() < firstPosition)
                    VideoPlayerHelper.getInstance().stop();
                if (adapter.getVideoPosition() > lastPosition)
                    VideoPlayerHelper.getInstance().stop();
            }
        });
        // Only the channel whose tid is "12" asks for the floating button; every other channel
        // hides its container.
        if ("12".equals(channelbean.getTid())) {
            getFloatButton();
        } else {
            float_root.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the floating-button config for siteid 1. The filter drops responses whose code is
     * not "200", and a network error is only logged, so on either path float_root keeps its
     * current visibility.
     */
    private void getFloatButton() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService().floatActivity(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FloatEntity, Boolean>() {
                    @Override
                    public Boolean call(FloatEntity flashEntity) {
                        LogUtils.i("flash--200-->" + flashEntity.code);
                        return "200".equals(flashEntity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FloatEntity>() {
                    @Override
                    public void call(final FloatEntity entity) {
                        LogUtils.i("code------悬浮按钮" + entity.code);
                        if (entity.code.equals("200")) {
                            float_root.setVisibility(View.VISIBLE);
                            // The container is shown before the image loads into floativ, with
                            // default_bg displayed while it downloads.
                            Glide.with(activity).load(entity.data.getImageurl()).placeholder(R.drawable.default_bg).into(floativ);
                            float_root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When the config's islogin is "1" and no user is stored, the
                                    // click opens login instead. Otherwise the float data goes in
                                    // the intent as "floatbean" and type picks the target: "1"
                                    // opens NewsH5HtmlActivityForFloat; "4" and "3" also get a
                                    // NewsBean with nid and url as "newbean" ("4" adds rtype "4");
                                    // any other type, null included, opens
                                    // NewsH5HtmlActivityForFloatNotDevice.
                                    if (entity.data.getIslogin() != null && entity.data.getIslogin().equals("1") && spu.getUser() == null)
                                        PageCtrl.start2LoginActivity(activity);
                                    else {
                                        Intent in = new Intent();
                                        in.putExtra("floatbean", (Serializable) entity.data);
                                        if ("1".equals(entity.data.getType())) {
                                            in.setClass(activity, NewsH5HtmlActivityForFloat.class);
                                        } else if ("4".equals(entity.data.getType())) {
                                            NewsBean nb = new NewsBean();
                                            nb.setNid(entity.data.getNid());
                                            nb.setNewsurl(entity.data.getNewsurl());
                                            nb.setRtype("4");
                                            in.putExtra("newbean", nb);
                                            LogUtils.e("url:" + nb.getNewsurl());
                                            in.setClass(activity, NewsH5HtmlActivity_200319.class);
                                        } else if ("3".equals(entity.data.getType())) {
                                            NewsBean nb = new NewsBean();
                                            nb.setNid(entity.data.getNid());
                                            nb.setNewsurl(entity.data.getNewsurl());
                                            in.putExtra("newbean", nb);
                                            in.setClass(activity, NewsDetailActivityForFloat.class);
                                        } else {
                                            in.setClass(activity, NewsH5HtmlActivityForFloatNotDevice.class);
                                        }
                                        activity.startActivity(in);
                                        AAnim.ActivityStartAnimation(activity);
                                    }
                                }
                            });
                            // Hiding only affects the current view; a later successful
                            // getFloatButton makes it visible again.
                            float_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    float_root.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            float_root.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }

    /**
     * Builds the adapter with no data, attaches it with its click and load-more listeners, and
     * adds the TopViewMain header. The carousel view is created here, but getFlash adds it as a
     * header, at index 0 ahead of this one, only after it succeeds.
     */
    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);

        recyclerNewslistId.setAdapter(adapter);

        topViewMain = TopViewMain.instance(activity);
        adapter.addHeaderView(topViewMain.getView(), 1);
        topnum = 1;
    }

    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Only the first tab, or one flagged by setIsNeedRefresh, loads here. The load runs as a
        // refresh 800 ms later, posted on swipeNewsId, while the flags are set at once so that
        // init will not schedule it again.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // Loads only if initData has not already scheduled a load and the views are bound; the
        // refresh is the same delayed one as in initData.
        if (!isRefresh) {
            if (recyclerNewslistId != null) {
                swipeNewsId.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlagRefresh = true;
                        getServerList();
                        getFlash();
                    }
                }, 800);
                isRefresh = true;
                isNeedRefresh = false;
            }
        }
    }

    @Override
    public List<NewsBean> getNewsContent() {
        // Returns the live list, not a copy, so callers see later refreshes and pages.
        return strList;
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    //点赞
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        // Updates every loaded item whose nid matches and redraws it at topnum plus its data
        // index. For example, topnum 1 and a match at index 4 redraws adapter position 5.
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

    //各种点击
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is a data position, and the parameter adapter hides the field of the same name.
        // A tap on the row root stops any video and opens the item through MyActivitymanager with
        // its tid and rvalue; a tap on rl_root_id plays the item's video inside that view.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + spu.getShowImage());
                break;
            case R.id.rl_root_id:
                LogUtils.e("url--" + newsBean.getVideourl());
                VideoPlayerHelper.getInstance().play((ViewGroup) view, newsBean.getVideourl(), position);
                break;
            default:
                break;
        }
    }

    private void notLikeNews(String nid, String tagid, final int position) {
        Map<String, String> map = new HashMap();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());

        Factory.provideHttpService().newsLoseInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("notLike-->" + baseEntity.code);
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Marks the request as an append and advances page before calling getServerList, whose
        // error handler steps page back.
        mFlagRefresh = false;
        page++;
        showDialog();
        getServerList();
    }

    /**
     * Sends siteid, the channel tid, the current page, a page size of 15, the device UUID and
     * versioncode, plus uid only when a user is stored. Whether the result replaces or extends the
     * list is decided by mFlagRefresh.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", "15");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("versioncode", "100");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // Snapshot of the mode at request time. Another request can change mFlagRefresh before
        // this response returns, so both callbacks restore it before setListData reads it. For
        // example, a refresh still in flight when load-more sets the flag to false still replaces
        // the list on arrival.
        final boolean refreshRequest = mFlagRefresh;
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsEntity) {

                        // Both branches return true, so every response reaches the subscriber,
                        // which checks the code itself.
                        if ("200".equals(newsEntity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsEntity) {
                        mFlagRefresh = refreshRequest;
                        // Both dialogs are dismissed on every response, covering showDialog_index
                        // from onRefresh and showDialog from load-more.
                        disMissDialog_index();
                        disMissDialog();
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(newsEntity.code)) {
                            setListData(newsEntity.data);
                            // Only a refresh rewrites the cache. The channel's stored NewsBean
                            // rows are deleted and replaced with page 1, so the cache holds its
                            // most recent first page.
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                NewsBean.cache(channelbean.getTid(), newsEntity.data);
                            }
                        } else {
                            // A non-"200" response stops load-more and, for a refresh, clears the
                            // list.
                            adapter.loadMoreEnd(true);
                            if (mFlagRefresh) {
                                adapter.setNewData(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mFlagRefresh = refreshRequest;
                        disMissDialog_index();
                        disMissDialog();
                        // A failed refresh falls back to the NewsBean rows cached by the
                        // channel's last successful refresh.
                        if (mFlagRefresh) {
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();
                            }
                            List<NewsBean> list = NewsBean.cached(channelbean.getTid());
                            setListData(list);
                        } else {
                            // Rolls back the page advanced by onLoadMoreRequested. For example, a
                            // failed page 3 returns page to 2, so the next load-more requests 3
                            // again.
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Runs for refresh failures too, after the cached rows are shown.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * A refresh replaces the adapter data and clears strList; an append adds to the adapter and
     * ends the load-more state. Either way the beans are then copied into strList, so list must
     * not be null.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        for (NewsBean bean : list) {
            strList.add(bean);
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    /**
     * Always requests tid "12", whatever this fragment's channel is; only responses with code
     * "200" reach the success handler.
     */
    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap();
        map.put("siteid", "1");
        map.put("tid", "12");
        map.put("versioncode", "100");

        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity flashEntity) {
                        LogUtils.i("refresh-->3");
                        LogUtils.i("flash--200-->" + flashEntity.code);
                        return "200".equals(flashEntity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity flashEntity) {
                        LogUtils.i("refresh-->3" + isFirstLoadFlash + "");
                        LogUtils.i("1flash--200-->成功-first");
                        // The first success inserts the carousel as header 0 and sets topnum;
                        // later ones just make it visible and reload its data.
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum = 1;
                            topViewPagerView.reFreshFlashData(flashEntity.data.flash);
                        } else {
                            topViewPagerView.setVisbility();
                            topViewPagerView.reFreshFlashData(flashEntity.data.flash);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hides the carousel only if it was added; before the first success there
                        // is no header to hide.
                        if (!isFirstLoadFlash) {
                            topViewPagerView.setGone();
                        }
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An adapter built by a later initAdapter has no carousel, so resetting here lets the next
        // successful getFlash add it again.
        isFirstLoadFlash = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation held by helper_1, which initView creates.
        helper_1.animationDrawable.stop();
        Log.e("NewsItemFragmentMain", "ondestroy");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms, then resets page, marks a refresh and shows the index dialog that
        // getServerList's callbacks dismiss. getFlash is called first, but the two requests
        // complete independently.
        refreshlayout.getLayout().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mFlagRefresh = true;
                        LogUtils.i("refresh-->1");
                        showDialog_index();
                        getFlash();
                        getServerList();
                    }
                }, 2000);
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        // A null or empty type is ignored; otherwise the new image mode goes to the adapter and
        // the carousel, and every row is redrawn.
        String type = event.getType();
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
            topViewPagerView.SetImageShow(type);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player so that video does not keep playing while the fragment is
        // paused.
        VideoPlayerHelper.getInstance().pause();
    }
}
