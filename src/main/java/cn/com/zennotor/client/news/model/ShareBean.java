/*
 * Plain holder of a msgid and a shareNum string; it is neither an ORMLite table nor Parcelable.
 */
package cn.com.zennotor.client.news.model;

public class ShareBean {
    private String msgid;
    private String shareNum;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }
}
