package cn.com.zennotor.client.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One reading day of the history list: flag is the number of days ago, count the articles read
 * that day. Every day row reports item type 0.
 */
public class HistoryDataEntity implements MultiItemEntity {

    private int flag;
    private String count;
    private List<HistoryBean> newslist;

    public int getFlag() {
        return flag;
    }

    public String getCount() {
        return count;
    }

    public List<HistoryBean> getNewslist() {
        return newslist;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
