/*
 * Binds BaseEntity's type argument to IsSignBean and declares no members of its own.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

public class IsSignEntity extends BaseEntity<IsSignBean> {
}
