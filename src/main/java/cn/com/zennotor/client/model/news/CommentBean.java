package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A comment being answered; only its id is sent with the reply.
 */
public class CommentBean {

    @SerializedName("cid")
    private String cid;

    public String getCid() {
        return cid;
    }
}
