package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the related-news request: the related articles.
 */
public class NewsRelateBean {

    @SerializedName("list")
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
