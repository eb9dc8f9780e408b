package cn.com.zennotor.client.model.usercenter;

/**
 * Whether the user has entered an invite code (flag "1"), and who invited them and when.
 */
public class IsInvitedBean {

    private String flag;
    private String avatar_path;
    private String username;
    private String create_time;

    public String getFlag() {
        return flag;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate_time() {
        return create_time;
    }
}
