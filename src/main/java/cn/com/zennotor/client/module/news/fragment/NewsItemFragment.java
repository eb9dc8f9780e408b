/*
 * Shows one news channel as a paged RecyclerView list with pull-to-refresh, load-more paging, an
 * optional flash carousel header and inline video playback. newInstance stores the tab index and
 * channel in the arguments; initView reads them back, builds the list and adapter, and registers
 * for EventBus. The first load is scheduled by initData or init, and a pull refresh goes through
 * onRefresh; all of them set mFlagRefresh and call getServerList and getFlash, while load-more
 * clears that flag and advances page. List replies flow through setListData, which replaces or
 * appends adapter rows and mirrors them into strList, and the flash reply adds the carousel header
 * once and sets topnum. PraiseEvent and ImageShowEvent messages update the shown rows in place.
 */
package cn.com.zennotor.client.module.news.fragment;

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
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsFlashDataEntity;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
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
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsItemFragment extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int pageSize = 15;

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    /**
     * Built in initView; onDestroy stops its animationDrawable, so initView must have run before
     * the fragment is destroyed.
     */
    SwipeRefreshHelper_index helper;

    private NewsItemListViewAdapterNew adapter;
    /**
     * Read from the arguments in initView; its tid keys the list request, the flash request and
     * the cached rows, so neither request may run before initView.
     */
    private NewsChannelBean channelbean;
    private String mTitle;
    /**
     * True until the first successful flash reply, which adds the header exactly once; after that,
     * replies only refresh the header and errors hide it.
     */
    private Boolean isFirstLoadFlash = true;
    /**
     * True for a first load or pull refresh, false for load-more; setListData reads it to choose
     * between replacing and appending rows.
     */
    private boolean mFlagRefresh;
    /**
     * Tab index from the arguments; tab 0 starts loading in initData without waiting for init.
     */
    private int position = -1;
    /**
     * One-based page sent as "Page": onLoadMoreRequested raises it, a failed load-more lowers it
     * again, and onRefresh sets it back to 1.
     */
    private int page = 1;
    private TopViewPagerView topViewPagerView;
    /**
     * Copy of the rows shown, handed out by getNewsContent; setListData clears it on refresh and
     * appends every received row.
     */
    private List<NewsBean> strList;

    /**
     * Count of header rows above the data rows: 0 until the flash header is added, then 1, so data
     * index i sits at adapter position topnum + i.
     */
    private int topnum = 0;

    /**
     * Set by setIsNeedRefresh so that a tab other than 0 also loads eagerly in initData; cleared
     * once a load is scheduled.
     */
    private boolean isNeedRefresh = false;
    /**
     * Marks that the delayed first load is already scheduled, so init does not schedule a second
     * one.
     */
    private boolean isRefresh = false;



    @Override
    public int setMyContentView() {
        // 返回布局文件的id
        return R.layout.news_prlistview_new;
    }

    /**
     * The keys "position" and "bean" must match the ones initView reads; the channel travels as a
     * Serializable.
     */
    public static final NewsItemFragment newInstance(int position, NewsChannelBean newsChannelBean) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsChannelBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Every row whose nid matches gets the new count, and the position passed to notifyItemChanged
     * adds topnum to skip the header; with the header present, a match at data index 2 redraws
     * adapter position 3.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisenum = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum );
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
        // The adapter is rebuilt in initAdapter without a header, so the header offset starts from
        // zero again.
        topnum = 0;
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");

        helper = new SwipeRefreshHelper_index(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);

        initAdapter();


       swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));

        swipeNewsId.setOnRefreshListener(this);


        mImmersionBar.statusBarDarkFont(false).init();

        // Registering only when not yet registered keeps the same subscriber from being added
        // twice if initView runs again; registration comes after initAdapter because the handlers
        // read adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On each scroll state change the video is stopped when its adapter position falls outside
        // the visible range; with rows 3 to 8 visible, a video at 1 or 10 stops and one at 5 keeps
        // playing.
        recyclerNewslistId.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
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
    private void initAdapter(){
        topViewPagerView = TopViewPagerView.Instance(activity);

        // The adapter starts with no data; rows arrive later through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null,true);
        adapter.setOnItemChildClickListener(this);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        strList = new ArrayList<>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Other tabs wait for init unless setIsNeedRefresh was called first.
        if (position == 0 || isNeedRefresh) {
            // After an 800 ms delay the refresh flag is set so the reply replaces the list and is
            // cached for the channel.
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                      getServerList();
                    getFlash();


                }
            }, 800);
            // The flags are set when the load is scheduled, not when it runs, so an init call
            // during the delay does not schedule another load.
            isRefresh = true;
            isNeedRefresh = false;
        }
    }


    @Override
    public void init() {
        // Loads lazily only when no load has been scheduled yet and the view is already bound.
        if(!isRefresh&&recyclerNewslistId!=null) {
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


    //  recyclerView itemButton点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_root_id://播放视频
                LogUtils.e("url--" + newsBean.getVideourl());
                VideoPlayerHelper.getInstance().play((ViewGroup) view, newsBean.getVideourl(), position);
                break;

            case R.id.newsItem_root://普通跳转
                // Any playing video is stopped before opening the item's page.
                VideoPlayerHelper.getInstance().stop();

                MyActivitymanager.pushActivity(activity, newsBean,
                        newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    // 不感兴趣
    private void notLikeNews(String nid, String tagid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().newsLoseInterest(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity entity) {
                                   LogUtils.i("notLike-->" + entity.code);
                                   adapter.remove(position);
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                            }
                        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing the flag makes the reply append rather than replace; the page is raised before
        // the request, and the error path lowers it back.
        mFlagRefresh = false;
        page++;
        showDialog();
        getServerList();
    }

    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        // The flag is captured when the request starts, so each callback can compare it with the
        // current flag and detect a refresh begun meanwhile.
        final boolean refresh = mFlagRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        // The page number is sent as a string together with a fixed page size of 15.
        map.put("Page", "" + page);
        map.put("PageSize", "15");
        map.put("versioncode", "100");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsEntity) {
                        if ("200".equals(newsEntity.code)) {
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
                                   // A load-more reply that arrives after a refresh has started is dropped.
                                   if (!refresh && mFlagRefresh) return;
                                
                                   // A refresh shows the index dialog and a load-more shows the
                                   // plain one, so both are dismissed to cover either case.
                                   disMissDialog_index();

                                   disMissDialog();
                                   if (mFlagRefresh) {
                                       swipeNewsId.finishRefresh();
                                   }

                                   // On any code other than "200" the load-more footer is ended,
                                   // and during a refresh the shown rows are cleared as well.
                                   if ("200".equals(entity.code)) {
                                       setListData(entity.data);
                                       if (mFlagRefresh) {
                                           LogUtils.i("200-->saveAll");
                                           // The channel's cached rows are replaced so they hold
                                           // just its latest refreshed page, which the error path
                                           // below reads back.
                                           NewsBean.cache(channelbean.getTid(), entity.data);
                                       }
                                   } else {
                                       adapter.loadMoreEnd(true);
                                       if (mFlagRefresh) {
                                           adapter.setNewData(null);
                                       }
                                   }



                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (!refresh && mFlagRefresh) return;
                                disMissDialog_index();
                                disMissDialog();
                                // The captured flag decides the branch, so a failed refresh falls
                                // back to cached rows and a failed load-more gives back its page.
                                if (refresh) {
                                    if (swipeNewsId != null)
                                        swipeNewsId.finishRefresh();
                                    // When a refresh request fails, the list is filled from the
                                    // page cached by the channel's last successful refresh.
                                    List<NewsBean> list = NewsBean.cached(channelbean.getTid());
                                    setListData(list);
                                } else {
                                    // Undoes the increment from onLoadMoreRequested; if page 3
                                    // fails, page drops to 2 and the next load-more asks for 3
                                    // again.
                                    page--;
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                // Shows the adapter's failure footer so the user can trigger
                                // loading again.
                                adapter.loadMoreFail();
                            }
                        });
    }

    /**
     * On refresh the adapter data is replaced and strList is cleared; on load-more rows are
     * appended and loadMoreComplete lets the next load-more fire. Both paths then append to
     * strList, so a 15-row refresh leaves 15 entries and one more 15-row page makes 30.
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
     * Only replies with code "200" pass the filter, so any other code leaves the header as it is.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        map.put("versioncode", "100");
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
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

                                   if (isFirstLoadFlash) {
                                       isFirstLoadFlash = false;
                                       // The header goes in at index 0 once, and topnum becomes 1
                                       // so later praise updates shift by one row.
                                       adapter.addHeaderView(topViewPagerView.getView(), 0);
                                       topnum = 1;
                                       topViewPagerView.reFreshFlashData(entity.data.flash);
                                   } else {
                                       // Later replies show the header again, since a failed fetch
                                       // may have hidden it.
                                       topViewPagerView.setVisbility();
                                       topViewPagerView.reFreshFlashData(entity.data.flash);
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The header is hidden only once it has been added; before that
                                // there is nothing to hide.
                                if (!isFirstLoadFlash)
                                    topViewPagerView.setGone();
                                LogUtils.i("flash--200-->失败" + throwable.toString());
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NewsItemFragment onDestroy");
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
        helper.animationDrawable.stop();

    }
    //列表下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // After 2000 ms the page is reset to 1 and the refresh flag set before both requests
        // start, so the list reply replaces the rows; the refresh header is finished in the list
        // callbacks.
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
        // A null or empty type is ignored; otherwise the adapter switches image mode and redraws
        // every row.
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused whenever the fragment leaves the foreground.
        VideoPlayerHelper.getInstance().pause();
    }


}
