/*
 * Holds comment and praise counts as strings. With no @SerializedName, Gson matches the JSON keys
 * comcount and praisenum to the field names.
 */
package cn.com.zennotor.client.model.news;

public class ComResultBean {
    private String comcount;
    private String praisenum;

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }
}
