package cn.com.zennotor.client.model.nanning;

import cn.com.zennotor.client.model.news.NewsBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notice marquee of the area page: its style, colour, title and the news it scrolls.
 */
public class AreaTopicBean {
    @SerializedName("style")
    private String style;
    @SerializedName("color")
    private String color;
    @SerializedName("title")
    private String title;
    @SerializedName("list")
    private List<NewsBean> list;

    public String getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public List<NewsBean> getList() {
        return list;
    }
}
