/*
 * Shows paged news search results in a RecyclerView. A host calls refreshData with the search
 * text, which loads page 1 and remembers the text. Reaching the end of the list calls
 * onLoadMoreRequested, which requests the next page for the same text. Both paths go through
 * getSearchData, and setListData reads mFlagRefresh to decide whether to replace or append the
 * results and whether any pages remain. Tapping a row's root view opens that item through
 * MyActivitymanager.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.listener.RefreshDataListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchNewsFragment extends BaseFragment implements RefreshDataListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_searchnews_id)
    RecyclerView rcSearchnewsId;

    private NewsItemListViewAdapterNew adapter;

    /**
     * True when the request in flight loads page 1 and false for load-more. setListData and the
     * error handler both read it.
     */
    private boolean mFlagRefresh = true;
    private int page = 1;
    private String con = "";

    /**
     * Must equal the PageSize value sent in getSearchData, because a page shorter than this is
     * taken as the last one.
     */
    private static final int pageSize = 15;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchnews_layout;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(manager);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no data, so rows appear only after the first refreshData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, rcSearchnewsId);
        rcSearchnewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, bean, "", "newsitem", bean.getRvalue());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances page before the request is sent. The error handler undoes this so that a retry
        // asks for the same page.
        mFlagRefresh = false;
        page++;
        showDialog();
        getSearchData(con);
    }

    @Override
    public void refreshData(String con) {
        mFlagRefresh = true;
        page = 1;
        getSearchData(con);
        // Stored only for later load-more calls, because this request already uses the argument.
        this.con = con;
    }

    private void getSearchData(String con) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("content", con);
        map.put("Page", page + "");
        map.put("PageSize", "15");
        Factory.provideHttpService().newsSearch(map).subscribeOn(Schedulers.io()).filter(new Func1<NewsListEntity, Boolean>() {
            @Override
            public Boolean call(NewsListEntity collectEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity entity) {
                disMissDialog();
                // Any code other than "200" counts as no results. On refresh this clears the list,
                // and on load-more nothing is added and paging ends.
                if ("200".equals(entity.code)) {
                    setListData(entity.data);
                } else {
                    setListData(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                disMissDialog();
                // Example: page is 2, load-more raises it to 3, and the request fails, so page
                // drops back to 2.
                if (!mFlagRefresh) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 设置recycleview数据
     */
    public void setListData(List<NewsBean> list) {

        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            if (list != null) {
                adapter.addData(list);
            }
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A null list or fewer than 15 items ends paging. For example, 7 items on page 3 are
        // appended and no further load-more is offered.
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

}
