/*
 * Holds three cutthumb strings for a NewsBean's imgBanner; it is Serializable because NewsBean
 * writes imgBanner into its parcel with writeSerializable.
 */
package cn.com.zennotor.client.news.model;

import java.io.Serializable;

public class Vo_Banner implements Serializable {
	/**
	 * Fixes the serialized form that NewsBean's parcel carries; changing it makes data serialized
	 * under the old value fail to read.
	 */
	private static final long serialVersionUID = 3298917002306917967L;

	private String cutthumb1;

	private String cutthumb2;

	private String cutthumb3;

	public String getCutthumb1() {
		return cutthumb1;
	}

	public void setCutthumb1(String cutthumb1) {
		this.cutthumb1 = cutthumb1;
	}

	public String getCutthumb2() {
		return cutthumb2;
	}

	public void setCutthumb2(String cutthumb2) {
		this.cutthumb2 = cutthumb2;
	}

	public String getCutthumb3() {
		return cutthumb3;
	}

	public void setCutthumb3(String cutthumb3) {
		this.cutthumb3 = cutthumb3;
	}

}
