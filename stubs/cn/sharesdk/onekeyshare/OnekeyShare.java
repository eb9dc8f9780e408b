// Stand-in for ShareSDK OnekeyShare (not served): shares on the chosen platform, which reports cancel.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Collects what to share and hands it to the platform set with setPlatform. No share sheet is
 * shown; without a known platform the callback is told the share was cancelled.
 */
public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private String site;
    private String siteUrl;
    private boolean ssoDisabled;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private int notificationIcon;
    private String notificationTitle;
    /**
     * Stored but never read in this stub, like the site, site URL and notification fields.
     */
    private String address;
    private String comment;

    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** Lets the caller change what is shared on each platform just before sharing. */
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    /**
     * The context is ignored and no share sheet appears, where the library lets the user pick a
     * platform when none is set; an unset or unknown platform only gets onCancel with a null
     * platform.
     */
    public void show(Context context) {
        Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        if (p != null) {
            p.SSOSetting(ssoDisabled);
            p.setPlatformActionListener(callback);
            if (customizeCallback != null) {
                customizeCallback.onShare(p, params);
            }
            p.share(params);
            return;
        }
        final PlatformActionListener l = callback;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onCancel(null, ACTION_SHARE);
                }
            });
        }
    }
}
