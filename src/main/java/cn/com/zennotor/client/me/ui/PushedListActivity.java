/*
 * Shows a paged list of pushed news items. A presenter fetches pages and calls back showNews,
 * which appends them to the list behind the adapter. onCreate requests the first page, and the
 * list's load-more listener requests further pages. A refresh empties the list, resets the list's
 * trigger and asks the presenter to reload. canScrollUp tells the base list activity whether the
 * list is scrolled away from its top.
 */
package cn.com.zennotor.client.me.ui;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbListView;
import cn.com.zennotor.client.me.presenter.NewsContract.NewsListView;
import cn.com.zennotor.client.me.presenter.NewsContract.NewsPresenter;
import cn.com.zennotor.client.me.presenter.NewsPresenterImpl;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.NewsListAdapter;
import cn.com.zennotor.client.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class PushedListActivity extends BaseListActivity implements NewsListView {


    @BindView(R.id.lv_pushed) RbListView lv_pushed;

    /**
     * Shared with newsAdapter. Pages are only ever appended, so it is emptied only in onRefresh.
     */
    List<NewsBean> items = new ArrayList<>();
    NewsListAdapter newsAdapter;
    NewsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushed_list);
        newsAdapter = new NewsListAdapter(context, items);
        newsAdapter.setLabel("我的推送通知");
        lv_pushed.setAdapter(newsAdapter);
        lv_pushed.setLoadMoreListener(new PushedLoadMoreListener(), 10);
        presenter = new NewsPresenterImpl(this);
        // Requests the first page through the same call that later pages use.
        presenter.loadMore();
    }

    @Override protected void onResume() {
        super.onResume();
        newsAdapter.notifyDataSetChanged();
    }

    @Override protected void onRefresh() {
        items.clear();
        lv_pushed.resetTrigger();
        presenter.refresh();
    }

    @Override public void showNews(List<NewsBean> newsList) {
        // A null result is ignored; otherwise the page is appended, never replaced.
        if (newsList != null) {
            items.addAll(newsList);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canScrollUp() {
        // True when the first row is off screen or only partly visible. For example, first visible
        // position 0 with the top child at -5 gives true; a top of 0 gives false.
        return lv_pushed.getFirstVisiblePosition() > 0 || (lv_pushed.getChildAt(0) != null && lv_pushed.getChildAt(0).getTop() < 0);
    }

    class PushedLoadMoreListener implements RbListView.LoadMoreListener {
        @Override public void onLoadMore() {
            presenter.loadMore();
        }
    }
}
