/*
 * Gson fills the fields by their own names, except avatarPath, which reads the avatar_path key.
 * The fan count stays text, and with no setters the profile is read-only once parsed.
 */
package cn.com.zennotor.client.model.subscribe;

import com.google.gson.annotations.SerializedName;

//我的关注---用户详情
public class FocusUserDetailBean {

    private String uid;
    private String tid;
    private String nickname;
    private String desc;
    @SerializedName("avatar_path")
    private String avatarPath;
    private String fans;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getFans() {
        return fans;
    }
}
