/*
 * Models a comment as Gson reads it, with each field bound to its JSON key by @SerializedName. A
 * top-level comment holds its replies in children, and each reply points through replyto to the
 * comment it answers. data carries the commented article when the comment comes from a user's
 * dynamics. CommBean and ChildrenEntity both report item type 0, so they can share one list
 * layout. Only praise and ispraise have setters, so a like can be shown in place without
 * reloading.
 */
package cn.com.zennotor.client.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment with its author, likes and replies; in a user's dynamics, data is the comment with the
 * article it was made on.
 */
public class CommBean implements MultiItemEntity {

    /**
     * cid identifies the comment; CommentBean carries the same key when a reply is sent.
     */
    @SerializedName("cid")
    private String cid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar_path")
    private String avatar_path;
    @SerializedName("ulevel")
    private String ulevel;
    @SerializedName("mediatype")
    private String mediatype;
    @SerializedName("content")
    private String content;
    @SerializedName("dateline")
    private String dateline;
    /**
     * praise and ispraise stay strings, as the server sends them, so code that changes the count
     * must parse and re-format it.
     */
    @SerializedName("praise")
    private String praise;
    @SerializedName("ispraise")
    private String ispraise;
    @SerializedName("create_time")
    private String create_time;
    /**
     * Null, not empty, when the JSON has no children key, because Gson leaves absent fields at
     * their default.
     */
    @SerializedName("children")
    private List<ChildrenEntity> children;
    /**
     * Null unless the response includes a data object, as it does in a user's dynamics.
     */
    @SerializedName("data")
    private DataEntity data;

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUlevel() {
        return ulevel;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The lists register a single layout, type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A reply to a comment, with the comment it answers.
     */
    public static class ChildrenEntity implements MultiItemEntity {

        @SerializedName("cid")
        private String cid;
        @SerializedName("uid")
        private String uid;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("ulevel")
        private String ulevel;
        @SerializedName("mediatype")
        private String mediatype;
        @SerializedName("content")
        private String content;
        @SerializedName("dateline")
        private String dateline;
        @SerializedName("praise")
        private String praise;
        @SerializedName("ispraise")
        private String ispraise;
        /**
         * A nested object holding only the answered comment's content and nickname, not a full
         * comment.
         */
        @SerializedName("replyto")
        private ReplytoEntity replyto;

        public String getCid() {
            return cid;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUlevel() {
            return ulevel;
        }

        public String getMediatype() {
            return mediatype;
        }

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        public String getPraise() {
            return praise;
        }

        /**
         * Lets a reply's like state be updated in place, as for top-level comments.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public ReplytoEntity getReplyto() {
            return replyto;
        }

        @Override
        public int getItemType() {
            // Matches the parent's type, so replies can sit in the same list without another
            // layout.
            return 0;
        }
    }

    /**
     * The comment a reply answers.
     */
    public static class ReplytoEntity {

        /**
         * Only the fields needed to quote the answered comment are read; Gson ignores any other
         * keys in the object.
         */
        @SerializedName("content")
        private String content;
        @SerializedName("nickname")
        private String nickname;

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * A comment of the user's dynamics and the article it was made on.
     */
    public static class DataEntity {

        @SerializedName("cid")
        private String cid;
        /**
         * The comment text is under the key comment here, not content as in the top-level bean.
         */
        @SerializedName("comment")
        private String comment;
        /**
         * p_num keeps its JSON key name, and no field here has a setter, so this object cannot be
         * changed after parsing.
         */
        @SerializedName("p_num")
        private String p_num;
        @SerializedName("ispraise")
        private String ispraise;
        @SerializedName("nid")
        private String nid;
        @SerializedName("tid")
        private String tid;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        @SerializedName("rtype")
        private String rtype;
        @SerializedName("rvalue")
        private String rvalue;
        @SerializedName("contenttype")
        private String contenttype;
        /**
         * Null when the article JSON has no imgs key.
         */
        @SerializedName("imgs")
        private List<String> imgs;

        public String getCid() {
            return cid;
        }

        public String getComment() {
            return comment;
        }

        public String getP_num() {
            return p_num;
        }

        public String getIspraise() {
            return ispraise;
        }

        public String getNid() {
            return nid;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getRtype() {
            return rtype;
        }

        public String getRvalue() {
            return rvalue;
        }

        public String getContenttype() {
            return contenttype;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
