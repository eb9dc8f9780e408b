package cn.com.zennotor.client.model.newspager;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

//新闻列表的json实体类
public class XinWenEntity extends BaseEntity<List<NewsItem>> {

}
