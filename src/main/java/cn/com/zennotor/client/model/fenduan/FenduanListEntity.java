/*
 * Response wrapper whose data payload is a FenduanListBean of section settings.
 */
package cn.com.zennotor.client.model.fenduan;

import cn.com.zennotor.client.model.base.BaseEntity;

public class FenduanListEntity extends BaseEntity<FenduanListBean>{

}
