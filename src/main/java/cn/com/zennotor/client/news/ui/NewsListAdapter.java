/*
 * Row adapter for news lists outside a column: each row is a NewsListNormalView given the
 * adapter's portal and one NewsBean. The list is the caller's own, read by reference.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.view.NewsListNormalView;

import java.util.List;

/**
 * 栏目外的新闻列表(推送、搜索、领导新闻)：每行一条，点击打开文章页，入口为设定的名称
 */
public class NewsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewsBean> newsList;
    /**
     * Null until set; it is applied to a row each time that row is bound.
     */
    private String portal;

    public NewsListAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    /**
     * setChannelName, setLabel and setKeyword all write the same portal, so the last call wins.
     */
    public void setChannelName(String channelName) {
        setPortal(channelName);
    }

    public void setLabel(String label) {
        setPortal(label);
    }

    public void setKeyword(String keyword) {
        setPortal(keyword);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public NewsBean getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses only a recycled NewsListNormalView. Rows are made with a null fragment, so on
        // click there is no column name to fall back on and the portal alone, possibly null, is
        // sent.
        NewsListNormalView view = convertView instanceof NewsListNormalView
                ? (NewsListNormalView) convertView : new NewsListNormalView(context, null);
        view.setPortal(portal);
        view.setData(newsList.get(position));
        return view;
    }
}
