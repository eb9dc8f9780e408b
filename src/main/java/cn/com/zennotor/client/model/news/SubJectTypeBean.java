package cn.com.zennotor.client.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A special topic: title, header picture and its columns.
 */
public class SubJectTypeBean {

    @SerializedName("title")
    private String title;
    @SerializedName("photo")
    private String photo;
    @SerializedName("columns")
    private List<ColumnsEntity> columns;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public List<ColumnsEntity> getColumns() {
        return columns;
    }

    /**
     * A column of the topic; cid fetches its news, newsurl opens it whole.
     */
    public static class ColumnsEntity {

        @SerializedName("cid")
        private String cid;
        @SerializedName("cname")
        private String cname;
        @SerializedName("newsurl")
        private String newsurl;

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public String getNewsurl() {
            return newsurl;
        }
    }
}
