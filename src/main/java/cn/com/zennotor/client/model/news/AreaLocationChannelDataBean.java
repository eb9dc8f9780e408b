/*
 * Same common and other layout as AreaChannelDataBean, except both lists hold AreaChannelBean, so
 * entries from either list can be handled alike. A missing key gives null, not an empty list.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaLocationChannelDataBean {
    @SerializedName("common")
    private List<AreaChannelBean>         common;
    @SerializedName("other")
    private List<AreaChannelBean>         other;

    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaChannelBean> other) {
        this.other = other;
    }
}
