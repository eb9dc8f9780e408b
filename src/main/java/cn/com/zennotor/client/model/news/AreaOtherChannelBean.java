package cn.com.zennotor.client.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the area list with its counties in child.
 */
public class AreaOtherChannelBean implements Serializable {

    private String id;
    private String name;
    private String islarge;
    private List<AreaChannelBean> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIslarge() {
        return islarge;
    }

    public List<AreaChannelBean> getChild() {
        return child;
    }
}
