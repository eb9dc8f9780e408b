/*
 * Lists what the search screen must show: result pages, hot words and the refresh indicator.
 */
package cn.com.zennotor.client.search.presenter;

import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.search.model.HotKeywordBean;

import java.util.List;

public interface SearchContract {

    interface SearchView {
        /**
         * 一页搜索结果
         */
        void showSearchResults(List<NewsBean> newsBeans);

        void showHotWords(List<HotKeywordBean> hotKeywords);

        /**
         * SearchPresenter only ever passes false, once a page request ends.
         */
        void setRefreshing(boolean refreshing);
    }
}
