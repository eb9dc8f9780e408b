/*
 * Describes the signed-in user in two roles: as a row in a local table through ORMLite, and as the
 * parsed reply of the user-center calls. The annotated fields are stored. errCode and errMsg have
 * no annotation, so they only carry a call's status and are never written to the table. setAvatar
 * is the only setter; every other field has a getter only.
 */
package cn.com.zennotor.client.passport.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户；errCode/errMsg为用户中心接口的结果("0"成功)
 */
@DatabaseTable
public class UserBean extends RbBean {

    @DatabaseField
    private String uid;
    @DatabaseField
    private String username;
    @DatabaseField
    private String nickname;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String pichead;
    @DatabaseField
    private String sex;
    @DatabaseField
    private String birthday;
    @DatabaseField
    private String token;
    @DatabaseField
    private String useraccesstoken;
    private String errCode;
    private String errMsg;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The only way app code can change a field here, such as the avatar after an upload.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPichead() {
        return pichead;
    }

    public String getToken() {
        return token;
    }

    public String getUseraccesstoken() {
        return useraccesstoken;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
