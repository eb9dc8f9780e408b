/*
 * Gson fills list from the list key; it is null when the key is absent.
 */
package cn.com.zennotor.client.model.usercenter;

import java.util.List;

//我的收藏列表数据
public class CollectDataEntity {

    private List<CollectBean> list;

    public List<CollectBean> getList() {
        return list;
    }
}
