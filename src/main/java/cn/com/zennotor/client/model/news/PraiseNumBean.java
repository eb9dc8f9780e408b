package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a like: the article's like count after it.
 */
public class PraiseNumBean {

    @SerializedName("praisecount")
    private String praisecount;

    public String getPraisecount() {
        return praisecount;
    }
}
