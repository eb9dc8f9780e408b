/*
 * Adds to SuperEntity a list of MyInviteBean read from key inviteinfo and a String field nums.
 */
package cn.com.zennotor.client.model.usercenter;

import cn.com.zennotor.client.model.SuperEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyInviteEntity extends SuperEntity {

    @SerializedName("inviteinfo")
    public List<MyInviteBean> inviteinfo;
    public String nums;


}
