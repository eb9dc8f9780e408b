package cn.com.zennotor.client.model.nanning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The services block of the area page: its layout style and entries.
 */
public class AreaFuwuBean {
    @SerializedName("style")
    private String style;
    @SerializedName("list")
    private List<FuWuBean> list;

    public String getStyle() {
        return style;
    }

    public List<FuWuBean> getList() {
        return list;
    }
}
