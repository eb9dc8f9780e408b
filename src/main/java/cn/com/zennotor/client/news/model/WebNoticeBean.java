/*
 * Read-only string holder. noticeEnable is compared as text, and ratio must be parsed before it
 * can scale a height.
 */
package cn.com.zennotor.client.news.model;

/**
 * 栏目首页的网页公告：noticeEnable为"1"时显示，ratio为高宽比
 */
public class WebNoticeBean {

    private String noticeEnable;
    private String ratio;
    private String url;

    public String getNoticeEnable() {
        return noticeEnable;
    }

    public String getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }
}
