/*
 * A reading record that adds a stored time column, which has a setter only.
 */
package cn.com.zennotor.client.me.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 阅读记录，按阅读时间排序
 */
@DatabaseTable
public class ReadMarkBean extends MyTemplateBean {

    @DatabaseField
    private long time;

    public void setTime(long time) {
        this.time = time;
    }
}
