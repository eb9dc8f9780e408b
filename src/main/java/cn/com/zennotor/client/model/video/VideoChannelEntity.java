/*
 * Binds BaseEntity's type argument to VideoChannelCommonBean, whose common list holds the
 * channels.
 */
package cn.com.zennotor.client.model.video;

import cn.com.zennotor.client.model.base.BaseEntity;

public class VideoChannelEntity extends BaseEntity<VideoChannelCommonBean> {
}
