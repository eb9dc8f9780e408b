/*
 * Serializable base record for xuhao, biaoti and a Vo_Area under banmiantuyingshe; Vo_Futu extends
 * it and inherits all three.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Core implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private String xuhao;
	/**
	 * Holds a nested Vo_Area, so serializing this object also serializes that area and its
	 * dingdian array.
	 */
	private Vo_Area banmiantuyingshe;
	private String biaoti;

	public String getXuhao() {
		return xuhao;
	}

	public void setXuhao(String xuhao) {
		this.xuhao = xuhao;
	}

	public Vo_Area getBanmiantuyingshe() {
		return banmiantuyingshe;
	}

	public void setBanmiantuyingshe(Vo_Area banmiantuyingshe) {
		this.banmiantuyingshe = banmiantuyingshe;
	}

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

}
