/*
 * Holds one history entry as string fields, a list of image strings, author and wemedia names, and
 * a praise count read from the praisecount key. As a MultiItemEntity it maps the type string onto
 * one of four layout codes declared at the top. These are the same values, 1, 2, 4 and 5, that
 * MySubscribeNewsbean uses for its layouts.
 */
package cn.com.zennotor.client.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryBean implements MultiItemEntity {

    /**
     * Layout codes returned by getItemType. NOPIC (1), THRPIC (4) and BIGPIC (5) equal the type
     * strings "1", "4" and "5"; LEFTPIC (2) is the fallback, and no code 3 exists.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int THRPIC = 4;
    public static final int BIGPIC = 5;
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
    private String subtitle;
    private String newsflag;
    private String newsurl;
    /**
     * Null until setImgs runs; the getter returns this same list, so changes made through it alter
     * the bean.
     */
    private List<String> imgs;
    //名称
    private String authorname;

    /**
     * Only praisecount has a SerializedName annotation; under Gson's default naming, the other
     * fields match JSON keys spelled exactly like the field names.
     */
    @SerializedName("praisecount")
    private String praisecount;

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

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

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
    }

    /**
     * Declared after its setter; Java allows fields anywhere in the class body, so the placement
     * does not change behaviour.
     */
    private String wemedia;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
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

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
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

    public String getAuthorname() {
        return authorname;
    }

    public String getWemedia() {
        return wemedia;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getComcount() {
        return comcount;
    }

    public List<String> getImgs() {
        return imgs;
    }


    /**
     * Calls equals on getType(), so type must be non-null: a null type throws
     * NullPointerException, unlike the constant-first checks in MySubscribeNewsbean. Checks run
     * "1", "5", "4", then fall back. For example, type "5" gives BIGPIC (5) and type "3" gives
     * LEFTPIC (2).
     */
    @Override
    public int getItemType() {
        return getType().equals("1") ? HistoryBean.NOPIC : getType().equals("5") ? HistoryBean.BIGPIC :getType().equals("4")?HistoryBean.THRPIC:HistoryBean.LEFTPIC;
    }
}
