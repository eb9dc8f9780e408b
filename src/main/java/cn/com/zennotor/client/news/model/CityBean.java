/*
 * ORMLite entity for a city. @DatabaseTable maps the class to a table and each @DatabaseField
 * string to a column. Serializable lets instances be written out whole, for example into an Intent
 * extra.
 */
package cn.com.zennotor.client.news.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 城市：编码与名称
 */
@DatabaseTable
public class CityBean extends RbBean implements Serializable {

    @DatabaseField
    private String cityId;
    @DatabaseField
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
