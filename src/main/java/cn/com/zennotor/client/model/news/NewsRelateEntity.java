/*
 * Binds the generic BaseEntity wrapper to a NewsRelateBean payload.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class NewsRelateEntity extends BaseEntity<NewsRelateBean> {
}
