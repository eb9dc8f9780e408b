/*
 * Binds BaseEntity's type argument to a list of SubscribeListBean, adding nothing else.
 */
package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class SubscribeListEntity extends BaseEntity<List<SubscribeListBean>> {
}
