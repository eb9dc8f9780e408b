/*
 * Gson fills the fields by their own names, except avatarPath, which comes from the avatar_path
 * key. The fans and isfocus values stay strings, and since there are no setters, the follow state
 * cannot be changed on this object after parsing.
 */
package cn.com.zennotor.client.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * One account that can be followed; isfocus is "1" when the user already follows it.
 */
public class SubscribeListSecondBean {

    private String uid;
    private String tid;
    private String nickname;
    @SerializedName("avatar_path")
    private String avatarPath;
    private String fans;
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

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getFans() {
        return fans;
    }

    public String getIsfocus() {
        return isfocus;
    }
}
