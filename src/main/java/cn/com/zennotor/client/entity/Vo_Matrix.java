/*
 * Mutable bean of nine String fields. It doesn't implement Serializable, so Java serialization of
 * it throws NotSerializableException. The count fields are Strings as well, so any arithmetic on
 * them needs parsing first.
 */
package cn.com.zennotor.client.entity;

public class Vo_Matrix {

	private String QRCodeUrl;
	private String fanscount;
	private String friendscount;
	private String nickname;
	private String picurl;
	private String relatedid;
	private String statusescount;
	private String tagname;
	private String weibourl;

	public String getQRCodeUrl() {
		return QRCodeUrl;
	}

	/**
	 * The field begins with two capitals, so the parameter is spelled qRCodeUrl and the assignment
	 * needs no this. JavaBean naming keeps the property as QRCodeUrl because its first two letters
	 * are uppercase.
	 */
	public void setQRCodeUrl(String qRCodeUrl) {
		QRCodeUrl = qRCodeUrl;
	}

	public String getFanscount() {
		return fanscount;
	}

	public void setFanscount(String fanscount) {
		this.fanscount = fanscount;
	}

	public String getFriendscount() {
		return friendscount;
	}

	public void setFriendscount(String friendscount) {
		this.friendscount = friendscount;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getRelatedid() {
		return relatedid;
	}

	public void setRelatedid(String relatedid) {
		this.relatedid = relatedid;
	}

	public String getStatusescount() {
		return statusescount;
	}

	public void setStatusescount(String statusescount) {
		this.statusescount = statusescount;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public String getWeibourl() {
		return weibourl;
	}

	public void setWeibourl(String weibourl) {
		this.weibourl = weibourl;
	}

}
