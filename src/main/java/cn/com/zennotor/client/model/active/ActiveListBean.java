package cn.com.zennotor.client.model.active;

import com.google.gson.annotations.SerializedName;

/**
 * One activity in the activities list: its cover, title and page.
 */
public class ActiveListBean {
    @SerializedName("headpic")
    private String headpic;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getHeadpic() {
        return headpic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
