/*
 * Describes one news channel that Gson reads from JSON and LitePal stores, one row per tid. The
 * type field, set through the int constructor or setType, is what getItemType hands to a
 * multi-item adapter, so one class can fill rows of four layouts, TYPE_MY to TYPE_OTHER_CHANNEL.
 */
package cn.com.zennotor.client.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class NewsChannelBeanNew extends DataSupport implements Serializable,MultiItemEntity {

    public static final int TYPE_MY =1 ;
    public static final int TYPE_OTHER =2 ;
    public static final int TYPE_MY_CHANNEL =3 ;
    public static final int TYPE_OTHER_CHANNEL =4 ;

    /**
     * Unique in the LitePal table, so the database refuses a second saved channel with a tid that
     * is already stored.
     */
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;
    @SerializedName("style")
    private String style;
    private int sortOrder;
    @SerializedName("cnname")
    private String cnname;

    @Expose
    private String ischoice="1";

    /**
     * Zero after the no-arg constructor, which matches none of the TYPE_ constants until setType
     * is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewsChannelBeanNew(){

    }

    public NewsChannelBeanNew(int type){
        this.type = type;

    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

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

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    @Override
    public String toString() {
        return "NewsChannelBean{" +
                "tid='" + tid + '\'' +
                ", style='" + style + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", cnname='" + cnname + '\'' +
                '}';
    }

    //MultiItemEntity 继承接口必须实现的方法，用于判断item所要显示的布局
    @Override
    public int getItemType() {
        return type;
    }
}
