/*
 * Binds the generic BaseEntity wrapper to a NewsTagDataBean payload.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class NewsTagEntity extends BaseEntity<NewsTagDataBean> {
}
