/*
 * Shows a paged list of activities in a pull-to-refresh RecyclerView. initData and onRefresh load
 * page 1 with mFlagRefresh set, which replaces the rows; the adapter's load-more callback advances
 * page and appends instead. Both paths call getActiveListData, whose success handler uses
 * mFlagRefresh to choose replace or append, and whose error handler undoes a failed page step.
 * Pull-to-refresh is disabled during load-more and re-enabled when a response or error arrives. A
 * receiver registered in onCreate and unregistered in onDestroy redraws the rows on two broadcast
 * actions, and hiding the fragment stops the video player.
 */
package cn.com.zennotor.client.module.actives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.active.ActiveListBean;
import cn.com.zennotor.client.model.active.ActiveListEntity;
import cn.com.zennotor.client.module.actives.adapter.HuodongRecycleAdapter;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HuodongFragment extends BaseFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private HuodongRecycleAdapter adapter;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private boolean isErr;
    /**
     * 1-based page number sent to the server; reset to 1 on refresh, incremented on load-more and
     * decremented again if that request fails.
     */
    private int page = 1;
    /**
     * Set just before each request; getActiveListData's handlers read it to decide between
     * replacing and appending, and whether to roll page back on error.
     */
    private boolean mFlagRefresh = true;//是否是下拉刷新
    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 18;

    /**
     * Rows requested per page; setListData separately treats fewer than 15 returned rows as the
     * last page.
     */
    private static final int pageSize = 15;
    private boolean mLoadMoreEndGone = false;



    public static HuodongFragment newInstance() {
        HuodongFragment fragment = new HuodongFragment();

        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }
    private LoginQuitBR br;

    @Override
    public void initView() {
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);

        initAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on the host activity rather than on the fragment's view, so it stays active
        // from onCreate until the unregister in onDestroy.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");

        activity.registerReceiver(br, filter);
    }

    private void initAdapter() {
        // Starts with no rows; the image-display flag from settings is read once here, when the
        // adapter is built.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Tying load-more to the RecyclerView makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load runs 200 ms later on the main thread as a refresh of page 1, since page
        // still holds its initial value.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }

    private void getActiveListData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // The request runs on an IO thread and both handlers run on the main thread, so they can
        // update the adapter and refresh layout directly.
        Factory.provideHttpService()
                .activelist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        disMissDialog_index();
                        setListData(entity.data);
                        swipeId.finishRefresh();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        disMissDialog_index();
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                        // Only a failed load-more steps page back. For example, if page went from
                        // 1 to 2 and that request fails, page returns to 1, so the next load-more
                        // asks for page 2 again.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        // Also reached when a refresh fails; it marks the adapter's load-more
                        // attempt as failed so another load-more can be triggered.
                        adapter.loadMoreFail();
                    }
                });

    }


    public void setListData(List<ActiveListBean> list) {
        // 下拉刷新
        if (mFlagRefresh) {
            // setNewData replaces all rows; the branch below appends with addData and calls
            // loadMoreComplete so the adapter can request the next page.
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        // A short page ends paging. For example, 12 rows (fewer than 15) calls loadMoreEnd(true),
        // which stops further load-more requests and hides the footer; a full page of 15 keeps
        // load-more active.
        if (list.size() < 15) {
            adapter.loadMoreEnd(true);
        }

        // Re-enables pull-to-refresh, which onLoadMoreRequested turned off while appending.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the shared video player whenever this fragment is hidden, for example when another
        // tab is shown.
        if(hidden){
            VideoPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the rl_id view open the detail screen, passing that item's URL.
        ActiveListBean itemBean = (ActiveListBean)adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(itemBean.getUrl(), activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        swipeId.setEnabled(false);
        // Cleared before page++ so that the response is appended and an error rolls page back.
        mFlagRefresh = false;
        page++;
        showDialog_index();
        getActiveListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads page 1 2000 ms after the pull; each handler's finishRefresh ends the header
        // animation.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 下拉刷新
                page = 1;

                mFlagRefresh = true;

                showDialog_index();
                getActiveListData();
            }
        }, 2000);
    }

    /**
     * Both actions lead to the same full redraw of the adapter's rows; the receiver changes no
     * state of its own.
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
