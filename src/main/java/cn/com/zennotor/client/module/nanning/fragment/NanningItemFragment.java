/*
 * Shows one area channel's news feed in a pull-to-refresh list, with a flash banner header and a
 * services header above the news rows. A refresh, whether delayed on first display or started by
 * pulling, requests both the paged news list and the flash banner. A successful or failed flash
 * reply then triggers the services request, so the headers are stacked in that order. The shared
 * field mFlagRefresh decides whether a news reply replaces the list or is appended to it, and
 * topnum counts the headers so that row positions can be offset. EventBus events update praise
 * counts and the image display mode in place.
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
import cn.com.zennotor.client.model.nanning.AreaEntity;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.CityFlashEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.nanning.view.TopViewNanningNew;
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
 * Acts as the refresh listener of the SmartRefreshLayout, and as the child-click and load-more
 * listener of the quick adapter.
 */
public class NanningItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.city_item_recycleView)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.city_item_refresh)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.load_img_id)
    ImageView load_img_id;

    /**
     * Comes from the "bean" argument: its name keys the news, flash and cache requests, and its id
     * keys the services request.
     */
    private AreaChannelBean channelbean;
    private String mTitle;
    /**
     * True makes the next news reply replace the list; false makes it append. getServerList and
     * setListData both read it.
     */
    private boolean mFlagRefresh;

    private NewsItemListViewAdapterNew adapter;
    SwipeRefreshHelper_1 helper_1;
    private TopViewPagerView topViewPagerView;
    /**
     * While true, the next successful reply adds its header view; afterwards, replies only refresh
     * the existing header.
     */
    private Boolean isFirstLoadFlash = true;
    private Boolean isFirstLoadFuWu = true;

    private TopViewNanningNew topViewNanning;

    Unbinder unbinder1;

    /**
     * Read from the arguments, where getInt yields 0 if the key is absent; 0 makes initData load
     * at once.
     */
    private int position = -1;
    private int page = 1;
    /**
     * Number of header views above the news rows, used to turn a data index into an adapter
     * position.
     */
    private int topnum = 0;
    /**
     * isNeedRefresh requests a load on the next initData; isRefresh records that a first load was
     * scheduled, so init does not schedule another.
     */
    private boolean isNeedRefresh = false;
    private boolean isRefresh = false;
    /**
     * The placeholder image appears only when both flags are false, meaning neither the flash nor
     * the news request gave usable data.
     */
    private boolean flashFlag = true;
    private boolean newsFlag = true;
    /**
     * Sent as PageSize, so page 2 asks for rows 16 to 30.
     */
    private static final int pageSize = 15;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_nanning_item;
    }

    /**
     * Stores the channel under "bean" for initView to read back; the channel must be Serializable
     * to go into the Bundle.
     */
    public static final NanningItemFragment newInstance(AreaChannelBean channel) {
        NanningItemFragment mf = new NanningItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", channel);
        mf.setArguments(bundle);
        return mf;
    }

    @Override
    public void initView() {
        topnum = 0;

        channelbean = (AreaChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        position = getArguments().getInt("position");
        // Its animationDrawable is stopped in onDestroy.
        helper_1 = new SwipeRefreshHelper_1(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerNewslistId.setLayoutManager(layoutManager);

        initAdapter();

        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
        // The check keeps a view that is created again from registering twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initAdapter() {
        // Created here, but only added as a header once the first flash reply arrives.
        topViewPagerView = TopViewPagerView.Instance(activity);

        // Starts with no rows; the load-more listener is bound to the RecyclerView so the footer
        // can request pages.
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);

        adapter.setOnLoadMoreListener(this, recyclerNewslistId);

        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Loads immediately only for the first tab or when setIsNeedRefresh was called; other tabs
        // wait for init.
        if (position == 0 || isNeedRefresh) {

            // The 800 ms delay lets the view settle before the requests start; both fire with
            // mFlagRefresh true so the reply replaces the list.
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                }
            }, 800);

            // Set at scheduling time, not on completion, so init will not queue a second load
            // while this one is pending.
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // A null RecyclerView means the view is not bound yet, so nothing is scheduled.
        if (!isRefresh && recyclerNewslistId != null) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position given is already adjusted by the adapter for headers, so getItem returns
        // the clicked NewsBean.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root://首页列表点击
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue
                        ());
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(final PraiseEvent event) {
        String nid = event.getNid();
        String praisenum = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        // The loop does not stop at the first match, so every row with that nid gets the new
        // count.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisenum);
                // shift by one when the header views are present
                if (topnum > 0) {
                    // Example: a matching row at data index 3 under the flash header is redrawn at
                    // adapter position 4.
                    adapter.notifyItemChanged(i + 1);
                } else {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        // The page advances before the request; the error path steps it back if the request fails.
        page++;

        showDialog();

        getServerList();
    }

    public void getServerList() {

        LogUtils.i("init", "getNewslist");
        // Captured at request time because a later refresh or load-more may change the field
        // before this reply arrives.
        final boolean refresh = mFlagRefresh;

        Map<String, String> map = new HashMap();
        map.put("siteid", "1");
        map.put("area", channelbean.getName());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("versioncode", "100");
        // The device UUID is always sent; uid is added only for a logged-in user.
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        LogUtils.i("area-->" + spu.getCurrentCity());


        Factory.provideHttpService().getAreaNewsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>() {
            @Override
            public Boolean call(NewsListEntity newsListEntity) {
                // every result is passed on; the code is only logged here
                if ("200".equals(newsListEntity.code)) {
                    LogUtils.i("200--list>成功");
                    return true;
                } else {
                    LogUtils.i("nanning200--list>失败");
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity newsListEntity) {

                disMissDialog_index();
                disMissDialog();
                // Restored before setListData, which reads the field, so a reply is applied with
                // the mode of its own request.
                mFlagRefresh = refresh;

                if (mFlagRefresh) {
                    // Only a refresh has started the header animation, so only a refresh closes
                    // it.
                    swipeNewsId.finishRefresh();
                }

                if ("200".equals(newsListEntity.code)) {

                    setListData(newsListEntity.data);

                    // Only a refresh rewrites the area's NewsBean rows, deleting them before
                    // saving, so its cache always holds the latest first page that succeeded.
                    if (mFlagRefresh) {
                        LogUtils.i("nanning200-->saveAll");
                        NewsBean.cache(channelbean.getName(), newsListEntity.data);
                    }
                } else {
                    // With the flash flag also false, the placeholder image is shown.
                    newsFlag = false;
                    if (!flashFlag && !newsFlag) {
                        load_img_id.setVisibility(View.VISIBLE);
                    }
                    // The footer shows its end state, so no further pages are requested.
                    adapter.loadMoreEnd(true);
                    if (mFlagRefresh) {
                        // A refresh that gets a non-200 code empties the list instead of keeping
                        // rows from the last load.
                        adapter.setNewData(null);
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If a refresh fails, the area's rows cached in the NewsBean table are shown. If
                // a load-more fails, the page number steps back and the footer switches to its
                // failed state, and the user can retry from there.
                mFlagRefresh = refresh;
                // Both loading dialogs are closed, because a refresh opens the index dialog and a
                // load-more opens the other.
                disMissDialog_index();
                disMissDialog();
                if (mFlagRefresh) {
                    if (swipeNewsId != null) {
                        swipeNewsId.finishRefresh();
                    }
                    List<NewsBean> newsList = NewsBean.cached(channelbean.getName());
                    setListData(newsList);
                }
                LogUtils.i("nanning异常-->" + throwable.toString());
                // Example: a load-more from page 1 moved to page 2; on failure it goes back to 1,
                // so a retry asks for page 2 again.
                if (!refresh) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Fetches the service entries that fill the second header; it is called only from the flash
     * callbacks.
     */
    private void getFuWuList() {
        Map<String, String> map = new HashMap();
        LogUtils.i("channelid-->" + channelbean.getId());
        map.put("id", channelbean.getId());
        map.put("siteid", "1");
        Factory.provideHttpService().getFuwulist(map).subscribeOn(Schedulers.io()).filter(new Func1<AreaEntity,
                Boolean>() {
            @Override
            public Boolean call(AreaEntity abean) {
                if ("200".equals(abean.code)) {
                    LogUtils.i("fuwu200--list>成功");
                    return true;
                } else {
                    LogUtils.i("200--list>失败");
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AreaEntity>() {
            @Override
            public void call(AreaEntity bean) {


                // A null data field on the first reply adds no header and leaves the flag set, so
                // a later reply can still add it.
                if (isFirstLoadFuWu) {
                    if (bean.data != null) {
                        topViewNanning = TopViewNanningNew.instance(activity, bean.data, channelbean.getId());
                        // Index 1 places it after the flash header; topnum grows to 2, or to 1 if
                        // the flash header is absent.
                        adapter.addHeaderView(topViewNanning.getView(), 1);
                        topnum++;
                        isFirstLoadFuWu = false;
                    }

                } else {
                    topViewNanning.refreshData(bean.data);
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
     * A refresh swaps in the given rows; a load-more appends them and resets the footer so the
     * next page can be requested.
     */
    public void setListData(List<NewsBean> result) {
        if (mFlagRefresh) {
            adapter.setNewData(result);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(result);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

    }

    /**
     * A non-200 code makes the filter drop the reply, so neither callback runs and the services
     * request is not made.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap();
        map.put("siteid", "1");
        map.put("area", channelbean.getName());
        map.put("versioncode", "100");


        Factory.provideHttpService().areaFlashlist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).filter(new Func1<CityFlashEntity, Boolean>() {
            @Override
            public Boolean call(CityFlashEntity bean) {
                LogUtils.i("flash--200-->" + bean.code);
                if (!"200".equals(bean.code)) {
                    flashFlag = false;
                }
                return "200".equals(bean.code);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CityFlashEntity>() {
            @Override
            public void call(CityFlashEntity entity) {

                // Requested first, so the services header follows the flash header; its reply
                // arrives after this callback finishes.
                getFuWuList();

                LogUtils.i("flashentity-->" + entity.code);
                if (isFirstLoadFlash) {

                    isFirstLoadFlash = false;
                    // Index 0 keeps the banner on top, and topnum becomes 1 before the services
                    // reply can increment it.
                    adapter.addHeaderView(topViewPagerView.getView(), 0);
                    topnum = 1;


                    topViewPagerView.reFreshFlashData(entity.data.flash);

                } else {
                    // A banner hidden by an earlier failure is shown again before new data is
                    // loaded.
                    topViewPagerView.setVisbility();
                    topViewPagerView.reFreshFlashData(entity.data.flash);
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The services header is still requested when the flash request fails.
                getFuWuList();
                flashFlag = false;
                if (!flashFlag && !newsFlag) {
                    load_img_id.setVisibility(View.VISIBLE);
                }
                // The banner is hidden only if it has already been added as a header.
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
        // Resetting both flags makes a new view add its headers again, not just refresh views that
        // no longer exist.
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay, the refresh restarts at page 1 and shows the index dialog until a
        // news reply or error closes it.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded registration in initView.
        EventBus.getDefault().unregister(this);
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class, before initView can
        // use them.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();

        // An empty type is ignored; any other type is passed to the adapter and every row is
        // redrawn.
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }

    }
}
