package cn.com.zennotor.client.model;

/**
 * 交给 H5 页面的登录用户信息（转成 JSON）：uid 和设备 id
 */
public class UserBeanForH5 {
    private String uid;
    private String device;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
