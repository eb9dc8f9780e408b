/*
 * One search-history row for ORMLite. Callers set the keyword and time, and HistorySearchDao reads
 * them back as cursor columns.
 */
package cn.com.zennotor.client.search.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史：关键字与搜索时间
 */
@DatabaseTable
public class HistorySearchBean extends RbBean {

    @DatabaseField
    private String keyword;
    @DatabaseField
    private long time;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
