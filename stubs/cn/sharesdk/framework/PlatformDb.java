// Stand-in for ShareSDK (not served): the sign-in data a platform holds; empty, as no sign-in is made.
package cn.sharesdk.framework;

/**
 * The account data of one platform. Nothing is ever signed in here, so only the platform name is
 * known.
 */
public class PlatformDb {

    private final String platformName;
    private String token;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getPlatformNname() {
        return platformName;
    }

    void clear() {
        token = null;
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }
}
