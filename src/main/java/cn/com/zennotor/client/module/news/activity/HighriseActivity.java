/*
 * Shows a paged list of high-rise entries under a header view, with pull-to-refresh. initData sets
 * up the recycler, adapter, refresh header and item-click handling, then requests the first page.
 * getData posts siteid, Page and PageSize, and hands the rows of a "200" response to setData,
 * which replaces the adapter's data when mFlagRefresh is set and appends them otherwise. onRefresh
 * and onLoadmore set page and mFlagRefresh before calling getData, and a child click opens the
 * detail screen for that row.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.HighRiseBean;
import cn.com.zennotor.client.model.news.HighriseEntity;
import cn.com.zennotor.client.module.news.adapter.HighRiseAdapter;
import cn.com.zennotor.client.module.news.view.HighriseTopView;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 高层
 */
public class HighriseActivity extends MToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * True means the next response replaces the list and false means it is appended. It starts
     * true, so the first load replaces the empty adapter.
     */
    private boolean mFlagRefresh = true;
    /**
     * A 1-based page number sent as "Page"; onRefresh resets it to 1 and onLoadmore raises it by
     * one.
     */
    private int page = 1;
    private int pageSize = 15;

    private HighRiseAdapter adapter;

    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;



    @Override
    public void initData() {
        //设置layoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //设置Adapter
        adapter = new HighRiseAdapter(null);
        recyclerView.setAdapter(adapter);
        //给RecycleView设置刷新
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        // Only the refresh listener is registered on swipe_layout here.
        swipe_layout.setOnRefreshListener(this);
        //添加头布局
        adapter.addHeaderView(HighriseTopView.instance(this).getView());

        //给adapter设置点击事件
        adapter.setOnItemChildClickListener(this);

        // The first request goes out with page 1 and mFlagRefresh true.
        getData();
    }

    /**
     * 返回上个页面
     *
     * @param view
     */
    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        activity.onBackPressed();

    }

    private void getData() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        // Numbers are sent as strings, e.g. page 2 gives Page="2" and PageSize="15"; the map then
        // passes through ParamUtils.getRequestParam.
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");

        // 上传参数
        Factory.provideHttpService()
                .highriselist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())//线程调度，后面跟的方法表示处理在哪个线程中
                .filter(new Func1<HighriseEntity, Boolean>() {
                    @Override
                    public Boolean call(HighriseEntity listdata) {
                        if ("200".equals(listdata.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }

                    }
                })

                .observeOn(AndroidSchedulers.mainThread())//表示在哪个线程中进行观察
                .subscribe(new Action1<HighriseEntity>() {//处理结果
                               @Override
                               public void call(HighriseEntity listdata) {
                                   // Responses with any other code are dropped here without
                                   // changing the list.
                                   if ("200".equals(listdata.code)) {
                                       setData(listdata.data);

                                   }
                               }
                           }, //传递异常，当发生异常时处理，相当于加了一层try..catch...
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any request failure marks load-more as failed on the adapter and
                                // leaves the rows as they were.
                                adapter.loadMoreFail();
                            }
                        });
    }

    private void setData(List<HighRiseBean> dataList) {
        // Example: after onLoadmore sets page 2 and clears the flag, the page-2 rows are added
        // after page 1's rows.
        if (mFlagRefresh) {
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_highrise;
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        //模拟一个线程
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        //设置加载
        swipe_layout.setLoadmoreFinished(false);
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is handed to PageCtrl, which opens the detail list for that entry.
        HighRiseBean bean = (HighRiseBean) adapter.getItem(position);
        //根据bean的cid 转到列表页面
        PageCtrl.start2HighriseDetialActivity(this, bean);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request goes out and is not lowered if the request fails.
        page++;
        mFlagRefresh = false;
        getData();
        // Marks loading more finished as soon as the request is sent; onRefresh clears that state
        // again.
        swipe_layout.setLoadmoreFinished(true);
    }



}
