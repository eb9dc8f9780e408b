/*
 * Holds the ordered list of section items that forms the data payload of FenduanListEntity.
 */
package cn.com.zennotor.client.model.fenduan;

import java.util.List;

public class FenduanListBean {
    private List<FenduanItemBean> setting;

    public List<FenduanItemBean> getSetting() {
        return setting;
    }

    public void setSetting(List<FenduanItemBean> setting) {
        this.setting = setting;
    }
}
