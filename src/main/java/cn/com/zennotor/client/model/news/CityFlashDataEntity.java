/*
 * Gson fills the public flash list and interval, which is kept as a String.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityFlashDataEntity {
    @SerializedName("flash")
    public List<NewsFlashBean> flash;
    @SerializedName("interval")
    public String interval;
}
