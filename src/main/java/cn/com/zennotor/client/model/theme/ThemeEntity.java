/*
 * Binds BaseEntity's type argument to ThemeBean, adding no fields or methods.
 */
package cn.com.zennotor.client.model.theme;

import cn.com.zennotor.client.model.base.BaseEntity;

public class ThemeEntity extends BaseEntity<ThemeBean> {
}
