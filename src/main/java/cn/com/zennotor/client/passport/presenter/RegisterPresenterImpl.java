/*
 * Implements registration. Code requests go through a VerifyCodeCountdown whose states pass
 * straight to the view. register posts the form to the shared passport endpoint with action
 * "register". Only a success reaches the view, through onRegisterSuccess.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private final RegisterContract.RegisterView view;
    private final VerifyCodeCountdown countdown;

    public RegisterPresenterImpl(final RegisterContract.RegisterView view) {
        this.view = view;
        countdown = new VerifyCodeCountdown(new VerifyCodeCountdown.Listener() {
            @Override
            public void onStateChanged(int state) {
                view.onStateChanged(state);
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile) {
        countdown.request(mobile);
    }

    @Override
    public void register(Bundle params) {
        // Written into the caller's Bundle, replacing any earlier "action".
        params.putString("action", "register");
        new ApiClient().request(LoginPresenterImpl.PATH, params, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onRegisterSuccess();
            }
        });
    }
}
