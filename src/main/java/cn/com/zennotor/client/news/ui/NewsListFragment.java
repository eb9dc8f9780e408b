/*
 * Shows one column's news feed in a list with pull-to-refresh and load-more. Loading is handed to
 * NewsListPresenter, and results come back through showNews and setRefreshing. A refresh starts in
 * three ways: the pull gesture, onResume after markStale has flagged the feed, and a message sent
 * 500 ms after the network returns. A connectivity receiver is registered in onResume and
 * unregistered in onPause. While the network is down, an error view from a ViewStub is shown.
 */
package cn.com.zennotor.client.news.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbListView;
import cn.com.zennotor.client.core.view.RbSwipeRefreshLayout;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.presenter.NewsContract;
import cn.com.zennotor.client.news.presenter.NewsListPresenter;
import cn.com.zennotor.client.news.util.ColumnEventBus;
import cn.com.zennotor.client.receiver.NetworkReceiver;

import java.util.List;

/**
 * 表示其中一栏新闻的信息流的片段
 */
public class NewsListFragment extends BaseColumnFragment implements NetworkReceiver.NetworkListener,
        RbSwipeRefreshLayout.ChildScrollUpListener, NewsContract.NewsLoadListener, NewsContract.NewsView {

    private final int startPage = 1;
    @BindView(R.id.swipe_container)
    RbSwipeRefreshLayout refreshLayout;
    @BindView(R.id.lv_news)
    RbListView listView;
    @BindView(R.id.vs_network)
    ViewStub networkBrokenStub;

    private NewsListAdapter2 listAdapter;
    private NetworkReceiver networkReceiver;
    private boolean networkBroken;

    /**
     * The handler acts only on what 1, which onNetworkChanged sends.
     */
    private Handler handler = new Handler(new NewsListHandlerCallback(this));
    /**
     * 当前是否因为其他原因，需要执行下拉刷新
     */
    private boolean needsRefresh;
    NewsContract.NewsPresenter presenter;

    public static NewsListFragment newInstance(ColumnBean column) {
        NewsListFragment f = new NewsListFragment();
        f.setColumn(column);
        return f;
    }

    @Override
    protected void setColumn(ColumnBean column) {
        super.setColumn(column);
        // The fragment registers with ColumnEventBus as soon as a column is set, before any view
        // exists.
        ColumnEventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);

        listAdapter = new NewsListAdapter2(this);
        listView.setAdapter(listAdapter);
        listView.setLoadMoreListener(new LoadMoreListener(), 10);

        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_1,
                R.color.swipe_refresh_2, R.color.swipe_refresh_3, R.color.swipe_refresh_4);
        refreshLayout.setChildScrollUpListener(this);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The spinner is shown at once, before presenter.start, so the first load looks like a
        // refresh.
        refreshLayout.setRefreshing(true);

        presenter = new NewsListPresenter(this);
        presenter.start();
        return view;
    }

    /**
     * Kept as a field so the pull gesture, onResume and the network handler share one listener
     * that calls presenter.refresh.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // A stale mark is consumed once: the flag is cleared and then a refresh runs. Otherwise
        // the list only redraws its current data.
        if (needsRefresh) {
            needsRefresh = false;
            refreshListener.onRefresh();
        } else {
            listAdapter.notifyDataSetChanged();
        }
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on every resume and matched by unregisterReceiver in onPause.
        // The receiver object is created once and reused.
        getActivity().registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public ColumnBean getColumn() {
        return column;
    }

    @Override
    public void showNews(List<NewsBean> news,
                         List<NewsBean> more,
                         boolean refresh) {
        // A refresh clears the adapter and resets the list's load-more trigger before adding. New
        // and more items are added separately, and a null list of either kind is skipped.
        if (refresh) {
            listAdapter.clear();
            listView.resetTrigger();
        }
        if (news != null) {
            listAdapter.addNews(news);
        }
        if (more != null) {
            listAdapter.addMoreNews(more);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean canScrollUp() {
        // True when the list is not at its very top: either a later row is first, or the first row
        // is partly scrolled off. For example, position 0 with top -12 returns true.
        return listView.getFirstVisiblePosition() > 0 ||
                (listView.getChildAt(0) != null && listView.getChildAt(0).getTop() < 0);
    }

    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    class LoadMoreListener implements RbListView.LoadMoreListener {

        @Override
        public void onLoadMore() {
            presenter.loadMore();
        }
    }

    /**
     * 标记当前的信息流需要被刷新
     */
    @Override
    public void markStale() {
        needsRefresh = true;
    }


    @Override
    public void onNetworkChanged(int type) {
        // Type -1 marks the network as lost.
        if (type == -1) {
            networkBroken = true;
            // A stub has a parent only until its first inflate. Later losses show the inflated
            // view again through the stub.
            if (networkBrokenStub.getParent() != null) {
                networkBrokenStub.inflate();
            } else {
                networkBrokenStub.setVisibility(View.VISIBLE);
            }
        } else if (networkBroken) {
            networkBroken = false;
            networkBrokenStub.setVisibility(View.GONE);
            Message msg = handler.obtainMessage();
            msg.what = 1;

            // Pending what-1 messages are removed first, so reconnects within 500 ms of each other
            // lead to a single refresh.
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, 500L);
        }
    }

    public RbSwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 网络恢复后(what为1)刷新列表
     */
    static class NewsListHandlerCallback implements Handler.Callback {
        final NewsListFragment fragment;

        NewsListHandlerCallback(NewsListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Any other what returns false, leaving the message unhandled.
            if (msg.what == 1) {
                fragment.refreshListener.onRefresh();
                return true;
            }
            return false;
        }
    }

    /**
     * 下拉刷新：从第一页重新加载
     */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final NewsListFragment fragment;

        RefreshListener(NewsListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            fragment.presenter.refresh();
        }
    }
}
