/*
 * Carries one String, goverReply, read from the JSON key of the same name.
 */
package cn.com.zennotor.client.model.wenzheng;

public class ReplyMessageBean {

    private String goverReply;

    public String getGoverReply() {
        return goverReply;
    }

    public void setGoverReply(String goverReply) {
        this.goverReply = goverReply;
    }
}
