/*
 * Runs the personal-info screen. After construction it posts a task to the main thread that shows
 * the saved user and then fetches a fresh copy. Every edit, including an avatar upload, goes to
 * the passport endpoint and on success triggers that same fetch, which saves the new user and
 * shows it. The view doubles as the Context for UserManager and must be an Activity for logout.
 * setActionSheet has to be called before logout.
 */
package cn.com.zennotor.client.passport.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.core.view.ActionSheet;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;

/**
 * 个人资料：先显示保存的用户，再向服务器刷新；修改后刷新
 */
public class PersonalInfoPresenterImpl implements PersonalInfoContract.PersonalInfoPresenter {

    private final PersonalInfoContract.PersonalInfoView view;
    private final Context context;
    private ActionSheet actionSheet;

    public PersonalInfoPresenterImpl(final PersonalInfoContract.PersonalInfoView view) {
        this.view = view;
        // The view is cast, so a view that is not a Context fails here with a ClassCastException.
        this.context = (Context) view;
        // 在界面建好之后回调
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the current main-thread message, such as the
                // activity's creation, has finished, so the view is never called from inside the
                // constructor.
                UserBean user = UserManager.getInstance(context).getCurrentUser();
                // With no saved user nothing is shown and no refresh is sent.
                if (user != null) {
                    view.onUserLoaded(user);
                    refresh();
                }
            }
        });
    }

    /**
     * Fetches the user with the stored token under action "userinfo". Both outcomes end in
     * onRefreshDone, so the view can stop a spinner either way.
     */
    private void refresh() {
        Bundle params = new Bundle();
        params.putString("action", "userinfo");
        params.putString("token", UserManager.getInstance(context).getToken());
        new ApiClient().request(LoginPresenterImpl.PATH, params, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                // Saved before it is shown, so the stored user matches what the screen displays.
                UserManager.getInstance(context).saveUser(user, UserManager.STATE_UPDATED);
                view.onUserLoaded(user);
                view.onRefreshDone();
            }

            @Override
            public void onFailure(ApiResponse<UserBean> response) {
                view.onRefreshDone();
            }
        });
    }

    @Override
    public void setActionSheet(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void uploadAvatar(Bundle header, Bundle data) {
        // Entries from header overwrite any same-named entries in data.
        data.putAll(header);
        // Set after putAll, so an "action" entry in header cannot change the request type.
        data.putString("action", "edtavatar");
        updateField(data);
    }

    @Override
    public void updateField(Bundle data) {
        // Sends data unchanged. On success, refresh() reloads the user and calls onRefreshDone
        // itself, so it is not called here.
        new ApiClient().request(LoginPresenterImpl.PATH, data, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                refresh();
            }

            @Override
            public void onFailure(ApiResponse<Object> response) {
                view.onRefreshDone();
            }
        });
    }

    @Override
    public void logout() {
        // actionSheet must already be set through setActionSheet; otherwise this line throws a
        // NullPointerException.
        actionSheet.setMessage("确定退出登录？");
        actionSheet.show(new String[]{"退出登录"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sign-out is the only option offered, so any click confirms. The user is signed
                // out before the activity is finished.
                UserManager.getInstance(context).logout();
                ((Activity) context).finish();
            }
        });
    }
}
