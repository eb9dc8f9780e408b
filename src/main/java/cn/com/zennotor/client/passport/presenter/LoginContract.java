/*
 * Pairs the login screen with its presenter. A successful login hands over the parsed UserBean;
 * any other outcome hands over the raw response, so the view can react to codes such as the
 * unbound third-party case.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.passport.model.UserBean;

public interface LoginContract {

    interface LoginView {
        void onLoginSuccess(UserBean user);

        /**
         * 登录未成功时的应答(请求失败时为null)；code "8"表示第三方账号未绑定
         */
        void onLoginResult(ApiResponse response);
    }

    interface LoginPresenter {
        /**
         * @param params username、password，第三方登录另带type
         */
        void login(Bundle params);
    }
}
