package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;

// 我关注的列表
public class MySubscribeListEntity extends BaseEntity<MySubscribeListBean> {

}
