/*
 * Groups a top TVBannerBean with two lists of TVItemBean channels, liveChannels and vodChannels.
 * Each is filled from the JSON key named in its Gson SerializedName annotation.
 */
package cn.com.zennotor.client.model.tvlive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TVListBean {
    @SerializedName("top")
    private TVBannerBean top;
    @SerializedName("liveChannels")
    private List<TVItemBean> liveChannels;
    @SerializedName("vodChannels")
    private List<TVItemBean> vodChannels;

    public TVBannerBean getTop() {
        return top;
    }

    public void setTop(TVBannerBean top) {
        this.top = top;
    }

    public List<TVItemBean> getLiveChannels() {
        return liveChannels;
    }

    public void setLiveChannels(List<TVItemBean> liveChannels) {
        this.liveChannels = liveChannels;
    }

    public List<TVItemBean> getVodChannels() {
        return vodChannels;
    }

    /**
     * The parameter is named serviceChannel, but its value lands in vodChannels, which
     * getVodChannels returns.
     */
    public void setVodChannels(List<TVItemBean> serviceChannel) {
        this.vodChannels = serviceChannel;
    }
}
