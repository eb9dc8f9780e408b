/*
 * Contracts for a column's news list. NewsView is both the screen and the load listener handed to
 * NewsDao, and NewsPresenter is the interface the screen calls to start, page and refresh.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;

import cn.com.zennotor.client.news.loader.NewsLoader;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.NewsBean;

import java.util.List;

public interface NewsContract {

    /**
     * Adds no methods; through it every NewsView is also a NewsLoader.LoadListener.
     */
    interface NewsLoadListener extends NewsLoader.LoadListener {
    }

    interface NewsView extends NewsLoadListener {
        Context getContext();

        ColumnBean getColumn();

        /**
         * @param news    列表的新闻
         * @param more    头图轮播的新闻(只有第一页有)
         * @param refresh true为第一页，替换原有的
         */
        void showNews(List<NewsBean> news, List<NewsBean> more, boolean refresh);

        void setRefreshing(boolean refreshing);

        /**
         * 栏目已变，下次显示时刷新
         */
        void markStale();
    }

    /**
     * In NewsListPresenter, start and loadMore send the same request, and refresh first resets the
     * start index to 0.
     */
    interface NewsPresenter {
        void start();

        void loadMore();

        void refresh();
    }
}
