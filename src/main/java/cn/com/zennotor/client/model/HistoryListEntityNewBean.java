/*
 * Holds the list of history beans that forms the data payload of HistoryListEntityNew. The getter
 * returns the stored list itself, and it is null until set.
 */
package cn.com.zennotor.client.model;

import cn.com.zennotor.client.model.usercenter.HistoryBean;

import java.util.List;

public class HistoryListEntityNewBean{

    private List<HistoryBean> newslist;

    public List<HistoryBean> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<HistoryBean> newslist) {
        this.newslist = newslist;
    }
}
