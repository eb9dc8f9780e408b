/*
 * Binds the generic BaseEntity wrapper to a NewsDetailBean payload.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class NewsDetailEntity extends BaseEntity<NewsDetailBean> {
}
