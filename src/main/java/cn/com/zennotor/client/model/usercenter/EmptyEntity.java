/*
 * Binds BaseEntity's type argument to the memberless EmptyData class, adding nothing itself.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

public class EmptyEntity extends BaseEntity<EmptyData> {
}
