package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The author of an article or of a subscribed medium: user and column id, nickname, and isfocus "1"
 * when the user follows the author.
 */
public class WriterInfoBean implements Serializable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("isfocus")
    private String isfocus;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIsfocus() {
        return isfocus;
    }
}
