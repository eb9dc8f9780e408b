/*
 * Carries two string fields, exists_avatar and exists_mobile, on top of whatever RbBean holds.
 * Each is exposed through a plain getter and setter pair with no conversion or checks.
 */
package cn.com.zennotor.client.passport.model;

import cn.com.zennotor.client.core.model.RbBean;

public class VerifyCodeBackBean extends RbBean {

    private String exists_avatar;
    private String exists_mobile;

    public String getExists_avatar() {
        return exists_avatar;
    }

    public void setExists_avatar(String exists_avatar) {
        this.exists_avatar = exists_avatar;
    }

    public String getExists_mobile() {
        return exists_mobile;
    }

    public void setExists_mobile(String exists_mobile) {
        this.exists_mobile = exists_mobile;
    }
}
