/*
 * Holds the reply to a comment submission: an error code in two string forms, an error message in
 * two forms, and a jump URL. It is a plain holder with getters and setters and no logic.
 */
package cn.com.zennotor.client.news.model;

public class CommentSubmitBean {
	
	private String errCode;

	private String errCodeStr;

	private String errMsg;

	private String errMsgEn;

	private String jumpUrl;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrCodeStr() {
		return errCodeStr;
	}

	public void setErrCodeStr(String errCodeStr) {
		this.errCodeStr = errCodeStr;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getErrMsgEn() {
		return errMsgEn;
	}

	public void setErrMsgEn(String errMsgEn) {
		this.errMsgEn = errMsgEn;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	
	
}
