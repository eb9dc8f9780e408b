/*
 * BaseEntity with its type argument fixed to WeatherBean from the model package.
 */
package cn.com.zennotor.client.model.nanning;

import cn.com.zennotor.client.model.WeatherBean;
import cn.com.zennotor.client.model.base.BaseEntity;

public class WeatherEntity extends BaseEntity<WeatherBean> {
}
