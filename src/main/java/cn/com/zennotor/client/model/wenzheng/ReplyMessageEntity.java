/*
 * Binds BaseEntity's type argument to one ReplyMessageBean payload.
 */
package cn.com.zennotor.client.model.wenzheng;

import cn.com.zennotor.client.model.base.BaseEntity;

public class ReplyMessageEntity extends BaseEntity<ReplyMessageBean> {
}
