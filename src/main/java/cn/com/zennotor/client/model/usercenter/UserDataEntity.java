/*
 * Holds one user's account fields as public Strings plus a data list of UserBean, each mapped to
 * its JSON key by SerializedName. It stands alone, without BaseEntity or SuperEntity.
 */
package cn.com.zennotor.client.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDataEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    @SerializedName("sex")
    public String sex;
    @SerializedName("wechat")
    public String wechat;
    @SerializedName("qq")
    public String qq;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("sinaweibo")
    public String sinaweibo;
    /**
     * The key avatar_path is read into avatarPath.
     */
    @SerializedName("avatar_path")
    public String avatarPath;
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("data")
    public List<UserBean> data;
}
