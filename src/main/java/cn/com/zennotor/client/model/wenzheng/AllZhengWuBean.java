/*
 * Models one submitted record as read from JSON. It holds ids for area, department, type and user,
 * the title, content and attachment, contact details, and a run of state flags such as verify,
 * send, reply, finish and delete. Values are text except for several Object fields, which accept
 * whatever JSON shape arrives. Keys come from SerializedName where it is present and otherwise
 * from the Java field name, so createTime is read from the key createTime, not create_time.
 */
package cn.com.zennotor.client.model.wenzheng;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllZhengWuBean {

    /**
     * No SerializedName here, so Gson matches the key id. The same holds for uid, title, content
     * and the last five fields.
     */
    private String id;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("department_id")
    private String departmentId;
    @SerializedName("type_id")
    private String typeId;
    /**
     * userId (key user_id) and uid (key uid) are separate fields read from separate keys; neither
     * is derived from the other.
     */
    @SerializedName("user_id")
    private String userId;
    private String uid;
    @SerializedName("attach")
    private String attach;
    /**
     * Typed Object, so Gson picks the Java type from the JSON. By default a number 7 becomes
     * Double 7.0, a string stays a String, an object becomes a map and null stays null, whereas a
     * String field would fail on an object or array.
     */
    @SerializedName("keyword_id")
    private Object keywordId;
    private String title;
    private String content;
    /**
     * Object like keywordId; a JSON object here arrives as a map keyed by its member names.
     */
    @SerializedName("location")
    private Object location;
    @SerializedName("location_detail")
    private String locationDetail;
    @SerializedName("name")
    private Object name;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("mobile")
    private String mobile;
    /**
     * Flags such as this one are text: JSON 1 is stored as "1", true is stored as "true", and an
     * absent key leaves null.
     */
    @SerializedName("is_public_contact")
    private String isPublicContact;
    @SerializedName("email")
    private Object email;
    @SerializedName("address")
    private String address;
    /**
     * addTime reads add_time, while createTime below reads the key createTime; the two are filled
     * independently.
     */
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("is_verify")
    private String isVerify;
    @SerializedName("verify_time")
    private Object verifyTime;
    @SerializedName("verify_admin")
    private Object verifyAdmin;
    @SerializedName("is_send")
    private String isSend;
    @SerializedName("send_time")
    private Object sendTime;
    @SerializedName("send_admin")
    private Object sendAdmin;
    @SerializedName("is_send_sms")
    private String isSendSms;
    @SerializedName("sms_id")
    private String smsId;
    @SerializedName("is_send_email")
    private String isSendEmail;
    @SerializedName("is_transmit")
    private String isTransmit;
    @SerializedName("is_back")
    private String isBack;
    @SerializedName("is_reply")
    private String isReply;
    @SerializedName("is_stop")
    private String isStop;
    @SerializedName("is_finish")
    private String isFinish;
    @SerializedName("is_delete")
    private String isDelete;
    @SerializedName("is_public")
    private String isPublic;
    /**
     * Unlike most of the is_ flags, is_lock is Object, so a numeric 0 arrives by default as Double
     * 0.0 rather than "0".
     */
    @SerializedName("is_lock")
    private Object isLock;
    @SerializedName("is_xiafa")
    private String isXiafa;
    @SerializedName("is_own")
    private String isOwn;
    @SerializedName("rank")
    private String rank;
    @SerializedName("rank_time")
    private String rankTime;
    private String createTime;
    private String status;
    private String isMy;
    private String newsurl;

    /**
     * This is null rather than an empty list when the key is missing.
     */
    private List<String> imgs; //问政img

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getIsMy() {
        return isMy;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Prints only id, uid, title, content, createTime, status, isMy, newsurl and imgs; the other
     * fields, including passwd and mobile, never appear in the output.
     */
    @Override
    public String toString() {
        return "AllZhengWuBean{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                ", isMy='" + isMy + '\'' +
                ", newsurl='" + newsurl + '\'' +
                ", imgs=" + imgs +
                '}';
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Accepts any Object, so a value set here need not match the Double or map types Gson would
     * produce from JSON.
     */
    public void setKeywordId(Object keywordId) {
        this.keywordId = keywordId;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsPublicContact(String isPublicContact) {
        this.isPublicContact = isPublicContact;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setVerifyTime(Object verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setVerifyAdmin(Object verifyAdmin) {
        this.verifyAdmin = verifyAdmin;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public void setSendTime(Object sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendAdmin(Object sendAdmin) {
        this.sendAdmin = sendAdmin;
    }

    public void setIsSendSms(String isSendSms) {
        this.isSendSms = isSendSms;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setIsSendEmail(String isSendEmail) {
        this.isSendEmail = isSendEmail;
    }

    public void setIsTransmit(String isTransmit) {
        this.isTransmit = isTransmit;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsLock(Object isLock) {
        this.isLock = isLock;
    }

    public void setIsXiafa(String isXiafa) {
        this.isXiafa = isXiafa;
    }

    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankTime(String rankTime) {
        this.rankTime = rankTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAttach() {
        return attach;
    }

    /**
     * Returns whatever type Gson produced. String.valueOf on a JSON 7 gives "7.0", so check the
     * type or convert it before comparing with text ids.
     */
    public Object getKeywordId() {
        return keywordId;
    }

    /**
     * Returns a map, list, String, Double, Boolean or null, depending on the JSON, so test the
     * type before casting.
     */
    public Object getLocation() {
        return location;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public Object getName() {
        return name;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIsPublicContact() {
        return isPublicContact;
    }

    public Object getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIsVerify() {
        return isVerify;
    }

    /**
     * Object like sendTime and isLock: a JSON string time arrives as a String and a number arrives
     * as a Double.
     */
    public Object getVerifyTime() {
        return verifyTime;
    }

    public Object getVerifyAdmin() {
        return verifyAdmin;
    }

    public String getIsSend() {
        return isSend;
    }

    public Object getSendTime() {
        return sendTime;
    }

    public Object getSendAdmin() {
        return sendAdmin;
    }

    public String getIsSendSms() {
        return isSendSms;
    }

    public String getSmsId() {
        return smsId;
    }

    public String getIsSendEmail() {
        return isSendEmail;
    }

    public String getIsTransmit() {
        return isTransmit;
    }

    public String getIsBack() {
        return isBack;
    }

    /**
     * Returns the flag text as sent. "1".equals(getIsReply()) tolerates null, while
     * getIsReply().equals("1") throws NullPointerException when the key was absent.
     */
    public String getIsReply() {
        return isReply;
    }

    public String getIsStop() {
        return isStop;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public Object getIsLock() {
        return isLock;
    }

    public String getIsXiafa() {
        return isXiafa;
    }

    public String getIsOwn() {
        return isOwn;
    }

    /**
     * Held as text, so numeric use needs parsing, and Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    public String getRank() {
        return rank;
    }

    public String getRankTime() {
        return rankTime;
    }
}
