/*
 * Response wrapper whose data payload is a HistoryListEntityNewBean.
 */
package cn.com.zennotor.client.model;

import cn.com.zennotor.client.model.base.BaseEntity;

public class HistoryListEntityNew extends BaseEntity<HistoryListEntityNewBean> {
}
