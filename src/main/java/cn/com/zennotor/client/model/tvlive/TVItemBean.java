/*
 * Gson fills the channel's id, title, type, logo and address from their keys. The play field has
 * no @SerializedName, so it starts false after parsing unless the JSON carries a key named play.
 * Among the shown members, setPlay is the only one that changes it.
 */
package cn.com.zennotor.client.model.tvlive;

import com.google.gson.annotations.SerializedName;

/**
 * One TV channel; play is set on the client to mark the channel now playing.
 */
public class TVItemBean {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("logo")
    private String logo;
    @SerializedName("address")
    private String address;
    private boolean play;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
