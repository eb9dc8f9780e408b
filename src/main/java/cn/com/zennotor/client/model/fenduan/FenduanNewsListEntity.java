/*
 * Response wrapper whose data payload is a list of FenduanNewsBean items.
 */
package cn.com.zennotor.client.model.fenduan;

import cn.com.zennotor.client.model.base.BaseEntity;

import java.util.List;

public class FenduanNewsListEntity extends BaseEntity<List<FenduanNewsBean>> {
}
