/*
 * Stores one received push message as a table row through ORMLite; PushDispatcher fills all three
 * fields.
 */
package cn.com.zennotor.client.push.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 收到的推送消息：来源(1极光，2个推)、内容与时间
 */
@DatabaseTable
public class MessageBean extends RbBean {

    /**
     * Holds PushDispatcher.SOURCE_JPUSH or SOURCE_GETUI.
     */
    @DatabaseField
    private int source;
    @DatabaseField
    private String content;
    /**
     * Milliseconds since the epoch at the moment the message was stored.
     */
    @DatabaseField
    private long time;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
