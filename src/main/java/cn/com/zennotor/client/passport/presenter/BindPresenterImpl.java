/*
 * Implements the bind flow. SMS code requests go through a VerifyCodeCountdown whose states pass
 * straight to the view. bind posts the form to the shared passport endpoint with action "bind". A
 * success calls onBindSuccess and then onComplete; a failure calls only onComplete, so the view
 * should end any progress state in onComplete.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;

public class BindPresenterImpl implements BindContract.BindPresenter {

    private final BindContract.BindView view;
    private final VerifyCodeCountdown countdown;

    public BindPresenterImpl(final BindContract.BindView view) {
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
    public void bind(Bundle params) {
        // Written into the caller's Bundle, which keeps the key afterwards; any earlier "action"
        // value is replaced.
        params.putString("action", "bind");
        new ApiClient().request(LoginPresenterImpl.PATH, params, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onBindSuccess();
                view.onComplete();
            }

            @Override
            public void onFailure(ApiResponse<Object> response) {
                view.onComplete();
            }
        });
    }
}
