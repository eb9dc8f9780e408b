/*
 * Shows a paged news list for one category id, with a pull-to-refresh header and a tab header that
 * switches the category. init builds the list and sends the first request. Pull-to-refresh, the
 * header tabs and end-of-list scrolling each reset or advance Page and then call initList.
 * initList tags each request with a generation number so that a response superseded by a newer
 * refresh is dropped. It hands accepted data to setListData, which replaces the list on refresh
 * and appends it on load-more.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.ZhengwuTopView;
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

public class ZhengWuFragment extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Category id used by every request. The header tabs change it, and later refreshes and
     * load-more calls keep using it.
     */
    private String currentcid;

    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;

    private NewsItemListViewAdapterNew adapter;
    private View footView;
    private View headView;
    private int Page = 1;
    private List<NewsBean> list;

    /**
     * Mode of the next request: true replaces the list with page 1, and false appends the next
     * page.
     */
    private boolean mFlagRefresh = true;
    /**
     * Raised at the start of each refresh request. Callbacks whose captured value no longer
     * matches belong to an older refresh and are ignored.
     */
    private int mRefreshGeneration;
    private static final int PageSize = 15;
    private String mTitle;
    int SCROLL_HIGH;
    private ZhengwuTopView topView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_zheng_wu;
    }

    public static final ZhengWuFragment newInstance() {
        ZhengWuFragment fragment = new ZhengWuFragment();
        return fragment;
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {
        super.initData();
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
    public void init() {
        // The first request goes out before the adapter exists. Its response is delivered on the
        // main thread after init returns, so adapter is set by then.
        currentcid = "1842";
        list = new ArrayList<>();
        initList(currentcid);
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        GridLayoutManager gm = new GridLayoutManager(activity, 1);
        try {
            recyclerView.setLayoutManager(gm);
            addHeaderView();
            recyclerView.setAdapter(adapter);
            // Divider thickness comes from the x2 dimension, and the cast truncates it to whole
            // pixels.
            int h = (int) getResources().getDimension(R.dimen.x2);
            recyclerView.addItemDecoration(new RecycleViewDivider(activity, GridLayoutManager.HORIZONTAL, h, getResources().getColor(R.color.color_e8e8e8)));
            swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
            swipe_layout.setOnRefreshListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据cid请求数据
     */
    private void initList(String cid) {

        if (mFlagRefresh) {
            // Load-more keeps the current generation, so a refresh started later also invalidates
            // any load-more still pending.
            mRefreshGeneration++;
        }
        // Captured so that the callbacks judge the request by its own state, not by fields that
        // later taps may have changed.
        final int generation = mRefreshGeneration;
        final boolean refresh = mFlagRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("Page", Page + "");
        map.put("PageSize", "15");
        Factory.provideHttpService().govermentlist(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>() {
            @Override
            public Boolean call(NewsListEntity list) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity entity) {
                LogUtils.e("code--" + entity.code);
                // Example: a refresh takes generation 3, then the user switches tab, which takes
                // 4. When the first response arrives it carries 3 and is discarded.
                if (generation != mRefreshGeneration) {
                    return;
                }
                // Restores the mode this request was sent in, because a load-more may have set the
                // field to false after a refresh was sent.
                mFlagRefresh = refresh;
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                }
                if ("200".equals(entity.code)) {
                    setListData(entity.data);

                    if (mFlagRefresh) {
                        LogUtils.i("200-->saveAll");
                        // Only first-page results are cached, keyed by the requested category id.
                        NewsBean.cache(cid, entity.data);
                    }
                } else if ("209".equals(entity.code)) {
                    if (mFlagRefresh) {
                        setListData(null);
                    }
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                if (generation != mRefreshGeneration) {
                    return;
                }
                // A failed load-more steps Page back so the next attempt requests the same page,
                // for example from 3 back to 2. A failed refresh relies on the delayed
                // finishRefresh to close the header.
                if (!refresh) {
                    Page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            // Load-more appends the new items, then releases the adapter's loading state so
            // another page can be requested.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }


    private void addHeaderView() {
        topView = ZhengwuTopView.instance(activity);
        topView.setVisbal(true);
        topView.setSelected(0);
        topView.setRefreshListener(new ZhengwuTopView.RefreshListener() {
            @Override
            public void refreshData(String code) {
                // Code "1842" selects index 0 and "605" selects index 1, both with
                // setVisbal(true). Any other code calls setVisbal(false).
                if ("1842".equals(code)) {
                    topView.setVisbal(true);
                    topView.setSelected(0);
                } else if ("605".equals(code)) {
                    topView.setVisbal(true);
                    topView.setSelected(1);
                } else {
                    topView.setVisbal(false);
                }
                currentcid = code;
                // Switching category starts over at page 1 in refresh mode. The generation bump in
                // initList discards any response still pending for the old category.
                Page = 1;
                mFlagRefresh = true;
                // Closes the refresh header after 3000 ms, whether or not the response has
                // arrived.
                swipe_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.finishRefresh();
                    }
                }, 3000);
                initList(currentcid);
            }
        });
        adapter.addHeaderView(topView.getView());
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, bean, bean.getTid(), "newsitem", bean.getRvalue());
                LogUtils.e("rtype--" + bean.getRtype());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before the request, and the error handler in initList undoes this on
        // failure.
        mFlagRefresh = false;
        Page++;
        initList(currentcid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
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

    /**
     * 接收图片显示模式event事件
     */
    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        // An empty or null type leaves the current image display mode unchanged.
        if (!TextUtils.isEmpty(type)) {
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }

}
