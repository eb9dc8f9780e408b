/*
 * Binds BaseEntity's type argument to a list of AllZhengWuBean records.
 */
package cn.com.zennotor.client.model.wenzheng;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class AllZhengWuEntity extends BaseEntity<List<AllZhengWuBean>> {
}
