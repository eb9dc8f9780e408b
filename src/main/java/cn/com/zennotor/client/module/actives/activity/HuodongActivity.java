/*
 * Shows a paged, pull-to-refresh list of ActiveListBean entries fetched from the HTTP service, and
 * opens a tapped entry's URL in the detail screen. Pull-to-refresh and load-more both end up in
 * getActiveListData. The shared page counter and mFlagRefresh tell setListData whether the reply
 * replaces the list or is appended to it. When a load-more request fails, the page increment is
 * undone, so a retry asks for the same page again.
 */
package cn.com.zennotor.client.module.actives.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.active.ActiveListBean;
import cn.com.zennotor.client.model.active.ActiveListEntity;
import cn.com.zennotor.client.module.actives.adapter.HuodongRecycleAdapter;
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

/**
 * The activity itself is the refresh listener, the child-click listener and the load-more
 * listener, so all list events come back to the methods below.
 */
public class HuodongActivity extends ToolBarActivityWhite implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private HuodongRecycleAdapter adapter;
    /**
     * True means the next reply replaces the adapter data (first load or pull-to-refresh). False
     * means it is appended (load-more). The error handler also reads it to decide whether to roll
     * back page.
     */
    private boolean mFlagRefresh = true;
    /**
     * One-based number of the page to request. It is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int page = 1;
    /**
     * A reply with fewer than this many items is taken as the last page.
     */
    private static final int pageSize = 15;


    @Override
    public void initData() {
        // The first load is posted 200 ms later on the refresh layout, in replace mode with page
        // still at 1.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getActiveListData();
            }
        }, 200);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void initView() {
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);

        initAdapter();
    }

    private void initAdapter() {
        // Starts with no data. The show-image setting becomes the adapter's type string, which the
        // adapter compares with "0" to decide whether to load row images.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter watch scrolling and call onLoadMoreRequested
        // when the end of the list is reached.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting to page 1 and fetching. The header stays visible until a
        // response callback calls finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getActiveListData();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on R.id.rl_id, which the adapter registers for each row, open the detail
        // screen with that row's URL.
        ActiveListBean itemBean = (ActiveListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(itemBean.getUrl(), activity);
                break;

            default:
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a further page loads, so a refresh cannot overlap it.
        // setListData or the error handler turns it back on.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // For example, after page 1 has shown, reaching the end of the list requests page 2. If
        // that request fails, page returns to 1.
        page = page + 1;
        getActiveListData();
    }

    private void getActiveListData() {
        // The request carries a fixed site id, the page number and the page size, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Page", page + "");
        map.put("PageSize", "" + pageSize);

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // The request runs on the IO scheduler, and its results are handled on the main thread,
        // where the adapter and layout can be changed.
        Factory.provideHttpService().activelist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        setListData(entity.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Only a failed load-more rolls back the page. A failed refresh leaves
                        // page at 1.
                        if (!mFlagRefresh) {
                            page = page - 1;
                        }
                        // Marks the load-more footer as failed, stops the refresh animation and
                        // re-enables pulling.
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                    }
                });

    }

    /**
     * The list must not be null, because its size is read below.
     */
    public void setListData(List<ActiveListBean> list) {
        // In replace mode the list becomes the whole data set. Otherwise it is appended, and the
        // load-more footer is reset for the next page.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        // With 15 per page, a reply of 7 items ends paging and no more load-more calls follow. A
        // full last page of 15 triggers one more request, which then comes back short.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);

    }
}
