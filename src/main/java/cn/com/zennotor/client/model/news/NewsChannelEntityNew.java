/*
 * Sets BaseEntity's payload type to NewsChannelCommonBeanNew, the newer channel list.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class NewsChannelEntityNew  extends BaseEntity<NewsChannelCommonBeanNew> {
}
