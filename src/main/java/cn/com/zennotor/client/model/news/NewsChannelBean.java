/*
 * Extending LitePal's DataSupport makes each channel a row that can be saved and queried locally,
 * with its fields as columns. Gson fills the same fields from the JSON keys named by
 * @SerializedName. Every field has a setter, so client code can change a channel, such as its tab
 * membership or position, before saving it again.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A news channel, stored through LitePal. ischoice "1" puts it in the tab bar, "0" among the
 * other channels; sortOrder orders both.
 */
public class NewsChannelBean extends DataSupport implements Serializable {

    @SerializedName("tid")
    private String tid;
    @SerializedName("cnname")
    private String cnname;
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;
    /**
     * Unlike the other fields this is an int, so ordering by it is numeric: 2 comes before 10.
     */
    @SerializedName("sort_order")
    private int sortOrder;
    @SerializedName("ischoice")
    private String ischoice;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }
}
