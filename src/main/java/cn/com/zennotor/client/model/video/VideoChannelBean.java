/*
 * Describes one video channel read from JSON. By extending LitePal's DataSupport it can be stored
 * as a row in the local database, and Serializable lets it travel in an Intent or Bundle.
 */
package cn.com.zennotor.client.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class VideoChannelBean extends DataSupport implements Serializable{

    @SerializedName("tid")
    private String tid;
    @SerializedName("style")
    private String style;
    @SerializedName("cnname")
    private String cnname;
    /**
     * Held as text, so comparing two values as Strings ranks "10" before "9".
     */
    @SerializedName("sort_order")
    private String sortOrder;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }
}
