/*
 * BaseEntity with its type argument fixed to a list of FuWuBean.
 */
package cn.com.zennotor.client.model.nanning;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class FuWuEntity extends BaseEntity<List<FuWuBean>> {
}
