package cn.com.zennotor.client.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One video in the list; a LitePal row for the offline cache and Serializable for the Intent.
 */
public class VideoItemBean extends DataSupport implements Serializable {

    @SerializedName("vid")
    private String vid;
    @SerializedName("title")
    private String title;
    @SerializedName("mainpic")
    private String mainpic;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("vNum")
    private String vNum;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainpic() {
        return mainpic;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVNum() {
        return vNum;
    }
}
