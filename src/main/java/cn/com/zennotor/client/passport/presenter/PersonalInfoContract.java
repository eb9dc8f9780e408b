/*
 * Pairs the personal-info screen with a presenter that shows the stored user, refreshes it from
 * the server, submits edits and avatar uploads, and signs out after a confirmation.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.view.ActionSheet;
import cn.com.zennotor.client.passport.model.UserBean;

public interface PersonalInfoContract {

    interface PersonalInfoView {
        void onUserLoaded(UserBean user);

        /**
         * 一次向服务器刷新或提交结束
         */
        void onRefreshDone();
    }

    interface PersonalInfoPresenter {
        /**
         * 退出登录前确认用的选单
         */
        void setActionSheet(ActionSheet actionSheet);

        /**
         * The implementation merges header into data, so both Bundles travel as one request.
         */
        void uploadAvatar(Bundle header, Bundle data);

        /**
         * data must carry its own action and fields; a success leads to a fresh user fetch.
         */
        void updateField(Bundle data);

        /**
         * 确认后退出登录并关闭页面
         */
        void logout();
    }
}
