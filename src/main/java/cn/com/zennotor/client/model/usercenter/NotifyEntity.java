/*
 * Binds BaseEntity's type argument to a list of NotifyBean entries.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class NotifyEntity extends BaseEntity<List<NotifyBean>> {
}
