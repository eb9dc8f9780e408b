/*
 * Extends Vo_Core, so each instance carries xuhao, biaoti and banmiantuyingshe along with its own
 * jiantu, zuozhe, zhaiyao and a Vo_Content under tupianshuoming. The Serializable clause repeats
 * what Vo_Core already provides, and the class declares its own serialVersionUID.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Futu extends Vo_Core implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private Vo_Tu jiantu;
	private String zuozhe;

	private Vo_Content tupianshuoming;
	private String zhaiyao;

	public String getZhaiyao() {
		return zhaiyao;
	}

	public void setZhaiyao(String zhaiyao) {
		this.zhaiyao = zhaiyao;
	}

	public Vo_Content getTupianshuoming() {
		return tupianshuoming;
	}

	public void setTupianshuoming(Vo_Content tupianshuoming) {
		this.tupianshuoming = tupianshuoming;
	}

	public Vo_Tu getJiantu() {
		return jiantu;
	}

	public void setJiantu(Vo_Tu jiantu) {
		this.jiantu = jiantu;
	}

	public String getZuozhe() {
		return zuozhe;
	}

	public void setZuozhe(String zuozhe) {
		this.zuozhe = zuozhe;
	}

}
