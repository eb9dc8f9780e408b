/*
 * Common setter that NewsListAdapter2 calls on every non-header row view it binds.
 */
package cn.com.zennotor.client.news.view;

import cn.com.zennotor.client.news.model.NewsBean;

/**
 * 显示一条新闻的列表项
 */
public interface NewsDataView {
    void setData(NewsBean newsBean);
}
