/*
 * Gson fills the fields from their @SerializedName keys, and each element of subphoto becomes an
 * ImageListSubBean holding one picture and its caption. The counts and the creation time stay as
 * the strings sent, and with no setters the album is read-only once parsed.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An album: title, pictures, creator with avatar, creation time and comment count.
 */
public class ImgListBean implements Serializable {

    @SerializedName("title")
    private String title;
    /**
     * Null when the JSON has no subphoto key.
     */
    @SerializedName("subphoto")
    private List<ImageListSubBean> subphoto;
    @SerializedName("creator_headimg")
    private String creator_headimg;
    @SerializedName("comcount")
    private String comcount;
    @SerializedName("creator")
    private String creator;
    @SerializedName("create_time")
    private String create_time;

    public String getTitle() {
        return title;
    }

    public List<ImageListSubBean> getSubphoto() {
        return subphoto;
    }

    public String getCreator_headimg() {
        return creator_headimg;
    }

    public String getComcount() {
        return comcount;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreate_time() {
        return create_time;
    }
}
