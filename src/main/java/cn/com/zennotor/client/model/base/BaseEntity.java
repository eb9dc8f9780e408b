/*
 * Generic response wrapper: subclasses fix T so Gson can build data, alongside code, msg and bars.
 */
package cn.com.zennotor.client.model.base;

import cn.com.zennotor.client.model.SuperEntity;

import com.google.gson.annotations.SerializedName;

public class BaseEntity <T> extends SuperEntity{
    @SerializedName("data")
    public T data;

    @SerializedName("bars")
    public String bars;
}
