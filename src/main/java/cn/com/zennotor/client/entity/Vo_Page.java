/*
 * Serializable pair of strings, dirnum and nowdate, each null until set; nothing here parses
 * nowdate as a date.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Page implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private String dirnum;

	public String getDirnum() {
		return dirnum;
	}

	public void setDirnum(String dirnum) {
		this.dirnum = dirnum;
	}

	private String nowdate;

	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

}
