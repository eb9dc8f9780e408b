/*
 * Extends the list-of-ImageBean response with totaltime, which is read from the same JSON object
 * as BaseEntity's fields and kept as text.
 */
package cn.com.zennotor.client.model.welcome;

import cn.com.zennotor.client.model.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageEntity extends BaseEntity<List<ImageBean>>{

    @SerializedName(value = "totaltime")
    private String totaltime;

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }
}
