package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;

//我的关注---用户信息
public class FocusUserDetailEntity extends BaseEntity<FocusUserDetailBean> {
}
