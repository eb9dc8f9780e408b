/*
 * Serializable record that extends Vo_Core with a set of string fields, a Vo_Content body and an
 * array of Vo_Futu pictures. Each field has a plain getter and setter with no checks or
 * conversion. Every field is null until its setter runs.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;

public class Vo_Xiaoyang extends Vo_Core implements Serializable{

	/**
	 * This is the same value Vo_Paper uses. Changing it breaks deserializing objects that were
	 * serialized with the current value.
	 */
	private static final long serialVersionUID = -4864149956152840543L;

	/** 信息ID **/
	private String xinxiid;
	/** 来源 **/
	private String laiyuan;
	/**
	 * This field has no doc comment. Like every text field here, it is stored and returned exactly
	 * as set, including null or empty strings.
	 */
	private String yinti;
	/** 副题 **/
	private String futi;
	/** 摘要 **/
	private String zhaiyao;
	/** 作者 **/
	private String zuozhe;
	/** 通讯员 **/
	private String tongxunyuan;
	/** 栏目 **/
	private String lanmu;
	/** 图片说明 **/
	private String tupianshuoming;
	/**
	 * These three fields have no doc comment. Each has only a getter and setter pair and no other
	 * logic touches them in this class.
	 */
	private String xiazhuan;
	private String shangjie;
	private String zhuanzai;
	/** 文件名 **/
	private String wenjianming;
	/** 字数 **/
	private String zishu;
	/**新闻内容*/
	private Vo_Content neirong;
	/**图片*/
	private Vo_Futu[] futu;

	public String getXinxiid() {
		return xinxiid;
	}

	public void setXinxiid(String xinxiid) {
		this.xinxiid = xinxiid;
	}

	public String getLaiyuan() {
		return laiyuan;
	}

	public void setLaiyuan(String laiyuan) {
		this.laiyuan = laiyuan;
	}

	public String getYinti() {
		return yinti;
	}

	public void setYinti(String yinti) {
		this.yinti = yinti;
	}

	public String getFuti() {
		return futi;
	}

	public void setFuti(String futi) {
		this.futi = futi;
	}

	public String getZhaiyao() {
		return zhaiyao;
	}

	public void setZhaiyao(String zhaiyao) {
		this.zhaiyao = zhaiyao;
	}

	public String getZuozhe() {
		return zuozhe;
	}

	public void setZuozhe(String zuozhe) {
		this.zuozhe = zuozhe;
	}

	public String getTongxunyuan() {
		return tongxunyuan;
	}

	public void setTongxunyuan(String tongxunyuan) {
		this.tongxunyuan = tongxunyuan;
	}

	public String getLanmu() {
		return lanmu;
	}

	public void setLanmu(String lanmu) {
		this.lanmu = lanmu;
	}

	public String getTupianshuoming() {
		return tupianshuoming;
	}

	public void setTupianshuoming(String tupianshuoming) {
		this.tupianshuoming = tupianshuoming;
	}

	public String getXiazhuan() {
		return xiazhuan;
	}

	public void setXiazhuan(String xiazhuan) {
		this.xiazhuan = xiazhuan;
	}

	public String getShangjie() {
		return shangjie;
	}

	public void setShangjie(String shangjie) {
		this.shangjie = shangjie;
	}

	public String getZhuanzai() {
		return zhuanzai;
	}

	public void setZhuanzai(String zhuanzai) {
		this.zhuanzai = zhuanzai;
	}

	public String getWenjianming() {
		return wenjianming;
	}

	public void setWenjianming(String wenjianming) {
		this.wenjianming = wenjianming;
	}

	/**
	 * The count is kept as a String, so callers must parse it themselves. A null or non-numeric
	 * value is never rejected here.
	 */
	public String getZishu() {
		return zishu;
	}

	public void setZishu(String zishu) {
		this.zishu = zishu;
	}

	public Vo_Content getNeirong() {
		return neirong;
	}

	public void setNeirong(Vo_Content neirong) {
		this.neirong = neirong;
	}

	/**
	 * This returns the array itself rather than a copy. Writing into its slots changes this
	 * object's pictures, and a null array stays null.
	 */
	public Vo_Futu[] getFutu() {
		return futu;
	}

	public void setFutu(Vo_Futu[] futu) {
		this.futu = futu;
	}

}
