package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

// 我的关注 -- --其他的关注人
public class SubscribeListSecondEntity extends BaseEntity<List<SubscribeListSecondBean>> {
}
