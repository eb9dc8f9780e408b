/*
 * BaseEntity with its type argument fixed to AreaBean, the three-part area object.
 */
package cn.com.zennotor.client.model.nanning;

import cn.com.zennotor.client.model.base.BaseEntity;

public class AreaEntity extends BaseEntity<AreaBean> {
}
