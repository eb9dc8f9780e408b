/*
 * Shows the news list for one high-rise entry, passed in as the "bean" intent extra, under a
 * header built from that entry. getServerList requests one page by the entry's cid. setListData
 * replaces the rows on a refresh and appends them on a load-more, and mFlagRefresh tells which
 * case applies. A successful refresh also caches the rows under the cid, and a failed refresh
 * shows those cached rows. getServerList reads bean and the adapter, which initView sets up.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.HighRiseBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.TopViewHighrise;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 高层类列表页面
 */

public class HighriseDetialActivity extends ToolBarActivityWhite implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Pages start at 1, onLoadMoreRequested increments them and a pull goes back to 1. The request
     * sends the literal "15" as PageSize, not this constant.
     */
    private int page = 1;
    private static final int pageSize = 15;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_id)
    RecyclerView recyclerId;
    /**
     * Starts false, so the first load from initData takes the append path in setListData. If that
     * first request fails, page drops to 0, and the next load-more asks for page 1 again.
     */
    private boolean mFlagRefresh;
    private NewsItemListViewAdapterNew adapter;
    private HighRiseBean bean;
    private TopViewHighrise topViewHighrise;

    @Override
    public int setMyContentView() {
        return R.layout.activity_highrisedetail;
    }

    @Override
    public void initView() {

        // Precondition: the starter must put a HighRiseBean under "bean"; the header and every
        // request read it.
        bean = (HighRiseBean) getIntent().getSerializableExtra("bean");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerId.setLayoutManager(manager);
        // The list starts with no rows; the header and the loaded pages are added to it later.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        recyclerId.setAdapter(adapter);
        //设置刷新的Header
        refresh.setRefreshHeader(new ClassHeader_other(activity));
        // A pull asks for page 1 again as a refresh.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mFlagRefresh = true;
                getServerList();
            }
        });
        //设置topview
        topViewHighrise=TopViewHighrise.instance(this);
        // The header shows the passed entry and is added before any rows arrive.
        topViewHighrise.setData(bean);
        adapter.addHeaderView(topViewHighrise.getView());
        adapter.setOnItemChildClickListener(this);
        // The adapter calls onLoadMoreRequested when recyclerId is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerId);
    }

    @Override
    public void initData() {
        getServerList();
    }

    public void getServerList() {
        LogUtils.i("getserverlist-->" + bean.getCid());

        Map<String, String> map = new HashMap<>();
        map.put("cid", bean.getCid());
        map.put("Page", "" + page);
        // Example: after two load-mores the map is {cid, Page="3", PageSize="15"}.
        map.put("PageSize", "15");

        // 上传参数
        Factory.provideHttpService()
                .highrisenewslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())//线程调度，后面跟的方法表示处理在哪个线程中
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity listdata) {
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
                .subscribe(new Action1<NewsListEntity>() {//处理结果
                               @Override
                               public void call(NewsListEntity listdata) {
                                   disMissDialog();
                                   // The pull header closes on any delivered response, whether or
                                   // not its code is "200".
                                   if (mFlagRefresh) refresh.finishRefresh();
                                   if ("200".equals(listdata.code)) {
                                       //将数据设置到界面上
                                       setListData(listdata.data);
                                       // On a refresh the leader's stored NewsBean rows are deleted
                                       // before the new page is saved, so his cache holds only the
                                       // last refreshed page.
                                       if (mFlagRefresh) {
                                           //先将数据库的信息删除，再重新进行存储
                                           LogUtils.i("200-->saveAll");
                                           NewsBean.cache(bean.getCid(), listdata.data);
                                       }
                                   } else {
                                       // Any reply whose code is not "200" ends load-more for this
                                       // list and leaves the rows unchanged.
                                       adapter.loadMoreEnd(true);
                                   }

                               }
                           }, //传递异常，当发生异常时处理，相当于加了一层try..catch...
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // If a refresh fails, the leader's cached NewsBean rows are shown
                                // instead. loadMoreFail is called in both cases.
                                if (mFlagRefresh) {
                                    refresh.finishRefresh();
                                    List<NewsBean> newsBeanList = NewsBean.cached(bean.getCid());
                                    //将数据设置到界面上
                                    setListData(newsBeanList);
                                } else {
                                    // Rolls back the increment from onLoadMoreRequested, e.g. a
                                    // failed page 3 leaves page at 2, so the next load-more asks
                                    // for page 3 again.
                                    page--;
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                adapter.loadMoreFail();
                            }
                        });
    }

    public void setListData(List<NewsBean> dataList) {
        if (mFlagRefresh) {
            // On a refresh the whole row list is replaced, either by the fetched page or by the
            // cached rows.
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(dataList);
            adapter.notifyDataSetChanged();
            // Only the append path reports load-more complete; the refresh path closes the pull
            // header in the response handlers instead.
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are expected to be NewsBean. Only a click on a row's root view is handled, and
        // other child ids are ignored.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root://根跟布局的点击事件

                //根据newsBean的值来判断跳转的方式
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(),
                        "newsitem",newsBean.getRvalue());
                LogUtils.e("rtype--"+newsBean.getRtype());
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is cleared before the request, so its response is appended and a failure rolls
        // page back.
        mFlagRefresh = false;
        page++;
        //adaper开启了自动加载更多,在这里可以做网络请求或者回调,来请求数据
        getServerList();
    }

}
