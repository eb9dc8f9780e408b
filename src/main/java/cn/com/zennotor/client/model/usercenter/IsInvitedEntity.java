/*
 * Binds BaseEntity's type argument to a list of IsInvitedBean, adding nothing else.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class IsInvitedEntity extends BaseEntity<List<IsInvitedBean>> {
}
