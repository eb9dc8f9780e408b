package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A not-interested reason: the text on its button and the id sent back.
 */
public class NewsTagBean {

    @SerializedName("tagname")
    private String tagname;
    @SerializedName("tagid")
    private String tagid;

    public String getTagname() {
        return tagname;
    }

    public String getTagid() {
        return tagid;
    }
}
