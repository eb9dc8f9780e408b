/*
 * Initialization response holding the startup configuration, upgrade and patch info, the column
 * and city lists, and the start-page ad, all reached through plain accessors and null whenever not
 * supplied. InitializationDao receives it from its request, hands it to the caller, then stores
 * its config in an app-wide map.
 */
package cn.com.zennotor.client.model;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.news.model.CityBean;
import cn.com.zennotor.client.news.model.ColumnBean;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化信息模块
 */
public class InitializationBean extends RbBean implements Serializable {

    /**
     * 启动页初始化配置
     */
    private InitialConfigBean config;

    /**
     * 升级信息
     */
    private VersionBean appUpgrade;
    /**
     * 补丁信息
     */
    private PatchBean patch;
    /**
     * 栏目订制信息
     */
    private List<ColumnBean> appColumn;
    /**
     * 城市信息
     */
    private List<CityBean> city;
    /**
     * 启动页信息
     */
    private AdBean startAd;

    public InitialConfigBean getConfig() {
        return config;
    }

    public void setConfig(InitialConfigBean config) {
        this.config = config;
    }

    public VersionBean getAppUpgrade() {
        return appUpgrade;
    }

    public void setAppUpgrade(VersionBean appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public PatchBean getPatch() {
        return patch;
    }

    public void setPatch(PatchBean patch) {
        this.patch = patch;
    }

    /**
     * The list is returned as held, not copied, so a caller changing it changes this bean.
     */
    public List<ColumnBean> getAppColumn() {
        return appColumn;
    }

    public void setAppColumn(List<ColumnBean> appColumn) {
        this.appColumn = appColumn;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public AdBean getStartAd() {
        return startAd;
    }

    public void setStartAd(AdBean startAd) {
        this.startAd = startAd;
    }
}
