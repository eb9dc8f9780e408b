// Stand-in for ShareSDK (not served): a share/sign-in platform that sends nothing and reports cancel.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * One share/sign-in platform. No network is used: a share or a user-info request is reported to
 * the listener as cancelled, on the main thread, and no account ever becomes valid.
 */
public abstract class Platform {

    public static final int SHARE_IMAGE = 2;

    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        db = new PlatformDb(name);
    }

    public String getName() {
        return db.getPlatformNname();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void share(ShareParams params) {
        reportCancel(ACTION_SHARE);
    }

    public void showUser(String account) {
        reportCancel(ACTION_USER_INFOR);
    }

    private void reportCancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    /**
     * What to share: text, links and an image by URL or local path.
     */
    public static class ShareParams {

        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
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

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
