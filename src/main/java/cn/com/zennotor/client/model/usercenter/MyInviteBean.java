package cn.com.zennotor.client.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One friend the user invited. Every row reports item type 1, the type MyInviteAdapter registers.
 */
public class MyInviteBean implements MultiItemEntity {

    private String avatar_path;
    private String nickname;
    private String invitcode_time;

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInvitcode_time() {
        return invitcode_time;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
