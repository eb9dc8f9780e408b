/*
 * Holds a favcount and a status, both kept as strings and mapped by Gson from the JSON keys of the
 * same names. A count therefore needs parsing before any arithmetic.
 */
package cn.com.zennotor.client.model.base;

import com.google.gson.annotations.SerializedName;

public class StatusBean {
    @SerializedName("favcount")
    private String favcount;
    @SerializedName("status")
    private String status;

    public String getFavcount() {
        return favcount;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
