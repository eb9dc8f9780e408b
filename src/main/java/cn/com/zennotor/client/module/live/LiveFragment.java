/*
 * Shows a paged list of live items in a RecyclerView, with pull-to-refresh and a header that holds
 * an auto-advancing image carousel and two category buttons. initView finds the header's views and
 * wires the listeners, then calls initAdapter, which makes the header the adapter's header view
 * and sets up the carousel. initData waits 200 ms before loading the first page and the carousel
 * together. page and mFlagRefresh are shared by refresh, load-more and the network callbacks: a
 * refresh resets page to 1 and replaces the list, while a load-more increments page and appends to
 * it. A broadcast receiver and an EventBus subscription both redraw the list when the image
 * display setting changes.
 */
package cn.com.zennotor.client.module.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.TopPicViewPager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.live.LiveListEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.live.adapter.LiveRecycleAdapter;
import cn.com.zennotor.client.module.live.adapter.TopviewpagerLiveAdapter;
import cn.com.zennotor.client.module.live.view.TopViewLive;
import cn.com.zennotor.client.module.live.view.TopViewPagerLIveView;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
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

import me.relex.circleindicator.CircleIndicator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search_id)
    LinearLayout ll_search_id;
    LinearLayout llVideo;
    LinearLayout llPicTxt;
    private LiveRecycleAdapter adapter;
    TextView tv_title_id;
    RelativeLayout rl_id;
    CircleIndicator mGuideIndicator;
    TopPicViewPager testPager;
    private TopviewpagerLiveAdapter topAdapter;
    Unbinder unbinder;
    private boolean isErr;
    private LoginQuitBR br;
    private TopViewLive topViewlive;
    private TopViewPagerLIveView topViewPagerView;
    /**
     * Stays true until a carousel response with code "200" arrives. After that, later carousel
     * responses are ignored until the view, with its carousel, is made again.
     */
    private Boolean isFirstLoadFlash = true;
    /**
     * Sent as PageSize with every list request, so each page asks for up to 15 items.
     */
    private static final int pageSize = 15;
    /**
     * 1-based page number sent with each list request. onRefresh resets it to 1,
     * onLoadMoreRequested increments it before requesting, and a failed load-more decrements it so
     * the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * True for an initial load or a refresh, false for a load-more. setListData uses it to choose
     * between replacing and appending, and the error callback uses it to decide whether to roll
     * page back.
     */
    private boolean mFlagRefresh = true;
    /**
     * Holds only the most recent list request, so only that one is cancelled in onDestroyView.
     */
    private Subscription listSubscription;

    /**
     * Runs the carousel steps. All of its pending callbacks are removed in initAdapter and in
     * onDestroy.
     */
    private Handler viewHandler = new Handler();
    /**
     * MyRun advances the carousel only while this is true. interval is in seconds, so 4 gives a
     * 4000 ms delay between steps.
     */
    private boolean isContinue = true;
    private int interval = 4;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private static final int TOTAL_COUNTER = 18;

    public static LiveFragment newInstance() {
        LiveFragment liveFragment = new LiveFragment();
        return liveFragment;
    }

    /**
     * Created in initAdapter and first run by reFreshFlashData once the carousel has more than one
     * item.
     */
    private MyRun switchTask;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_livening;
    }

    @Override
    public void initView() {
        isFirstLoadFlash = true;
        // The header view must exist before initAdapter runs, because initAdapter adds it to the
        // list as the header view.
        topViewlive = TopViewLive.instance(activity);
        rl_id = (RelativeLayout) topViewlive.getView().findViewById(R.id.rl_id);
        testPager = (TopPicViewPager) topViewlive.getView().findViewById(R.id.test_pager);
        mGuideIndicator = (CircleIndicator) topViewlive.getView().findViewById(R.id.indicator);
        llPicTxt = (LinearLayout) topViewlive.getView().findViewById(R.id.ll_pic_txt);
        llVideo = (LinearLayout) topViewlive.getView().findViewById(R.id.ll_video);
        tv_title_id = (TextView) topViewlive.getView().findViewById(R.id.tv_title_id);

        llPicTxt.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        ll_search_id.setOnClickListener(this);
        refresh.setRefreshHeader(new ClassHeader_other(activity));
        refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        viewHandler.removeCallbacksAndMessages(null);
    }

    private void initAdapter() {
        // The adapter starts with no data. The first list response fills it through setNewData.
        adapter = new LiveRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        //添加置顶幻灯片
        adapter.addHeaderView(topViewlive.getView());
        topAdapter = new TopviewpagerLiveAdapter(activity);
        testPager.setAdapter(topAdapter);

        viewHandler.removeCallbacksAndMessages(null); // 移除已有的轮播任务
        // A new MyRun starts with isStart false, so its first run only arms it and schedules the
        // first real step.
        switchTask = new MyRun();
        testPager.setCurrentItem(0);
        testPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // In both branches the title shows the selected item's title. At the first or last
                // position, the pager is also set to that same position without animation.
                if (position == topAdapter.getCount() - 1) {
                    testPager.setCurrentItem(topAdapter.getCount() - 1, false);
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());
                } else {
                    if (position == 0) {
                        testPager.setCurrentItem(0, false);
                    }
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void initData() {
        // The first load runs as a refresh (mFlagRefresh true), so its result replaces the list
        // instead of being appended. The carousel loads with it.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
                getFlash();
            }
        }, 200);
    }

    /**
     * Both callbacks dismiss the loading dialog opened by the caller and end the refresh
     * animation. On success the data always goes to setListData first, and only afterwards does a
     * code other than "200" mark load-more as ended. On error, a load-more (mFlagRefresh false)
     * rolls page back by one, and the adapter shows a load-more failure.
     */
    private void getActiveListData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        listSubscription = Factory.provideHttpService().liveList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LiveListEntity>() {
            @Override
            public void call(LiveListEntity listEntity) {
                disMissDialog_index();
                setListData(listEntity.data);
                refresh.finishRefresh();
                if (!"200".equals(listEntity.code)) {
                    adapter.loadMoreEnd(true);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                LogUtils.i("异常-->" + throwable.toString());
                disMissDialog_index();
                refresh.finishRefresh();
                refresh.setEnabled(true);
                if (!mFlagRefresh) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * When refreshing, the list is replaced. Otherwise the new items are appended and the
     * load-more spinner is finished. In both cases pull-to-refresh is re-enabled, since
     * onLoadMoreRequested turned it off.
     */
    public void setListData(List<LiveItemBean> listData) {
        if (mFlagRefresh) {
            adapter.setNewData(listData);
            adapter.notifyDataSetChanged();

        } else {
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        refresh.setEnabled(true);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Playback stops whenever the fragment is hidden. Showing it again does not resume
        // playback.
        if (hidden) {
            VideoPlayerHelper.getInstance().stop();
        }


    }

    /**
     * Requests the carousel items for tid 135 and adds uid only when a user is logged in. The
     * parameters are passed through ParamUtils.getRequestParam. The filter lets every response
     * through and only logs its code. Until a "200" response has arrived, any other code or an
     * error hides the carousel header and leaves isFirstLoadFlash true, so a later response can
     * still fill it.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("siteid", "1");
        mapParam.put("tid", "135");
        mapParam.put("device", (DeviceUtils.getMyUUID(activity)));
        if (spu.getUser() != null) {
            mapParam.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().liveFlashList(ParamUtils.getRequestParam(mapParam)).subscribeOn(Schedulers.io()).filter(new Func1<LiveListEntity, Boolean>() {
            @Override
            public Boolean call(LiveListEntity articleListEntity) {
                LogUtils.i("flash--200-->" + articleListEntity.code);
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LiveListEntity>() {
            @Override
            public void call(LiveListEntity liveListEntity) {
                if (isFirstLoadFlash) {
                    if ("200".equals(liveListEntity.code)) {
                        isFirstLoadFlash = false;
                        LogUtils.i("flash--200-->" + "成功-first");
                        reFreshFlashData(liveListEntity.data);
                        topViewlive.setTopVisibility();
                    } else {
                        LogUtils.i("flash--209-->" + "成功-first");
                        topViewlive.setTopGone();
                        isFirstLoadFlash = true;

                    }
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                topViewlive.setTopGone();
                isFirstLoadFlash = true;
            }
        });

    }


    /**
     * The item is looked up by its adapter position. Tapping rl_id opens the detail page. Sharing
     * requires a logged-in user, and otherwise the login screen opens. The share link appends
     * "/uid/" and the user's uid to the item's newsurl: for example, a newsurl ending in "/n/7"
     * with uid "42" gives a link ending in "/n/7/uid/42".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        LiveItemBean bean = (LiveItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                LogUtils.i("itemclick-->" + bean.getId());
                PageCtrl.start2LiveDetailActivity(activity, bean);
                break;
            case R.id.ll_share:
                if (spu.getUser() != null) {
                    String conttext = "";
                    if (bean.getPic() != null) {
                        conttext = bean.getPic();
                    }
                    Log.e("LiveDetailActivity:", "shareurl" + bean.getNewsurl());

                    ShareDialog dialog = new ShareDialog(activity,
                            R.style.Sharedialog, bean.getTitle(), null,
                            bean.getNewsurl() + "/uid/" + spu.getUser().getUid(),
                            bean.getPic(), 1, 0);

                    dialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Pull-to-refresh stays disabled until setListData or the error callback enables it again.
     * Page goes from 1 to 2 on the first load-more, and mFlagRefresh false makes the result append
     * to the list.
     */
    @Override
    public void onLoadMoreRequested() {
        refresh.setEnabled(false);
        mFlagRefresh = false;
        page++;
        showDialog_index();
        getActiveListData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The receiver is registered with the activity each time the view is created and
        // unregistered in onDestroyView, so each registration is paired with one removal.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");
        activity.registerReceiver(br, filter);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (br != null) {
            activity.unregisterReceiver(br);
        }
        // Unsubscribing stops the pending list callbacks from reaching adapter and refresh after
        // the view is gone.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        unbinder.unbind();

    }

    /**
     * The two header buttons open the live list with type "1" (ll_pic_txt) or "2" (ll_video).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_id:
                PageCtrl.start2SearchActivity(activity);
                break;

            case R.id.ll_pic_txt:
                PageCtrl.start2LiveListActivity(activity, "1");

                break;
            case R.id.ll_video:
                PageCtrl.start2LiveListActivity(activity, "2");
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the list restarts from page 1 and replaces the current data. The
        // carousel is not reloaded here.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();

            }
        }, 2000);
    }

    /**
     * Loads the items into the carousel, attaches the indicator and shows the first item's title.
     * With more than one item, any queued carousel step is removed and switchTask is run directly:
     * on its first call it only sets isStart and schedules the next step in 4000 ms, while on
     * later calls it advances one page at once and reschedules.
     */
    public void reFreshFlashData(List<LiveItemBean> mViewPagelist) {
        topAdapter.setData(mViewPagelist);
        mGuideIndicator.setViewPager(testPager);
        if (mViewPagelist.size() > 1) {
            testPager.setCurrentItem(0, false);
        }

        tv_title_id.setText(topAdapter.getBean(0).getTitle());

        if (topAdapter.getListSize() > 1) {
            if (switchTask.isStart) {
                viewHandler.removeCallbacks(switchTask);  // 防止接口重复返回时同时运行多个轮播任务
            }
            switchTask.run();

        }
    }


    /**
     * 轮播
     */
    class MyRun implements Runnable {
        private boolean isStart = false;

        /**
         * Each armed run moves the carousel one page forward and then posts the switchTask field
         * again after interval seconds. For example, with 3 pages at item 2, listsize 3 equals
         * 2+1, so the carousel jumps to 0 without animation, while item 1 animates to 2. Any
         * exception is printed, and the repost still happens, so the loop keeps running until its
         * callbacks are removed.
         */
        @Override
        public void run() {
            try {
                if (isContinue && isStart) {
                    int row = testPager.getCurrentItem();
                    int listsize = testPager.getAdapter().getCount();
                    if (listsize == row + 1) {
                        testPager.setCurrentItem(0, false);
                    } else {
                        testPager.setCurrentItem(row + 1, true);
                    }

                } else {
                    isStart = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            viewHandler.postDelayed(switchTask, interval * 1000);
        }
    }

    /**
     * A null or empty type is ignored. Otherwise the adapter takes the new image display type and
     * redraws every row.
     */
    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        if (!TextUtils.isEmpty(type)) {
            if (adapter != null) {
                adapter.SetImageShowType(type);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Both the SHOW.IMAGEVIEW and UNSHOW.IMAGEVIEW actions only redraw the list, which picks up
     * whatever image setting the adapter holds at that time.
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
