/*
 * Binds BaseEntity's type argument to MySubscribeNewsData, with no members of its own.
 */
package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.base.BaseEntity;

public class MySubscribeEntity extends BaseEntity<MySubscribeNewsData> {


}
