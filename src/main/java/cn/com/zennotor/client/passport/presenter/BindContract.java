/*
 * Pairs the screen that binds an account to a mobile number with its presenter. The presenter
 * requests an SMS code, drives the countdown through onStateChanged, and reports the bind result.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

public interface BindContract {

    interface BindView {
        /**
         * Called only when the server accepts the bind; BindPresenterImpl then also calls
         * onComplete.
         */
        void onBindSuccess();

        /**
         * @param state 0及以上为获取验证码的倒计时秒数，11为倒计时结束
         */
        void onStateChanged(int state);

        /**
         * 一次请求结束(成功或失败)
         */
        void onComplete();
    }

    interface BindPresenter {
        void getVerifyCode(String mobile);

        /**
         * @param params username(手机号)、verify(验证码)
         */
        void bind(Bundle params);
    }
}
