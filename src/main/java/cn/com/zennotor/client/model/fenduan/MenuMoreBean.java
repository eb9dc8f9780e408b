/*
 * Holds one menu entry of a city page, filled either by deserialisation or through its setters.
 * Every field is a string with no checks, so any field left unset stays null. Which of link, tid
 * and areaid applies depends on type, which is compared as a string.
 */
package cn.com.zennotor.client.model.fenduan;

import java.io.Serializable;

/**
 * A menu entry of a city page: name and icon, and by type what it opens (link, column tid, area
 * areaid).
 */
public class MenuMoreBean implements Serializable {

    private String id;
    private String name;
    private String pic;
    private String link;
    private String type;
    private String tid;
    private String areaid;
    private String area_name;
    private String cnname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }
}
