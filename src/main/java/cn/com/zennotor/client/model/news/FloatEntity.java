package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;

/**
 * BaseEntity with its type argument fixed to a single FloatBean.
 */
public class FloatEntity extends BaseEntity<FloatBean>{
}
