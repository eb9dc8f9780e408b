/*
 * Binds BaseEntity's type argument to WriterListBean and declares no members of its own.
 */
package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;

public class WriterListEntity extends BaseEntity<WriterListBean> {
}
