/*
 * BaseEntity carrying an AreaChannelDataBean with its common and other channel lists.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class AreaChannelEntity extends BaseEntity<AreaChannelDataBean>{}
