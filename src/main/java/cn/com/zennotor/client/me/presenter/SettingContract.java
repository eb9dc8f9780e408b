/*
 * Pairs a settings view, which shows the server's latest version and an upgrade dialog, with a
 * presenter for version checks and the hidden device-identifier taps.
 */
package cn.com.zennotor.client.me.presenter;

import cn.com.zennotor.client.model.VersionBean;

public interface SettingContract {

    interface SettingView {
        /**
         * 服务器上的最新版本
         */
        void showVersion(VersionBean versionBean);

        void showUpdateDialog(VersionBean versionBean);
    }

    interface SettingPresenter {
        /**
         * @param manual 用户点的检查：有新版本时提示升级，没有时告知
         */
        void checkVersion(boolean manual);

        /**
         * 连点"接收推送"五次显示本机标识(推送用)
         */
        void onPushLabelClick();
    }
}
