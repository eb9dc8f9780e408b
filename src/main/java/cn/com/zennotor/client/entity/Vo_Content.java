/*
 * Serializable pair of a text string and a boolean htmlformat flag; until set, the flag is false
 * and the text is null.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Content implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private boolean htmlformat;

	public boolean isHtmlformat() {
		return htmlformat;
	}

	public void setHtmlformat(boolean htmlformat) {
		this.htmlformat = htmlformat;
	}

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
