/*
 * Callback that takes a link string, which the implementer uses to refresh its data.
 */
package cn.com.zennotor.client.module.news.listener;

/**
 * 刷新数据
 */
public interface RefreshDataListener {

    void refreshData(String link);
}
