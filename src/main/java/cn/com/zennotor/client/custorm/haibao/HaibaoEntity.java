/*
 * Specializes BaseEntity with a list of HaibaoItemBean as its payload type.
 */
package cn.com.zennotor.client.custorm.haibao;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class HaibaoEntity extends BaseEntity<List<HaibaoItemBean>> {
}
