package cn.com.zennotor.client.entity;

import java.io.Serializable;

/**
 * A page picture: its file name and its size in pixels, as strings.
 */
public class Vo_Tu implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private String wenjianming;
	private String gao;
	private String kuan;

	public String getWenjianming() {
		return wenjianming;
	}

	public void setWenjianming(String wenjianming) {
		this.wenjianming = wenjianming;
	}

	public String getGao() {
		return gao;
	}

	public void setGao(String gao) {
		this.gao = gao;
	}

	public String getKuan() {
		return kuan;
	}

	public void setKuan(String kuan) {
		this.kuan = kuan;
	}
}
