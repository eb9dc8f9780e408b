package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

/**
 * Pins SubJectTypeBean as the BaseEntity type argument for parsing.
 */
public class SubjectTypeEntity extends BaseEntity<SubJectTypeBean> {
}
