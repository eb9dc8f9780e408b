/*
 * Gson payload pairing a NewsFlashBean list with an interval kept as text.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsFlashDataEntity {
    @SerializedName("flash")
    public List<NewsFlashBean> flash;
    @SerializedName("interval")
    public String interval;
}
