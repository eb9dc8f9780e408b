/*
 * Serializable holder for the string dingdiangeshu and the string array dingdian, set
 * independently with no check between them.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Area implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private String dingdiangeshu;

	public String getDingdiangeshu() {
		return dingdiangeshu;
	}

	public void setDingdiangeshu(String dingdiangeshu) {
		this.dingdiangeshu = dingdiangeshu;
	}

	private String[] dingdian;

	/**
	 * Returns the stored array itself rather than a copy, so edits made through it change this
	 * object.
	 */
	public String[] getDingdian() {
		return dingdian;
	}

	public void setDingdian(String[] dingdian) {
		this.dingdian = dingdian;
	}

}
