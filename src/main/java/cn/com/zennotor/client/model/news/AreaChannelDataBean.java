/*
 * Holds two channel lists read from the JSON keys common and other. Their element types differ,
 * AreaChannelBean and AreaOtherChannelBean. A missing key gives null, not an empty list.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaChannelDataBean {
    @SerializedName("common")
    private List<AreaChannelBean>         common;
    @SerializedName("other")
    private List<AreaOtherChannelBean>    other;

    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaOtherChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaOtherChannelBean> other) {
        this.other = other;
    }
}
