/*
 * BaseEntity with its type argument fixed to a single LiveItemBean.
 */
package cn.com.zennotor.client.model.live;

import cn.com.zennotor.client.model.base.BaseEntity;

public class LiveDetailEntity extends BaseEntity<LiveItemBean> {
}
