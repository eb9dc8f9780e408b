package cn.com.zennotor.client.model.news;

import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.usercenter.EmptyData;

import java.util.List;

/**
 * BaseEntity whose type argument is a list of EmptyData from the usercenter package.
 */
public class EmptyEntityList extends BaseEntity<List<EmptyData>> {

}
