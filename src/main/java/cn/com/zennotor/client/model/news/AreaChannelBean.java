package cn.com.zennotor.client.model.news;

import java.io.Serializable;

/**
 * A city or county of the area list: its id, name, news type id, alias and alias colour.
 */
public class AreaChannelBean implements Serializable {

    private String id;
    private String name;
    private String tid;
    private String areaAlias;
    private String aliasColor;
    private String islarge;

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

    public String getTid() {
        return tid;
    }

    public String getAreaAlias() {
        return areaAlias;
    }

    public String getAliasColor() {
        return aliasColor;
    }

    public String getIslarge() {
        return islarge;
    }
}
