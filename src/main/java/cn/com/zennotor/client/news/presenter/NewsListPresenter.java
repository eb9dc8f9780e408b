/*
 * Drives a column's news list through NewsDao. Each request goes out with the view as load
 * listener and this presenter as callback, and the news received is forwarded to the view. The
 * paging position is kept in NewsDao, not here.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.NewsDao;

import java.util.List;

/**
 * 栏目的新闻列表，每页20条
 */
public class NewsListPresenter implements NewsContract.NewsPresenter, NewsDao.NewsCallBack {

    private final NewsContract.NewsView view;
    private final NewsDao newsDao;

    public NewsListPresenter(NewsContract.NewsView view) {
        this.view = view;
        this.newsDao = new NewsDao(view.getContext());
    }

    @Override
    public void start() {
        newsDao.requestNews(view.getColumn(), view, this);
    }

    @Override
    public void loadMore() {
        // Same call as start; which page comes back depends on the start index held in NewsDao.
        newsDao.requestNews(view.getColumn(), view, this);
    }

    @Override
    public void refresh() {
        // Resetting before start makes the next request begin at item 0.
        newsDao.setStartIndex(0);
        start();
    }

    @Override
    public void onReceiveNews(List<NewsBean> news, List<NewsBean> carousels, boolean hasMore) {
        view.showNews(news, carousels, hasMore);
    }
}
