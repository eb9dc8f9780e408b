/*
 * Carries a liked item's nid and its new like count, both as strings, from the screen where the
 * like happened to the lists that show that item.
 */
package cn.com.zennotor.client.model.event;

/**
 * 点赞成功后发出：新闻 nid 和新的点赞数，列表据此更新对应条目
 */
public class PraiseEvent {
    private String nid;
    private String praisecount;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }
}
