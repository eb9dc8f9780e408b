/*
 * Wraps the JSON array under key common as a list of VideoChannelBean; the list is null when the
 * key is absent.
 */
package cn.com.zennotor.client.model.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoChannelCommonBean {

    @SerializedName("common")
    private List<VideoChannelBean> common;

    public List<VideoChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<VideoChannelBean> common) {
        this.common = common;
    }
}
