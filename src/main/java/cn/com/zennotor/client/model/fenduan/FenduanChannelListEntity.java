/*
 * Response wrapper whose data payload is a list of news channel beans.
 */
package cn.com.zennotor.client.model.fenduan;

import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.news.NewsChannelBean;

import java.util.List;

public class FenduanChannelListEntity extends BaseEntity<List<NewsChannelBean>> {
}
