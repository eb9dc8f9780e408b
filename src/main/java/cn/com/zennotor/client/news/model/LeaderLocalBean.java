/*
 * Only figureUrl has a setter; every other field is read-only through this class.
 */
package cn.com.zennotor.client.news.model;

import java.io.Serializable;

/**
 * 本地配置的城市领导栏目(assets/leader_bar_local.xml)：城市、领导列表的栏目与数字报
 */
public class LeaderLocalBean implements Serializable {

    private String city;
    private String type;
    private String sortname;
    private String figureUrl;
    /**
     * Unlike the String fields, this reads as 0, not null, when nothing assigned it.
     */
    private int paperType;

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public String getSortname() {
        return sortname;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public int getPaperType() {
        return paperType;
    }
}
