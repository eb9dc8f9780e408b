/*
 * Pairs the profile-editing screen with a presenter that submits one change; the view hears only
 * about accepted changes.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

public interface ProfileContract {

    interface ProfileView {
        /**
         * 修改已被服务器接受
         */
        void onSubmit();
    }

    interface ProfilePresenter {
        /**
         * @param params token、action(如edtnickname、edtpassword)与要修改的字段
         */
        void submit(Bundle params);
    }
}
