/*
 * Binds BaseEntity's type argument to a single GrayReleaseBean payload.
 */
package cn.com.zennotor.client.model.version;

import cn.com.zennotor.client.model.base.BaseEntity;

public class GrayReleaseEntity extends BaseEntity<GrayReleaseBean> {
}
