package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

/**
 * 新闻频道数据实体
 */

public class NewsChannelEntity extends BaseEntity<NewsChannelCommonBean>{
}
