/*
 * Carries one subscribed news entry as plain string fields plus a list of image strings, and acts
 * as an item for a multi-type list adapter through the MultiItemEntity interface. getItemType
 * turns the type string into one of four layout codes declared at the top. Because the class
 * implements Serializable, any field added later must itself be serializable.
 */
package cn.com.zennotor.client.model.subscribe;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

//我的关注实体类
public class MySubscribeNewsbean implements Serializable , MultiItemEntity{

    /**
     * Layout codes returned by getItemType. NOPIC (1), THREEPIC (4) and BIGPIC (5) equal the type
     * strings "1", "4" and "5" they come from. LEFTPIC (2) is the fallback for every other value,
     * and no code 3 is declared.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int THREEPIC = 4;
    public static final int BIGPIC = 5;

    /**
     * Every field is a string, even values that look numeric such as comcount and sort_order, so
     * callers parse them. Each field stays null until its setter runs.
     */
    private String rtype;
    private String rvalue;
    private String nid;
    private String tid;
    private String title;
    private String copyfrom;
    private String sort_order;
    private String comcount;
    private String status;
    private String update_time;
    private String type;
    private String sid;
    private String comflag;
    private String columnid;
    private String newsflag;
    private String newsurl;
    /**
     * Null until setImgs runs; the getter returns this same list object.
     */
    private List<String> imgs;

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getComcount() {
        return comcount;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getComflag() {
        return comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }


    /**
     * Compares constant strings against type, so a null type falls through to LEFTPIC instead of
     * throwing. Checks run in the order "4", "1", "5". For example, type "4" gives THREEPIC (4),
     * "1" gives NOPIC (1), and "2", "3" or null all give LEFTPIC (2).
     */
    @Override
    public int getItemType() {
        return "4".equals(getType()) ? MySubscribeNewsbean.THREEPIC : "1".equals(getType()) ? MySubscribeNewsbean.NOPIC
                : "5".equals(getType()) ? MySubscribeNewsbean.BIGPIC : MySubscribeNewsbean.LEFTPIC;
    }
}
