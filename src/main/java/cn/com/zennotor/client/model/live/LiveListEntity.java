/*
 * BaseEntity with its type argument fixed to a list of LiveItemBean.
 */
package cn.com.zennotor.client.model.live;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class LiveListEntity extends BaseEntity<List<LiveItemBean>> {
}
