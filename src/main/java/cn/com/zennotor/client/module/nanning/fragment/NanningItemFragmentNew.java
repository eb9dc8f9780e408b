/*
 * Shows one area channel's news as a paged list, with a flash carousel header, pull-to-refresh and
 * load-more. The first load is posted 800 ms later, either from initData (for position 0 or after
 * setIsNeedRefresh) or from init when nothing has been scheduled yet. Pull-to-refresh waits 2000
 * ms, resets page to 1 and fetches both lists again. getServerList, getFlash and setListData share
 * mFlagRefresh, page, flashFlag and newsFlag: mFlagRefresh decides whether a response replaces or
 * appends rows, and load_img_id is shown once both fetches have failed. EventBus events update
 * praise counts and the image display type on the adapter's rows.
 */
package cn.com.zennotor.client.module.nanning.fragment;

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
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.CityFlashEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.nanning.adapter.NanningTopViewAdapter;
import cn.com.zennotor.client.module.nanning.view.TopViewNanning;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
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
 * Acts as its own refresh listener, child-click listener and load-more listener, so the
 * SmartRefreshLayout and the adapter call straight back into this fragment.
 */
public class NanningItemFragmentNew extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private NewsItemListViewAdapterNew adapter;
    private TopViewNanning topViewNanning;
    private AreaChannelBean channelbean;
    /**
     * The header view is added only while this is true; initView and onDestroy set it back so a
     * recreated view adds the header again.
     */
    private Boolean isFirstLoadFlash = true;
    private Boolean isFirstLoadFuWu = true;
    private String mTitle;
    private TopViewPagerView topViewPagerView;
    private NanningTopViewAdapter topadapter;

    /**
     * Stays -1 until initView reads it from the arguments; the value 0 makes initData start
     * loading.
     */
    private int position = -1;
    private static final int pageSize = 15;
    /**
     * 1-based page number sent as "Page". A load-more increments it before its request, and a
     * failed load-more decrements it again.
     */
    private int page = 1;
    @BindView(R.id.city_item_recycleView)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.load_img_id)
    ImageView load_img_id;
    @BindView(R.id.city_item_refresh)
    SmartRefreshLayout swipeNewsId;

    /**
     * Number of header views ahead of the data rows. It becomes 1 once the flash header is added,
     * and the praise handler offsets adapter positions by it.
     */
    private int topnum = 0;
    /**
     * Set by setIsNeedRefresh so that the next initData loads even when position isn't 0; it is
     * cleared as soon as a load is posted.
     */
    private boolean isNeedRefresh = false;
    /**
     * True once a delayed first load has been posted; init checks it so the load is scheduled only
     * once.
     */
    private boolean isRefresh = false;
    /**
     * Shared by both fetches and setListData: true replaces the list and rewrites the cache, false
     * appends a page.
     */
    private boolean mFlagRefresh;//刷新加载标识
    /**
     * Cleared when the flash fetch fails or returns a code other than 200. The news fetch clears
     * newsFlag the same way, and load_img_id appears only when both are false.
     */
    private boolean flashFlag = true;
    private boolean newsFlag = true;

    Unbinder unbinder1;
    /**
     * Created in initView, and onDestroy stops its animationDrawable, so onDestroy expects
     * initView to have run.
     */
    SwipeRefreshHelper_1 helper_1;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_nanning_item;
    }

    /**
     * Stores the channel under "bean"; each request later sends that channel's name as "area".
     */
    public static final NanningItemFragmentNew newInstance(AreaChannelBean ccb) {
        NanningItemFragmentNew fragment = new NanningItemFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ccb);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Reset so that praise notifications are not offset and the flash header is added again on
        // its first success.
        topnum = 0;
        isFirstLoadFlash = true;
        channelbean = (AreaChannelBean) getArguments().getSerializable("bean");
        // newInstance stores no "position", so Bundle.getInt returns 0 here unless the caller adds
        // that key to the arguments.
        position = getArguments().getInt("position");
        position = getArguments().getInt("position");
        helper_1 = new SwipeRefreshHelper_1(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        initAdapter();

        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
        // The check stops a second initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Starts the adapter with no data. Attaching the load-more listener to the RecyclerView makes
     * scrolling to the end call onLoadMoreRequested.
     */
    private void initAdapter() {
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity,null,true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);

    }

    /**
     * Posts the first list and flash fetch 800 ms later. The flags are set at once, so a following
     * init does not post a second load.
     */
    @Override
    public void initData() {
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh=true;
                    getServerList();
                    getFlash();

                }
            }, 800);
            isRefresh=true;
            isNeedRefresh = false;
        }

    }

    /**
     * Fallback first load for when initData skipped it; it runs only if nothing has been scheduled
     * and the list view exists.
     */
    @Override
    public void init() {
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh=true;
                    getServerList();
                    getFlash();

                }
            }, 800);
            isRefresh=true;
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


    /**
     * Only the newsItem_root child opens the article; clicks on other child ids are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    /**
     * Scans every loaded row for the event's nid and updates its praise count. Adapter positions
     * include headers, so with the flash header present (topnum 1) the row at data index 3 is
     * notified at position 4.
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
                if (topnum > 0) {
                    adapter.notifyItemChanged(i + topnum);
                } else {
                    adapter.notifyItemChanged(i);
                }

            }
        }
    }

    /**
     * Marks the request as a load-more before bumping page; for example page 1 becomes 2 and
     * getServerList sends Page=2.
     */
    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        showDialog();
        getServerList();
    }

    /**
     * Snapshots mFlagRefresh and page when it is called, because a refresh and a load-more can
     * overlap and each response must act in the mode it was started with.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        final boolean refresh = mFlagRefresh;
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        // The area is the channel name and PageSize is the fixed string "15"; uid is added only
        // when spu holds a user.
        map.put("siteid", "1");
        map.put("area", channelbean.getName());
        map.put("Page", page + "");
        map.put("PageSize", "15");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        LogUtils.i("area-->" + spu.getCurrentCity());
        Factory.provideHttpService().getAreaNewsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        Boolean b;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            b = true;
                        } else {
                            LogUtils.i("nanning200--list>失败");
                            b = true;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // Both dialogs are dismissed, covering the one from a refresh and the one
                        // from a load-more.
                        disMissDialog_index();
                        disMissDialog();
                        // Restores the mode this request started with, since another request may
                        // have changed the shared field in the meantime.
                        mFlagRefresh = refresh;
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }

                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("nanning200-->saveAll");
                                // Only a refresh replaces the area's stored NewsBean rows, so its
                                // cache always holds the latest first page that loaded.
                                NewsBean.cache(channelbean.getName(), entity.data);
                            }
                        } else {
                            // A non-200 response marks the news fetch as failed and stops further
                            // load-more requests. On a refresh it also empties the list.
                            newsFlag = false;
                            if (!flashFlag && !newsFlag) {
                                load_img_id.setVisibility(View.VISIBLE);
                            }
                            adapter.loadMoreEnd(true);
                            if (mFlagRefresh) {
                                adapter.setNewData(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh shows the cached rows instead. A failed load-more
                        // undoes its page increment only if page still equals the value it sent:
                        // sent 3 and still 3 gives 2, but if a refresh has reset page to 1, page
                        // stays 1.
                        mFlagRefresh = refresh;
                        if (mFlagRefresh) {
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();
                            }
                            // When a refresh fails, the rows saved by the area's last successful
                            // refresh are shown instead.
                            List<NewsBean> list = NewsBean.cached(channelbean.getName());
                            setListData(list);
                        }
                        LogUtils.i("nanning异常-->" + throwable.toString());
                        // Called on refresh errors too, and not just after a load-more.
                        adapter.loadMoreFail();
                        if (!mFlagRefresh && page == requestPage) {
                            page--;
                        }

                    }
                });


    }

    private void getFuWuList() {

    }

    /**
     * Reads the shared mFlagRefresh, so callers must set it first. True swaps in the new list;
     * false appends a page and ends the load-more spinner.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();

        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

    }

    /**
     * Fetches the area's flash items. The filter clears flashFlag and drops every non-200
     * response, so the success callback sees only code 200.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("area", channelbean.getName());
        Factory.provideHttpService().areaFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CityFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(CityFlashEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        if (!"200".equals(entity.code)) {
                            flashFlag = false;
                        }
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CityFlashEntity>() {
                    @Override
                    public void call(CityFlashEntity entity) {
                        getFuWuList();
                        LogUtils.i("flashentity-->" + entity.code);
                        // The first success adds topViewPagerView as header 0 and sets topnum to
                        // 1. Later successes only show the header again and refresh its data, so
                        // it is not added twice to the same adapter.
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topViewPagerView.getView(), 0);
                            topnum = 1;
                            topViewPagerView.reFreshFlashData(entity.data.flash);

                        } else {
                            topViewPagerView.setVisbility();
                            topViewPagerView.reFreshFlashData(entity.data.flash);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, load_img_id is shown if the news fetch has already failed,
                        // and the header is hidden only if it was added earlier.
                        getFuWuList();
                        flashFlag = false;
                        if (!newsFlag) {
                            load_img_id.setVisibility(View.VISIBLE);
                        }
                        if (!isFirstLoadFlash) {
                            topViewPagerView.setGone();

                        }
                        LogUtils.i("flash--200-->失败" + throwable.toString());

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NanningItemFragment:onDestroyed!");
        helper_1.animationDrawable.stop();
        // Resetting these flags makes a reused instance add the header again and restart the
        // praise offset logic.
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;
    }

    /**
     * Waits 2000 ms on the layout, then resets page to 1 and sets refresh mode before both
     * fetches. The list response therefore replaces the data and calls finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
          refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mFlagRefresh = true;
                        showDialog_index();
                        getFlash();
                        getServerList();
                    }
                },2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop reaching the adapter once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields onto the base class's root view; unbinder1 keeps the binding.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        // A null or empty type is ignored. Any other type changes the adapter's image mode and
        // rebinds every row.
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }


    }
}
