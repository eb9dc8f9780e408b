/*
 * Pairs a news list view, which appends each page and turns off its refresh indicator, with a
 * presenter that pages forward or restarts from the first page.
 */
package cn.com.zennotor.client.me.presenter;

import cn.com.zennotor.client.news.model.NewsBean;

import java.util.List;

public interface NewsContract {

    interface NewsListView {
        /**
         * 加在列表后的一页
         */
        void showNews(List<NewsBean> newsList);

        void setRefreshing(boolean refreshing);
    }

    interface NewsPresenter {
        void loadMore();

        /**
         * 从第一页重新加载
         */
        void refresh();
    }
}
