/*
 * Pairs the registration screen with its presenter. SMS code requests drive a countdown shown
 * through onStateChanged, and the form submission reports success.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

public interface RegisterContract {

    interface RegisterView {
        void onRegisterSuccess();

        /**
         * @param state 0及以上为获取验证码的倒计时秒数，11为倒计时结束
         */
        void onStateChanged(int state);
    }

    interface RegisterPresenter {
        void getVerifyCode(String mobile);

        /**
         * @param params username(手机号)、verify(验证码)、password
         */
        void register(Bundle params);
    }
}
