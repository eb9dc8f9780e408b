/*
 * Binds BaseEntity's type argument to a list of VideoItemBean entries.
 */
package cn.com.zennotor.client.model.video;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class VideoItenEntity extends BaseEntity<List<VideoItemBean>> {
}
