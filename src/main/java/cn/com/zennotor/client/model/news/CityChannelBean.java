/*
 * Describes one city channel that plays three roles at once. Gson fills tid, style and cnname from
 * JSON. LitePal stores the object as a database row. A multi-type RecyclerView adapter picks its
 * layout from getItemType, which returns the type field.
 */
package cn.com.zennotor.client.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class CityChannelBean extends DataSupport implements Serializable,MultiItemEntity {

    /**
     * Values for type; getItemType hands them to the adapter to choose a view layout.
     */
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_MY_CHANNEL = 3;     //我的频道频道
    public static final int TYPE_OTHER_CHANNEL = 4;  //其他频道频道

    private int type;

    /**
     * Starts as "1" only when the object is built through the constructor. Gson finds no
     * no-argument constructor, so it creates instances without running field initializers, which
     * leaves this null unless the JSON supplies ischoice.
     */
    @Expose
    private String ischoice = "1";


    public CityChannelBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    /**
     * LitePal makes this column unique, so at most one stored row can have a given tid.
     */
    @SerializedName("tid")
    @Column(unique=true)
    private String tid;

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



    @SerializedName("style")
    private String style;


    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    private int sortOrder;

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    @SerializedName("cnname")
    private String cnname;


    @Override
    public String toString() {
        return "CityChannelBean{" +
                "tid='" + tid + '\'' +
                ", style='" + style + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", cnname='" + cnname + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return type;
    }
}
