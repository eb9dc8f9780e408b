/*
 * Submits a profile change to the passport endpoint exactly as the caller built it, including its
 * action. It tells the view through onSubmit once the server accepts the change.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;

public class ProfilePresenterImpl implements ProfileContract.ProfilePresenter {

    private final ProfileContract.ProfileView view;

    public ProfilePresenterImpl(ProfileContract.ProfileView view) {
        this.view = view;
    }

    @Override
    public void submit(Bundle params) {
        // No action is added here, so params must already hold one, such as edtnickname. Only
        // success is handled in this callback.
        new ApiClient().request(LoginPresenterImpl.PATH, params, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onSubmit();
            }
        });
    }
}
