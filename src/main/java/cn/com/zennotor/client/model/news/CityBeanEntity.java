/*
 * Extends CityEntity with a public data field that Gson fills with a CityBean.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.CityEntity;

import com.google.gson.annotations.SerializedName;

public class CityBeanEntity extends CityEntity {
    @SerializedName("data")
    public CityBean data;

}
