package cn.com.zennotor.client.model.usercenter;

import java.io.Serializable;

/**
 * The signed-in user, parsed from the login and profile replies and kept by SPUtil as JSON. Field
 * names are the JSON keys. device is filled in only before the user is handed to H5 pages.
 */
public class UserBean implements Serializable {

    private String uid;
    private String username;
    private String nickname;
    private String mobile;
    private String avatar_path;
    private String desc;
    private String sex;
    private String region;
    private String birthday;
    private String ulevel;
    private String is_authed;
    private String invitcode;
    private String status;
    private String bindid;
    private String device;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * "1" or "2"; AccountSetActivity maps them to its two labels.
     */
    public String getSex() {
        return sex;
    }

    public String getRegion() {
        return region;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Shown as is, e.g. "Lv3".
     */
    public String getUlevel() {
        return ulevel;
    }

    public void setUlevel(String ulevel) {
        this.ulevel = ulevel;
    }

    /**
     * "1" when the user has passed real-name checking.
     */
    public String getIs_authed() {
        return is_authed;
    }

    public String getInvitcode() {
        return invitcode;
    }

    public String getStatus() {
        return status;
    }

    public String getBindid() {
        return bindid;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
