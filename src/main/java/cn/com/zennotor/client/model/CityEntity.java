/*
 * Holds an integer code that Gson reads from the JSON key code.
 */
package cn.com.zennotor.client.model;

import com.google.gson.annotations.SerializedName;

public class CityEntity {
    @SerializedName("code")
    public      int     code;
}
