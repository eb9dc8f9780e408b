/*
 * Binds BaseEntity's type argument to a single UserBean payload.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.base.BaseEntity;

public class UserEntity extends BaseEntity<UserBean> {

}
