/*
 * Carries the outcome of a registration call: the error code, its message and the user name. The
 * class has getters only.
 */
package cn.com.zennotor.client.passport.model;

/**
 * 用户中心注册结果："0"为成功
 */
public class RegisterBean {

    private String errCode;
    private String errMsg;
    private String username;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUsername() {
        return username;
    }
}
