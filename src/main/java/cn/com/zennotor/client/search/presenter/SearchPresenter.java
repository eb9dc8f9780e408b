/*
 * Searches news by keyword in pages of 20 and loads the hot words. The field start holds the
 * offset of the next page. search resets it to 0, each successful page adds the number of results
 * it returned, and loadPage reads it to build the next request. Results and the end of loading are
 * reported through the view.
 */
package cn.com.zennotor.client.search.presenter;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.model.ColumnContentBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.search.model.HotKeywordBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 按关键字搜索新闻，每页20条；热门搜索词
 */
public class SearchPresenter {

    static final String SEARCH_PATH = "/json/interface/jsonList.php?flag=5&keyword=%s&start=%d&limit=%d";
    static final String HOT_WORD_PATH = "/json/interface/hotword.php";

    private final SearchContract.SearchView view;
    private final ApiClient client = new ApiClient();
    /**
     * Offset of the next result. It is shared by search and loadPage, so both must get the same
     * keyword to page through one search.
     */
    private int start;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
    }

    public void loadHotWords() {
        client.request(HOT_WORD_PATH, new ResponseCallback<List<HotKeywordBean>>() {
            @Override
            public void onSuccess(List<HotKeywordBean> hotKeywords) {
                view.showHotWords(hotKeywords);
            }
        });
    }

    /**
     * 从第一页搜索
     */
    public void search(String keyword) {
        // Reset before the request, so paging restarts from the first result.
        start = 0;
        loadPage(keyword);
    }

    /**
     * 下一页
     */
    public void loadPage(String keyword) {
        String url;
        try {
            // The keyword is URL-encoded as UTF-8, and with start 40 the path ends in
            // start=40&limit=20. Java always supports UTF-8, so the catch is not reached in
            // practice.
            url = String.format(SEARCH_PATH, URLEncoder.encode(keyword, "UTF-8"), start, 20);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        client.request(url, new ResponseCallback<ColumnContentBean>() {
            @Override
            public void onSuccess(ColumnContentBean content) {
                // A missing body or list counts as an empty page: start does not move and the view
                // gets an empty list.
                List<NewsBean> results = content == null || content.getResults() == null
                        ? new ArrayList<NewsBean>() : content.getResults();
                // Advances by what arrived. After two pages of 20, the next request starts at 40;
                // a short last page of 7 moves it only to 47.
                start += results.size();
                view.showSearchResults(results);
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(ApiResponse<ColumnContentBean> response) {
                // start stays where it was, so the next loadPage asks for the same page again.
                view.setRefreshing(false);
            }
        });
    }
}
