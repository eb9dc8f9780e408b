/*
 * Shows a paged news list for one column, switchable from a tab header, with pull-to-refresh and
 * load-more. onCreate sets the starting column and calls init, which fires the first request and
 * wires up the adapter, header, footer and listeners. Refresh, column switch and load-more each
 * set Page and mFlagRefresh and then call initList. Its response handler reads mFlagRefresh to
 * choose between replacing and appending, then clears it. Tapping an item opens it through
 * MyActivitymanager, and an ImageShowEvent changes how the adapter shows images.
 */
package cn.com.zennotor.client.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.model.usercenter.CollectBean;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.ZhengwuTopView;
import cn.com.zennotor.client.module.personal.adapter.CollectionAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhengWuActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    private View headView;
    private View footView;
    private List<NewsBean> list;
    private NewsItemListViewAdapterNew adapter;
    private ZhengwuTopView topView;
    /**
     * Page is 1-based. Refresh and column switch reset it to 1, load-more adds one before each
     * request and a failed load-more takes it back.
     */
    private int Page = 1;
    private static final int PageSize = 15;
    /**
     * True while the next response should replace the list (first load, refresh, column switch)
     * and false when it should be appended. The success handler sets it to false after every
     * response, so later responses append until something sets it again.
     */
    private boolean mFlagRefresh = true;
    /**
     * Running sum of negated vertical scroll deltas, updated in onScrolled.
     */
    int SCROLL_HIGH;
    /**
     * Sent as cid on every list request. onCreate starts it at "1842" and a tab switch replaces
     * it.
     */
    private String currentcid;//当前的id


    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before init, because init's first request reads it.
        currentcid = "1842";
        init();
        mImmersionBar.statusBarDarkFont(true)
                .init();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_zheng_wu;
    }

    @Override
    public void initData() {

    }

    private void init() {
        list = new ArrayList<>();
        // The request runs on an io thread and its result is delivered later on the main thread,
        // so the adapter created just below exists by the time the handler uses it.
        initList(currentcid);
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A GridLayoutManager with a single span lays the items out as a one-column list.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(manager);
        // Header and footer both call methods on the adapter, so they can only be added after it
        // has been built.
        addHeaderView();
        addFootView();
        recyclerView.setAdapter(adapter);
        int itemhight = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, itemhight, getResources().getColor(R.color.color_e8e8e8)));
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.e("scroll--" + dx + "--" + dy + "---" + SCROLL_HIGH);
                // Scrolling down by 30 px gives dy 30 and lowers SCROLL_HIGH by 30. Scrolling back
                // up raises it again.
                SCROLL_HIGH -= dy;
            }
        });
    }

    private void initList(String cid) {
        // Page and PageSize are sent as strings. For example, the second load-more after a refresh
        // sends Page "3" and PageSize "15".
        Map map = new HashMap();
        map.put("cid", cid);
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        Factory.provideHttpService()
                .govermentlist(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity collectEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // Stops the pull-to-refresh animation for replacing loads. The delayed
                        // finishRefresh posted by onRefresh or a tab switch covers the case where
                        // no success response arrives.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // Only a refresh rewrites the local table. It deletes the column's
                            // NewsBean rows and then saves this page, so the table holds just its
                            // latest first page.
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                NewsBean.cache(cid, entity.data);
                            }
                        } else if ("209".equals(entity.code)) {
                            //没有数据
                            if (mFlagRefresh) {
                                // An empty result on a replacing load empties the list, while on a
                                // load-more the items already shown stay. In both cases
                                // loadMoreEnd(true) marks that no further pages follow.
                                adapter.getData().clear();
                            }
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreEnd(true);
                        } else {
                            // For any other code, a load-more steps Page back so the same page
                            // number is requested next time (a failed Page 4 becomes 3 again), and
                            // load-more is then ended.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                            adapter.loadMoreEnd(true);
                        }
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A failed replacing load changes nothing, so the items already on screen
                        // remain.
                        if (!mFlagRefresh) {
                            // The failed page is asked for again when load-more is retried.
                            Page--;
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    public void setListData(List<NewsBean> list) {
        // The parameter shadows the field list. On a replacing load it becomes the adapter data;
        // otherwise it is appended after the existing items.
        if (mFlagRefresh) adapter.setNewData(list);
        else {
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
        // Only an append ends a load-more request, so loadMoreComplete is called only then.
        if (!mFlagRefresh) adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    private void addHeaderView() {
        topView = ZhengwuTopView.instance(activity);
        topView.setVisbal(true);
        topView.setSelected(0);//默认定位第一个
        topView.setRefreshListener(new ZhengwuTopView.RefreshListener() {
            @Override
            public void refreshData(String cid) {
                // The three listed column ids select tabs 0, 1 and 2 and keep the tab row visible.
                // Any other id hides the row but still loads that column.
                if ("1842".equals(cid)) {
                    topView.setVisbal(true);
                    topView.setSelected(0);
                } else if ("605".equals(cid)) {
                    topView.setVisbal(true);
                    topView.setSelected(1);
                } else if ("2988".equals(cid)) {
                    topView.setVisbal(true);
                    topView.setSelected(2);
                } else {
                    topView.setVisbal(false);
                }
                currentcid = cid;
                // A column switch behaves like a refresh: it goes back to page 1 in replace mode,
                // so the new column's first page replaces the old list.
                Page = 1;
                mFlagRefresh = true;

                // Stops the refresh header after 1000 ms, whether or not the response has come.
                swipe_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.finishRefresh();
                    }
                }, 1000);
                initList(currentcid);
            }
        });
        adapter.addHeaderView(topView.getView());
    }

    private void addFootView() {
        // The footer holds a horizontal RecyclerView with its own CollectionAdapter, started from
        // an empty list. The local adapter shadows the field, so the footer is attached through
        // this.adapter.
        List<CollectBean> list = new ArrayList<>();
        // The list's parent is passed only for layout params; attachToRoot is false because the
        // outer adapter adds the view itself.
        footView = LayoutInflater.from(activity).inflate(R.layout.recyclerview_h, (ViewGroup) recyclerView.getParent(), false);
        RecyclerView ptrlistview = (RecyclerView) footView.findViewById(R.id.recyclerview_h);
        CollectionAdapter adapter = new CollectionAdapter(list, spu.getShowImage());
        ptrlistview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ptrlistview.setAdapter(adapter);//绑定adapter
        this.adapter.addFooterView(footView);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 in replace mode. The delayed finishRefresh after 3000 ms stops the
        // header even when the request fails, since the error handler does not stop it.
        Page = 1;
        mFlagRefresh = true;
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 3000);
        initList(currentcid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on newsItem_root open the item, passing its tid and rvalue to
        // MyActivitymanager.
        NewsBean item = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                LogUtils.e("rtype--" + item.getRtype());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Append mode must be set before the request so that setListData adds the page instead of
        // replacing the list.
        mFlagRefresh = false;
        Page++;
        initList(currentcid);
    }


    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        // A null or empty type is ignored. Any other type is handed to the adapter and every row
        // is redrawn.
        final String type = event.getType();
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }
}
