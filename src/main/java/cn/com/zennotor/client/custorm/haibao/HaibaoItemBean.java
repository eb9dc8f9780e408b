/*
 * Gson fills the private fields from the JSON keys named in the annotations. The class only offers
 * getters, so its values come from deserialization. A key missing from the JSON leaves its field
 * null. The class is Serializable, so a whole poster can be handed on as one object.
 */
package cn.com.zennotor.client.custorm.haibao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A poster of the day: picture and background, text and author, photographer, date and weekday.
 */
public class HaibaoItemBean implements Serializable {

    /**
     * Each key matches its field name, so renaming a field must keep the annotation value.
     */
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("bgimgurl")
    private String bgimgurl;
    @SerializedName("desc")
    private String desc;
    @SerializedName("author")
    private String author;
    @SerializedName("photoAuthor")
    private String photoAuthor;
    @SerializedName("date")
    private String date;
    @SerializedName("week")
    private String week;

    public String getImgurl() {
        return imgurl;
    }

    public String getBgimgurl() {
        return bgimgurl;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getPhotoAuthor() {
        return photoAuthor;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }
}
