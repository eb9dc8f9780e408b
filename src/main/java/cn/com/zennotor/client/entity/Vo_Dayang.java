/*
 * Serializable record of the string fields baoming, riqi, banci, banming, wenbenpianshu and
 * tupianpianshu. It also holds a nested Vo_BanMianTu with two Vo_Tu references, zhentu and jiantu.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Dayang implements Serializable {

	private static final long serialVersionUID = -4864149956152840543L;

	private String baoming;
	private String riqi;
	private String banci;
	private String banming;
	private String wenbenpianshu;
	private String tupianpianshu;
	private Vo_BanMianTu banmiantu;

	public String getBaoming() {
		return baoming;
	}

	public void setBaoming(String baoming) {
		this.baoming = baoming;
	}

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getBanci() {
		return banci;
	}

	public void setBanci(String banci) {
		this.banci = banci;
	}

	public String getBanming() {
		return banming;
	}

	public void setBanming(String banming) {
		this.banming = banming;
	}

	public String getWenbenpianshu() {
		return wenbenpianshu;
	}

	public void setWenbenpianshu(String wenbenpianshu) {
		this.wenbenpianshu = wenbenpianshu;
	}

	public String getTupianpianshu() {
		return tupianpianshu;
	}

	public void setTupianpianshu(String tupianpianshu) {
		this.tupianpianshu = tupianpianshu;
	}

	public Vo_BanMianTu getBanmiantu() {
		return banmiantu;
	}

	public void setBanmiantu(Vo_BanMianTu banmiantu) {
		this.banmiantu = banmiantu;
	}

	/**
	 * A non-static inner class, so each instance keeps a hidden reference to an enclosing
	 * Vo_Dayang and can only be created through one, as in outer.new Vo_BanMianTu(). Serializing
	 * it also writes that enclosing object, and anything that builds instances by reflection needs
	 * the outer instance as well.
	 */
	public class Vo_BanMianTu implements Serializable {

		private static final long serialVersionUID = -4864149956152840543L;

		private Vo_Tu zhentu;

		public Vo_Tu getZhentu() {
			return zhentu;
		}

		public void setZhentu(Vo_Tu zhentu) {
			this.zhentu = zhentu;
		}

		private Vo_Tu jiantu;

		public Vo_Tu getJiantu() {
			return jiantu;
		}

		public void setJiantu(Vo_Tu jiantu) {
			this.jiantu = jiantu;
		}
	}
}
