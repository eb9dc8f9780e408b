/*
 * Binds the generic BaseEntity wrapper to a PraiseNumBean payload.
 */
package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

public class PraiseNumEntity extends BaseEntity<PraiseNumBean> {
}
