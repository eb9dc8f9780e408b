/*
 * Menu entry that keeps MenuMoreBean's own fields and adds a nested list of further MenuMoreBean
 * entries. That list is null until set.
 */
package cn.com.zennotor.client.model.fenduan;

import java.io.Serializable;
import java.util.List;

public class FenduanMenuBean extends MenuMoreBean implements Serializable {
    private List<MenuMoreBean> moreServerList;

    public List<MenuMoreBean> getMoreServerList() {
        return moreServerList;
    }

    public void setMoreServerList(List<MenuMoreBean> moreServerList) {
        this.moreServerList = moreServerList;
    }
}
