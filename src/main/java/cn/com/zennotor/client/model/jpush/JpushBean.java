/*
 * Holds a push message payload as Gson parses it from JSON: top-level atype and rvalue strings, a
 * nested data object mapped to DataEntity, and a gxapidata object mapped to MiniProBean. Callers
 * read the values through the getters after deserialization. A key missing from the JSON leaves
 * its field null, so any getter here may return null.
 */
package cn.com.zennotor.client.model.jpush;

import com.google.gson.annotations.SerializedName;

public class JpushBean {

    @SerializedName("atype")
    private String atype;

    @SerializedName("rvalue")
    private String rvalue;

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; Gson binds fields by name, not by declaration order, so where
     * it sits does not matter.
     */
    @SerializedName("data")
    private DataEntity data;

    /**
     * Static nested class, so Gson can build it without an enclosing JpushBean. Its rvalue is a
     * separate field from the outer rvalue; the two are read from different levels of the JSON.
     */
    public static class DataEntity {
        @SerializedName("json_url")
        private String jsonUrl;

        @SerializedName("nid")
        private String nid;

        @SerializedName("tid")
        private String tid;

        @SerializedName("type")
        private String type;


        @SerializedName("rtype")
        private String rtype;

        @SerializedName("voteflag")
        private String voteflag;

        @SerializedName("rvalue")
        private String rvalue;

        @SerializedName("newsurl")
        private String newsurl;

        @SerializedName("title")
        private String title;

        public void setJsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getJsonUrl() {
            return jsonUrl;
        }

        public String getNid() {
            return nid;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public String getVoteflag() {
            return voteflag;
        }

        public void setVoteflag(String voteflag) {
            this.voteflag = voteflag;
        }

        public String getRvalue() {
            return rvalue;
        }

        public void setRvalue(String rvalue) {
            this.rvalue = rvalue;
        }

        public String getNewsurl() {
            return newsurl;
        }

        public void setNewsurl(String newsurl) {
            this.newsurl = newsurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Filled only when the message carries a gxapidata object; otherwise it stays null.
     */
    @SerializedName("gxapidata")
    private MiniProBean gxapidata;


    public MiniProBean getGxapidata() {
        return gxapidata;
    }

    public void setGxapidata(MiniProBean gxapidata) {
        this.gxapidata = gxapidata;
    }
}
