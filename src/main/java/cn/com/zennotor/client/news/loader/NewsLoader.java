/*
 * Only a holder for LoadListener, which ApiClient switches on and off around one request.
 */
package cn.com.zennotor.client.news.loader;

/**
 * 新闻加载
 */
public class NewsLoader {

    /**
     * 请求开始时收到true，应答交付后收到false
     */
    public interface LoadListener {
        void setRefreshing(boolean refreshing);
    }
}
