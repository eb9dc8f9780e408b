/*
 * Models one message entry for a list. It holds the sender fields (uid, nickname, sex,
 * avatar_path), the target tid, action, mediatype and read state, plus an optional nested replyto
 * object describing the content being replied to. Both the message and the nested entry implement
 * MultiItemEntity, so a multi-item adapter can choose layouts from getItemType. No field carries
 * SerializedName, so JSON keys match field names such as create_time and isread.
 */
package cn.com.zennotor.client.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageBean implements MultiItemEntity{
    /**
     * Static, so Gson by default neither reads nor writes it. It is also non-final, and
     * getItemType returns its current value, so reassigning it changes the type reported by every
     * message.
     */
    public static int TEXT_TYPE=0;
    public static int ACTION_REPLY=3;
    private String uid;
    private String nickname;
    private String sex;
    private String avatar_path;
    private String tid;
    private String mediatype;
    private String action;
    private String create_time;
    /**
     * Nested object under key replyto. It is null when the key is absent or null, and
     * dereferencing it then throws NullPointerException.
     */
    private ReplyToEntity replyto;
    /**
     * Read state kept as text: a JSON boolean true or number 1 is stored as "true" or "1", so
     * comparisons must match the form the JSON uses.
     */
    private String isread;
    /**
     * A plain String beside the structured replyto object; the two are read from separate keys and
     * filled independently.
     */
    private String reply;
    private String cid;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public ReplyToEntity getReplyto() {
        return replyto;
    }

    public void setReplyto(ReplyToEntity replyto) {
        this.replyto = replyto;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getTid() {
        return tid;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIsread() {
        return isread;
    }

    /**
     * Returns the static TEXT_TYPE rather than anything derived from action or mediatype. All
     * messages therefore share one view type, which is 0 unless TEXT_TYPE is reassigned.
     */
    @Override
    public int getItemType() {
        return TEXT_TYPE;
    }

    /**
     * The content a message replies to: comment text, nid and title, images in imgs, and the
     * nickname, avatar and create_time that go with it.
     */
    public static class ReplyToEntity implements MultiItemEntity {


        private String comment;
        private String contenttype;
        private String rtype;
        private String nid;
        private String title;
        private String type;
        /**
         * Image addresses; this is null rather than an empty list when the key is missing.
         */
        private List<String> imgs;
        private String create_time;
        private String nickname;
        private String avatar_path;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getComment() {
            return comment;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getRtype() {
            return rtype;
        }

        public String getNid() {
            return nid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        /**
         * Fixed at 0 and independent of MessageBean.TEXT_TYPE, so reassigning that static leaves
         * this value unchanged.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
