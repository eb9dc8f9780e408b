/*
 * Wraps a list of news channel beans and reports its size, treating a missing list as empty.
 */
package cn.com.zennotor.client.model.event;

import cn.com.zennotor.client.model.news.NewsChannelBean;

import java.util.List;

public class ChannelSortedList{
    private List<NewsChannelBean> saveTitleList;

    public List<NewsChannelBean> getSaveTitleList() {
        return saveTitleList;
    }

    public void setSaveTitleList(List<NewsChannelBean> saveTitleList) {
        this.saveTitleList = saveTitleList;
    }
    /**
     * Returns 0 instead of throwing when no list has been set, so callers can ask before
     * setSaveTitleList.
     */
    public int getsize(){
        return saveTitleList !=null ? saveTitleList.size() : 0;
    }
}
