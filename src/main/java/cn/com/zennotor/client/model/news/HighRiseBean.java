package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person of the highrise column: avatar, name and position, the quote shown on the header, and
 * the title and day of the row; cid keys the person's news list.
 */
public class HighRiseBean implements Serializable {

    @SerializedName("cid")
    private String cid;
    @SerializedName("avatar_path")
    private String avatarPath;
    @SerializedName("cname")
    private String cname;
    @SerializedName("position")
    private String position;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    @SerializedName("day")
    private String day;

    public String getCid() {
        return cid;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCname() {
        return cname;
    }

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }
}
