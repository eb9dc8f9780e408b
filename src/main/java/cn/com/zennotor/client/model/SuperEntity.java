/*
 * Abstract base holding the code and msg strings shared by response wrappers such as BaseEntity.
 */
package cn.com.zennotor.client.model;

import com.google.gson.annotations.SerializedName;

public abstract class SuperEntity {
    @SerializedName("code")
    public      String     code;
    @SerializedName("msg")
    public      String     msg;
}
