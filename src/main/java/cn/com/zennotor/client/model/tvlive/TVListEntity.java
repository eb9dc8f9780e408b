/*
 * Binds BaseEntity's type argument to TVListBean, adding no fields or methods.
 */
package cn.com.zennotor.client.model.tvlive;

import cn.com.zennotor.client.model.base.BaseEntity;

public class TVListEntity extends BaseEntity<TVListBean> {
}
