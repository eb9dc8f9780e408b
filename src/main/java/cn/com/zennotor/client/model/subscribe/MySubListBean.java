/*
 * Gson fills the fields by their own names, except avatarPath, which is read from the avatar_path
 * key. With no setters, an entry is read-only after parsing.
 */
package cn.com.zennotor.client.model.subscribe;

import com.google.gson.annotations.SerializedName;

//我关注的人
public class MySubListBean {

    private String uid;
    private String tid;
    private String nickname;
    private String desc;
    @SerializedName("avatar_path")
    private String avatarPath;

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
}
