/*
 * Holds a single issign string, which stays null until its setter runs.
 */
package cn.com.zennotor.client.model.usercenter;

public class IsSignBean {

    private String issign;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }
}
