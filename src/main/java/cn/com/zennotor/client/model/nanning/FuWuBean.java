package cn.com.zennotor.client.model.nanning;

import com.google.gson.annotations.SerializedName;

/**
 * One service entry of the area page: its icon, name, link and how the link opens.
 */
public class FuWuBean {
    @SerializedName("name")
    private String name;
    @SerializedName("pic")
    private String pic;
    @SerializedName("link")
    private String link;
    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
