package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

//我的收藏第一页
public class CollectEntity extends BaseEntity<CollectDataEntity> {
}
