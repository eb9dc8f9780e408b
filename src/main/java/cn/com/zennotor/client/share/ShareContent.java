/*
 * Gathers share fields and hands them to ShareSDK's OnekeyShare, which shows the platform picker.
 * prepare builds a new OnekeyShare from the current fields. show reuses the one already built,
 * while share always rebuilds. Fields set after the first show therefore take effect only through
 * share or another prepare.
 */
package cn.com.zennotor.client.share;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享内容：填好各项后用一键分享(ShareSDK)弹出平台选择
 */
public class ShareContent {

    private String linkUrl;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private PlatformActionListener shareListener;
    /**
     * Built by prepare and kept for show; null until the first prepare.
     */
    private OnekeyShare share;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setShareListener(PlatformActionListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * 按填好的内容准备分享；没有单独的url时用linkUrl
     */
    public void prepare() {
        share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setTitle(title);
        // titleUrl, url and siteUrl each fall back to linkUrl when unset, so setting only linkUrl
        // fills all three.
        share.setTitleUrl(titleUrl != null ? titleUrl : linkUrl);
        share.setText(text);
        share.setImageUrl(imageUrl);
        share.setUrl(url != null ? url : linkUrl);
        share.setComment(comment);
        share.setSite(site);
        share.setSiteUrl(siteUrl != null ? siteUrl : linkUrl);
        // Without a listener, no callback is set on the share.
        if (shareListener != null) {
            share.setCallback(shareListener);
        }
    }

    public void show(Context context) {
        // Builds only on first use; later calls show the same prepared content.
        if (share == null) {
            prepare();
        }
        share.show(context);
    }

    /**
     * 以当前内容(含后设的监听者)分享
     */
    public void share(Context context) {
        // Rebuilds first, so changes made since the last prepare are included.
        prepare();
        share.show(context);
    }
}
