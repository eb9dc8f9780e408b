/*
 * Lists the news items published by one editor, whose name arrives in the intent extra
 * "editorname". Paging follows the same pattern as the favourites screen.
 * getCollectionInfoFromServer loads page Page, mFlagRefresh chooses between replacing and
 * appending, and onRefresh and onLoadmore move Page. Tapping an item's root opens the article. The
 * latest request's subscription is kept so it can be cancelled in onDestroy.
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
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 编辑发布的新闻列表
 */
public class EditorNewsListActivity extends MToolBarActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener,
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Number of news items requested per page, sent as PageSize.
     */
    private static final int PageSize = 15;//单页条数

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;

    private NewsItemListViewAdapterNew adapter;
    private List<NewsBean> list;

    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;

    @BindView(R.id.layout_title)
    TextView layout_title;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection;

    }

    @Override
    public void initData() {
        super.initData();
    }
   
    private String editorname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before init runs, because init sends the first request, which includes
        // editorname.
        editorname = getIntent().getStringExtra("editorname");
        init();
    }

    private void init() {

        layout_title.setText("编辑新闻");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        list = new ArrayList<NewsBean>();
        // The request starts before the adapter is built. Its reply comes back on the main thread
        // only after onCreate has finished.
        getCollectionInfoFromServer();
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(layoutManager);
        ptrlistview.setAdapter(adapter);
        int height = (int) getResources().getDimension(R.dimen.x2);
        ptrlistview.addItemDecoration(new RecycleViewDivider(activity, 
        		0, height, getResources().getColor(R.color.color_e8e8e8)));
        // Only child clicks are registered here. No long-click listener is set on the adapter.
        adapter.setOnItemChildClickListener(this);
        
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnLoadmoreListener(this);
    }


    /**
     * One-based page index. It is raised by onLoadmore, reset to 1 by a refresh, and lowered back
     * when a load-more fails.
     */
    private int Page = 1;
    /**
     * True for the first load and for refreshes, so that reply replaces the list. Each reply or
     * error clears it, so later pages append.
     */
    private boolean mFlagRefresh = true;
    /**
     * Holds only the most recent request; each call to getCollectionInfoFromServer overwrites it.
     */
    private Subscription subscription;

    /**
     * Fetches one page of the editor's news and applies it according to mFlagRefresh. It works
     * signed out too: the uid is added only when a user is present, while the device id is always
     * sent.
     */
    private void getCollectionInfoFromServer() {

        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "1");
        map.put("editorname", editorname);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        subscription = Factory.provideHttpService().editorNewsList(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>() {
            @Override
            public Boolean call(NewsListEntity entity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {

            @Override
            public void call(NewsListEntity entity) {
                LogUtils.e("code--" + entity.code);

                if (mFlagRefresh){
                    swipe_layout.finishRefresh();
                }
                    

                if ("200".equals(entity.code)) {
                	LogUtils.e("code--" + entity.msg);

                    setListData(entity.data);
                    adapter.notifyDataSetChanged();
                    LogUtils.e("" + list.size());

                } else if ("209".equals(entity.code)) {
                    // On a refresh the adapter gets a fresh empty list, so the screen clears. On a
                    // load-more, the items already shown stay, and paging is marked finished.
                    list.clear();
                    if (mFlagRefresh)
                        adapter.setNewData(new ArrayList<NewsBean>());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd(true);//列表全部加载完成
                    swipe_layout.setLoadmoreFinished(true);

                } else {
                    // A failed load-more undoes the Page++ so the same page is asked for next
                    // time. For example, if page 4 fails, Page returns to 3.
                    if (!mFlagRefresh)
                        --Page;
                    adapter.loadMoreEnd(true);
                }
                // After any reply, later requests append until onRefresh sets the flag again.
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                if (mFlagRefresh)
                    swipe_layout.finishRefresh();
                else
                    --Page;
                mFlagRefresh = false;

            }
        });

    }

    /**
     * A refresh replaces the adapter's data with the page. A load-more appends the page and lets
     * the footer offer more.
     */
    public void setListData(List<NewsBean> newsBeans) {
        if (mFlagRefresh) {
            adapter.setNewData(newsBeans);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(newsBeans);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();//显示加载更多
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    private void mycollectionItemclick(final BaseQuickAdapter adapter, View view, final int position) {
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        // Only a tap on the item's root view opens the article. Other child views do nothing.
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--"+spu.getShowImage());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemclick(adapter, view, position);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns false, so a long press is not consumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest request so its reply does not touch the views of a destroyed screen.
        if (subscription != null)
            subscription.unsubscribe();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting Page to 1 and reloading, so the refresh header stays
        // visible meanwhile.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //网络请求数据(刷新)
                mFlagRefresh = true;
                Page = 1;
                list.clear();
                getCollectionInfoFromServer();
            }
        }, 2000);
        // Re-enables load-more at once, in case an earlier "209" reply disabled it.
        swipe_layout.setLoadmoreFinished(false);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page before requesting it. A failed reply lowers Page back.
        Page++;//加载更多
        getCollectionInfoFromServer();
        // Load-more is closed as soon as the request is sent. A "209" reply marks it finished;
        // only a refresh re-enables it.
        swipe_layout.finishLoadmore();

    }
}
