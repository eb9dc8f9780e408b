/*
 * Binds the generic BaseEntity wrapper to a NewsFlashDataEntity payload.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class NewsFlashEntity extends BaseEntity<NewsFlashDataEntity> {

}
