/*
 * Serializable holder that bundles one Vo_Dayang, an array of Vo_Xiaoyang and an array of Vo_Futu
 * kept in the field tupian. The accessors store and return these references exactly as given.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Paper implements Serializable{

	/**
	 * Vo_Xiaoyang uses the same value. Changing it here stops earlier serialized Vo_Paper objects
	 * from deserializing.
	 */
	private static final long serialVersionUID = -4864149956152840543L;
	/*大样**/
	private Vo_Dayang dayang;
	/**小样*/
	private Vo_Xiaoyang[] xiaoyang;
	/**图片*/
	private Vo_Futu[] tupian;
	public Vo_Dayang getDayang() {
		return dayang;
	}
	public void setDayang(Vo_Dayang dayang) {
		this.dayang = dayang;
	}
	public Vo_Xiaoyang[] getXiaoyang() {
		return xiaoyang;
	}
	public void setXiaoyang(Vo_Xiaoyang[] xiaoyang) {
		this.xiaoyang = xiaoyang;
	}
	public Vo_Futu[] getTupian() {
		return tupian;
	}
	public void setTupian(Vo_Futu[] tupian) {
		this.tupian = tupian;
	}
	
	
}
