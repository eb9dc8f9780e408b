/*
 * Carries a needSign value, held as a string rather than a boolean.
 */
package cn.com.zennotor.client.model;

public class H5Param {
    String needSign;

    public String getNeedSign() {
        return needSign;
    }

    public void setNeedSign(String needSign) {
        this.needSign = needSign;
    }
}
