package cn.com.zennotor.client.model;

/**
 * 交给 H5 页面的用户标识（转成 JSON）：uid（需要签名时为 AES 加密后的 uid）和设备 id
 */
public class H5UidInfo {
    private String uid;
    private String device;

    public H5UidInfo(String uid, String device) {
        this.uid = uid;
        this.device = device;
    }
}
