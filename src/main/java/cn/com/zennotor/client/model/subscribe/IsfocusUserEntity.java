/*
 * Binds BaseEntity's type argument to StatusBean and declares no members of its own.
 */
package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.base.StatusBean;

public class IsfocusUserEntity extends BaseEntity<StatusBean> {
}
