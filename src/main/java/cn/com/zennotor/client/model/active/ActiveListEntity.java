package cn.com.zennotor.client.model.active;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

/**
 * Response envelope whose data field is a list of ActiveListBean.
 */
public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {

}
