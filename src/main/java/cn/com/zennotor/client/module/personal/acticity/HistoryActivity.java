/*
 * Shows the browsing history of the user from spu.getUser() as a one-column list, with
 * pull-to-refresh and load-more paging. init wires the back button, the list, the refresh header
 * and the load-more listener, and sends the first request. getHistoryForServer sends the page
 * request on an IO thread and handles the reply on the main thread. Page and mFlagRefresh are
 * shared by the request and its callbacks: while mFlagRefresh is true a reply replaces the rows,
 * otherwise it is appended. onRefresh resets both after a two-second delay, and
 * onLoadMoreRequested advances Page before asking again.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.usercenter.HistoryDataEntity;
import cn.com.zennotor.client.model.usercenter.HistoryEntity;
import cn.com.zennotor.client.module.personal.adapter.HistoryDayAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <浏览历史>
 */
public class HistoryActivity extends MToolBarActivity implements
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;
    @BindView(R.id.layout_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Load-more moves Page forward, refresh resets it to 1, and a failed load-more moves it back.
     * The request built in getHistoryForServer sends it as "page".
     */
    private int Page = 1;
    private final static int PageSize = 15;
    /**
     * True while the pending reply should replace the rows rather than extend them. It starts
     * true, so the first load acts as a refresh. The success callback clears it after any reply,
     * and the error callback leaves it as it is.
     */
    private boolean mFlagRefresh = true;
    /**
     * Created empty in init and handed to the adapter. setNewData later points the adapter at the
     * reply's list, so after a 200 this field and adapter.getData() can be different lists.
     */
    private ArrayList<HistoryDataEntity> list;
    private HistoryDayAdapter adapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("浏览历史");
        init();

    }


    private void init() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        list = new ArrayList();
        // The request is sent before adapter is assigned. Its reply is delivered through the
        // main-thread scheduler, so it cannot run until onCreate returns, and by then adapter is
        // set.
        getHistoryForServer();
        // The adapter is built on this list; a 209 to a refresh clears the adapter's current data.
        adapter = new HistoryDayAdapter(list, activity);
        // A span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(manager);
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick--" + position);
            }
        });
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the end of the
        // list comes into view.
        adapter.setOnLoadMoreListener(this, ptrlistview);

    }


    /**
     * 获取列表
     */
    private void getHistoryForServer() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        // Page is read when the map is built, so callers change it first: onLoadMoreRequested
        // increments it and onRefresh resets it to 1 before calling here.
        map.put("page", Page + "");
        map.put("pagesize", PageSize + "");
        Factory.provideHttpService().history(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HistoryEntity, Boolean>() {
                    @Override
                    public Boolean call(HistoryEntity historyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryEntity>() {
                    @Override
                    public void call(HistoryEntity historyEntity) {
                        LogUtils.e("code--" + historyEntity.code);
                        // In refresh mode the header is closed for any reply before the code is
                        // checked, so an error code still stops the spinner.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        // Codes are compared as strings. "200" delivers rows, "209" means there is
                        // nothing more to load, and any other code is handled as a failed page.
                        if ("200".equals(historyEntity.code)) {
                            setListData(historyEntity.data);
                            adapter.notifyDataSetChanged();
                            LogUtils.e(list.size() + "");
                        } else if ("209".equals(historyEntity.code)) {
                            // On a load-more 209 only means no further pages; the rows stay.
                            if (mFlagRefresh) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            // Only a load-more rolls Page back. For example, if page 3 fails, Page
                            // returns to 2 and the next scroll asks for 3 again.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                            adapter.loadMoreEnd(true);
                        }

                        // Cleared after every reply, so the next request is a load-more unless
                        // onRefresh sets the flag again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // mFlagRefresh is not cleared on this path, so after a failed first load
                        // the next successful reply still replaces the rows.
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 加载完返回设置列表数据
     *
     * @param list
     */
    public void setListData(List<HistoryDataEntity> list) {
        // On refresh the adapter's rows are replaced by the reply list. On load-more the list is
        // appended and loadMoreComplete clears the footer's loading state, so the next page can be
        // requested.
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
     * item 子布局点击 回调
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-view clicks are routed here by init, but nothing is done with them.
        ;
    }


    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before the request so that the request carries the next page number,
        // for example 1 becomes 2.
        Page++;
        getHistoryForServer();//获取列表
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting state and requesting. Until then the header keeps
        // spinning, and Page and mFlagRefresh keep their old values, so a load-more in that window
        // still appends.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                getHistoryForServer();
            }
        }, 2000);
    }
}
