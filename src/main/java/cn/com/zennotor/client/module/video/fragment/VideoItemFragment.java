/*
 * Shows one video channel as a refreshable, paged list of NewsBean rows, with an optional
 * slideshow header above them. The fragment reads its channel and tab index from its arguments and
 * builds the adapter in initView. It then loads the first page and the slideshow either after a
 * delay in initData or init, or on pull-to-refresh. mFlagRefresh is shared state that tells each
 * list response whether to replace the rows or append them, and page holds the page to request.
 * EventBus events update praise counts and the image display mode, and scrolling the playing video
 * out of view stops playback.
 */
package cn.com.zennotor.client.module.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.model.video.VideoChannelBean;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.utils.FitPopupUtil;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    private boolean mFlagRefresh;// 判断是刷新还是加载更多
    private Boolean isFirstLoadFlash = true;// 是否第一次加载幻灯片
    /**
     * Sent as the PageSize parameter of every list request.
     */
    private static final int pageSize = 15;
    private String mTitle;
    private VideoChannelBean channelbean;
    private NewsItemListViewAdapterNew adapter;
    private TopViewPagerView topViewPagerView;
    /**
     * Tab index read from the arguments; 0 marks the first channel, which initData loads without
     * waiting for setIsNeedRefresh.
     */
    private int position = -1;
    /**
     * One-based page number: pull-to-refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it again.
     */
    private int page = 1;
    /**
     * Also used as the offset from a data index to an adapter position, because the slideshow
     * header takes adapter position 0.
     */
    private int topnum = 0;// 判断是否有幻灯片-0--没有，1---有
    /**
     * Set by setIsNeedRefresh so that the next initData loads this channel; initData clears it
     * again once the load is scheduled.
     */
    private boolean isNeedRefresh = false;
    /**
     * Becomes true once a first load is scheduled, so init does not schedule a second one.
     */
    private boolean isRefresh = false;
    /**
     * Holds the same rows as the adapter, rebuilt by setListData and returned by getNewsContent.
     */
    private List<NewsBean> strList;
    SwipeRefreshHelper_index helper_1;
    private boolean firstreported = false;//用来上报第1个频道的页面开始

    @Override
    public int setMyContentView() {
        return R.layout.video_prlistview_new;
    }

    /**
     * Packs the tab index and channel under the keys "position" and "bean", which initView reads
     * back, so the fragment must be created through this method.
     */
    public final static VideoItemFragment newInstance(int position,
                                                      VideoChannelBean newsChannelBean) {
        VideoItemFragment fragment = new VideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsChannelBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Scans every loaded row for the event's nid, stores the new praise count and refreshes that
     * row at topnum + i. For example, with the slideshow header present, data row 3 is adapter
     * position 4. Every row with a duplicate nid is updated.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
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
    public List<NewsBean> getNewsContent() {
        return strList;
    }


    @Override
    public void initView() {
        // Reset each time the view is built, since the header is only added after the slideshow
        // loads.
        topnum = 0;//初始化幻灯片个数
        channelbean = (VideoChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        helper_1 = new SwipeRefreshHelper_index(activity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        //---适配器初始化
        initAdapter();

        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(VideoItemFragment.this);
        mImmersionBar.statusBarDarkFont(false).init();
        // The check keeps a rebuilt view from registering the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Each time the scroll state changes, the adapter's playing-video position is compared
        // with the visible range. For example, with a video at position 2 and rows 5 to 9 visible,
        // 2 < 5 and the player is stopped.
        recyclerNewslistId.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (adapter.getVideoPosition() < firstPosition) {
                    VideoPlayerHelper.getInstance().stop();
                }
                if (adapter.getVideoPosition() > lastPosition) {
                    VideoPlayerHelper.getInstance().stop();
                }
            }
        });
    }

    /**
     * The adapter starts with no data, and load-more is bound to the recycler view. The header
     * view is created here, but getFlash adds it only after the first successful slideshow
     * response.
     */
    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (channelbean != null) {
            // The page start is reported once here for the first channel, because its tab can be
            // visible before any visibility change reaches setUserVisibleHint.
            if (position == 0 && !firstreported) {
                MyBFDAgentUtils.reportPageStart(activity, channelbean.getCnname());
                firstreported = true;
            }
            strList = new ArrayList<>();
            LogUtils.i("position-->" + position);
            LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
            // Only the first tab, or a tab flagged through setIsNeedRefresh, loads here; other
            // tabs wait for init. Setting isRefresh makes a later init skip its own load.
            if (position == 0 || isNeedRefresh) {
                // After 800 ms both requests run with mFlagRefresh true, so the list response
                // replaces the rows rather than appending them; page keeps its current value.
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
    public void init() {
        // Schedules the same first load as initData if none has been scheduled yet. While
        // recyclerNewslistId is still null the views are not bound, so nothing happens and
        // isRefresh stays false, which lets a later call try again.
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root://根布局点击直接跳入详情
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem",
                        newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());

                break;
            case R.id.rl_root_id:
                LogUtils.i("mVideoPlayerView--1>" + view);
                VideoPlayerHelper.getInstance().play((ViewGroup) view, newsBean.getVideourl(), position);

                break;
            case R.id.img_notlike_id:
                // The reasons come from the server; the item leaves once one is sent.
                FitPopupUtil popup = new FitPopupUtil(activity, newsBean.getNid());
                popup.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String tags) {
                        notLikeNews(newsBean.getNid(), tags, position);
                    }
                });
                popup.getData(view);
                break;

            default:
                break;
        }
    }

    /**
     * Sends the nid, the device id, the chosen tag ids and, when a user is logged in, the uid. Any
     * response removes the row at the position captured when the item was clicked, whatever its
     * code. An error is only logged and the row stays.
     */
    private void notLikeNews(String nid, String tagid, final int position) {
        Map<String, String> map = new HashMap<>();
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
                    public void call(BaseEntity entity) {
                        LogUtils.i("notLike-->" + entity.code);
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


    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        showDialog();
        getServerList();
    }

    /**
     * Requests one page for this channel with site id 1, the current page and page size, the
     * device id and, when logged in, the uid. The result is handled on the main thread.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // Both dialogs are dismissed because a refresh shows the index dialog and
                        // a load-more shows the plain one.
                        disMissDialog_index();//消失在刷新
                        disMissDialog();
                        // Only the refresh path started the header's refresh state, so only that
                        // path ends it.
                        if (mFlagRefresh && swipeNewsId != null)
                            swipeNewsId.finishRefresh();
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // A successful refresh replaces the channel's cached NewsBean rows
                            // with this page. That cache is the offline fallback.
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                NewsBean.cache(channelbean.getTid(), entity.data);
                            }
                        } else {
                            // A non-200 page ends loading, and passing true makes BaseQuickAdapter
                            // hide its footer rather than show an end-of-list view.
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog_index();
                        disMissDialog();
                        // If a refresh fails, the rows cached by the channel's last refresh are
                        // shown instead. A failed load-more steps page back and marks the footer
                        // as failed.
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                            List<NewsBean> list = NewsBean.cached(channelbean.getTid());
                            setListData(list);
                        }
                        if (!mFlagRefresh) {
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Called on both the refresh and load-more paths after any error.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * On refresh, the adapter's data is replaced and strList is cleared. On load-more, the rows
     * are appended and the adapter's loading state is completed. The loop then copies the rows
     * into strList, so after a 15-row refresh and a 15-row load-more both hold 30 rows.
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

    //幻灯片获取
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        // Only responses with code "200" reach the subscriber; any other response
                        // is dropped and the header is left as it was.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity entity) {
                        // The first success adds the header once at index 0 and sets topnum to 1,
                        // so praise updates shift by one. Later successes reuse the header, make
                        // it visible again and refresh its slides.
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            //---当有幻灯片时，添加图片列表
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum = 1;
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        } else {//不是第一次加载时
                            topViewPagerView.setVisbility();
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Before the first success the header was never added, so nothing is done;
                        // after that, an error hides the existing header.
                        if (!isFirstLoadFlash) {//不是第一次加载,幻灯片内容空
                            topViewPagerView.setGone();
                        }
                    }
                });
    }

    //当fragment销毁结束时
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        // Pairs with the registration in initView, and stops the helper's animation created there.
        EventBus.getDefault().unregister(this);
        helper_1.animationDrawable.stop();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms, page is reset to 1 and mFlagRefresh is set, so the new first page
        // replaces the rows. The index dialog shown here is dismissed by getServerList's handlers.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getFlash();
                getServerList();
            }
        }, 2000);
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        // A null or empty type is ignored; otherwise the adapter's image mode changes and every
        // row is rebound.
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (channelbean != null)
                MyBFDAgentUtils.reportPageStart(activity, channelbean.getCnname());
        } else {
            if (channelbean != null)
                MyBFDAgentUtils.reportPageEnd(activity, channelbean.getCnname());
        }
    }
}
