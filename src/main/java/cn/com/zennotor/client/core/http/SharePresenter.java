package cn.com.zennotor.client.core.http;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方平台(ShareSDK)：用平台账号登录
 */
public class SharePresenter {

    /**
     * 请求平台的用户信息，结果交给listener；平台名未知时什么也不做
     */
    public void authorize(String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(listener);
            platform.SSOSetting(false);
            platform.showUser(null);
        }
    }
}
