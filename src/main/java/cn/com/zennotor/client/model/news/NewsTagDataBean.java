package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the not-interested request: the reasons the user can pick.
 */
public class NewsTagDataBean {

    @SerializedName("tags")
    private List<NewsTagBean> tags;

    public List<NewsTagBean> getTags() {
        return tags;
    }
}
