package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

/**
 * 新闻列表父类
 */

public class NewsListEntity extends BaseEntity<List<NewsBean>> {
}
