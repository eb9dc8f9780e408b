package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.base.StatusBean;

/**
 * BaseEntity with its type argument fixed to StatusBean from the base package.
 */
public class IsCollectionEntity extends BaseEntity<StatusBean> {

}
