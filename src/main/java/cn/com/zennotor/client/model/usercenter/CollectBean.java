/*
 * Models one collected entry: an id, a type string, a datetime string and a nested data object,
 * each read from the JSON key named in its SerializedName annotation. As a MultiItemEntity it
 * reports a view-type code that a multi-item adapter uses to pick a row layout. That code is taken
 * from the nested data object and reuses the layout constants declared on MySubscribeNewsbean, so
 * both kinds of list share one numbering.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.subscribe.MySubscribeNewsbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CollectBean implements MultiItemEntity{
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("datetime")
    private String datetime;
    /**
     * Its type is the nested CollectBean.DataEntity below, not the newspager DataEntity class of
     * the same simple name.
     */
    @SerializedName("data")
    private DataEntity data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Expects data to be non-null; a missing data object throws NullPointerException here. A live
     * articleType is checked first and yields NOPIC - 1, which is 0, before type is looked at.
     * After that, type "4" gives 4, "1" gives 1, "5" gives 5, and anything else, null included,
     * gives LEFTPIC (2). For example, articleType "live" with type "4" still yields 0. The type
     * read here comes through LiveItemBean, since DataEntity declares no type field of its own.
     */
    @Override
    public int getItemType() {
        return "live".equals(getData().getArticleType()) ? MySubscribeNewsbean.NOPIC - 1 : "4".equals(getData().getType()) ? MySubscribeNewsbean.THREEPIC :
                "1".equals(getData().getType()) ? MySubscribeNewsbean.NOPIC : "5".equals(getData().getType()) ? MySubscribeNewsbean.BIGPIC : MySubscribeNewsbean.LEFTPIC;
    }

    /**
     * Extends LiveItemBean, so one object carries the inherited fields as well as the article
     * fields below. Only some fields have SerializedName annotations, and each names the same key
     * as its field except updateTime, which reads update_time.
     */
    public static class DataEntity extends LiveItemBean{
        /**
         * Has no annotation, so under Gson's default naming it matches the key articleType itself.
         * The value "live" switches getItemType to code 0.
         */
        private String articleType;
        @SerializedName("contentid")
        private String contentid;
        @SerializedName("update_time")
        private String updateTime;
        @SerializedName("copyfrom")
        private String copyfrom;
        @SerializedName("nid")
        private String nid;
        @SerializedName("rvalue")
        private String rvalue;
        private String authorname;
        private String wemedia;
        private String sort_order;
        private String sid;
        private String comflag;
        private String flag_id;
        private String columnid;
        private String subtitle;
        private String tid;
        private String newsflag;

        public String getArticleType() {
            return articleType;
        }

        public void setArticleType(String articleType) {
            this.articleType = articleType;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getRvalue() {
            return rvalue;
        }

        public void setRvalue(String rvalue) {
            this.rvalue = rvalue;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getWemedia() {
            return wemedia;
        }

        public void setWemedia(String wemedia) {
            this.wemedia = wemedia;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getComflag() {
            return comflag;
        }

        public void setComflag(String comflag) {
            this.comflag = comflag;
        }

        public String getFlag_id() {
            return flag_id;
        }

        public void setFlag_id(String flag_id) {
            this.flag_id = flag_id;
        }

        public String getColumnid() {
            return columnid;
        }

        public void setColumnid(String columnid) {
            this.columnid = columnid;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getNewsflag() {
            return newsflag;
        }

        public void setNewsflag(String newsflag) {
            this.newsflag = newsflag;
        }
    }
}
