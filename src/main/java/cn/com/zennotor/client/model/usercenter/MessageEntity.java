/*
 * Binds BaseEntity's type argument to a list of MessageBean entries.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class MessageEntity extends BaseEntity<List<MessageBean>> {

}
