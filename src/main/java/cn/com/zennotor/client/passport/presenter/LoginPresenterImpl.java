/*
 * Sends the login form to the passport endpoint with action "login" and routes the outcome to the
 * view: onLoginSuccess with the parsed user, or onLoginResult with the failed response.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.passport.model.UserBean;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    /**
     * Shared by every passport presenter and by VerifyCodeCountdown; requests are told apart only
     * by their "action" parameter.
     */
    static final String PATH = "/json/interface/passport.php";

    private final LoginContract.LoginView view;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void login(Bundle params) {
        // Added to the caller's Bundle, replacing any "action" it already held.
        params.putString("action", "login");
        new ApiClient().request(PATH, params, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                view.onLoginSuccess(user);
            }

            @Override
            public void onFailure(ApiResponse<UserBean> response) {
                view.onLoginResult(response);
            }
        });
    }
}
