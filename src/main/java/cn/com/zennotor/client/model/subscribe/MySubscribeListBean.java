/*
 * Gson fills list from the list key; it is null when the key is missing.
 */
package cn.com.zennotor.client.model.subscribe;

import java.util.List;

// 我关注的列表
public class MySubscribeListBean {

    private List<MySubListBean> list;

    public List<MySubListBean> getList() {
        return list;
    }
}
