/*
 * Pairs one picture address with its caption. It is built either by Gson from the subdesc and
 * subphoto keys or directly through the constructor, and with no setters it is never changed
 * afterwards.
 */
package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One picture of an album with its description.
 */
public class ImageListSubBean implements Serializable {

    @SerializedName("subdesc")
    private String subdesc;
    @SerializedName("subphoto")
    private String subphoto;

    public ImageListSubBean(String subdesc, String subphoto) {
        this.subdesc = subdesc;
        this.subphoto = subphoto;
    }

    public String getSubdesc() {
        return subdesc;
    }

    public String getSubphoto() {
        return subphoto;
    }
}
