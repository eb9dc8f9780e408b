/*
 * Changes the signed-in user's password. The submit listener packs the token, old password, new
 * password, confirmation and the action "edtpassword" into a Bundle. It checks the Bundle through
 * validatePasswords and only then hands it to ProfilePresenterImpl. The ProfileView callback
 * onSubmit shows a success toast and closes the screen. The confirmation is compared with the new
 * password and removed from the Bundle before submission, so the presenter never receives it.
 */
package cn.com.zennotor.client.passport.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.presenter.ProfileContract;
import cn.com.zennotor.client.passport.presenter.ProfilePresenterImpl;
import cn.com.zennotor.client.passport.view.PsEditText;

public class PasswordChangeActivity extends PassportBaseActivity implements ProfileContract.ProfileView {

    PsEditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    Button submitButton;
    ProfileContract.ProfilePresenter presenter;
    /**
     * Built during field initialisation; it reads the edit fields only on click, after initViews
     * has assigned them.
     */
    View.OnClickListener submitListener = new PasswordSubmitClickListener(this);

    // 供提交按钮监听器校验密码
    static boolean checkPasswords(PasswordChangeActivity activity, Bundle bundle) {
        return activity.validatePasswords(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_password_change);
        presenter = new ProfilePresenterImpl(this);
        initViews();
    }

    private void initViews() {
        newPasswordEdit = (PsEditText) findViewById(R.id.et_password_new);
        oldPasswordEdit = (PsEditText) findViewById(R.id.et_password_old);
        confirmPasswordEdit = (PsEditText) findViewById(R.id.et_password_new_sure);
        submitButton = (Button) findViewById(R.id.btn_submit);
        oldPasswordEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPasswordEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        submitButton.setOnClickListener(submitListener);
    }

    /**
     * Returns true only when the new password is non-empty and equals the passwordSure entry in
     * the Bundle. Each failure shows one toast and leaves the Bundle unchanged. The new password
     * is read from its field rather than from the Bundle, which works because the listener filled
     * both from the same field. Example: new "abc" with confirmation "abd" shows the mismatch
     * toast and returns false.
     */
    private boolean validatePasswords(Bundle bundle) {
        boolean validated = false;
        String newPassword = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(context, "密码不能为空");
        } else {
            String sure = bundle.getString("passwordSure");
            if (!newPassword.equals(sure)) {
                ToastUtils.show(context, "两次输入的密码不一致");
            } else {
                // Removing the confirmation on success keeps it out of the request the presenter
                // sends.
                bundle.remove("passwordSure");
                validated = true;
            }
        }
        return validated;
    }

    /**
     * Reached as the ProfileView callback after the presenter's submit; finishing returns to the
     * screen that opened this one.
     */
    @Override
    public void onSubmit() {
        ToastUtils.show(context, "修改成功");
        finish();
    }

    static class PasswordSubmitClickListener implements View.OnClickListener {
        final PasswordChangeActivity activity;

        PasswordSubmitClickListener(PasswordChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("token", UserManager.getInstance(activity).getToken());
            bundle.putString("oldpassword", activity.oldPasswordEdit.getText().toString());
            bundle.putString("password", activity.newPasswordEdit.getText().toString());
            bundle.putString("passwordSure", activity.confirmPasswordEdit.getText().toString());
            bundle.putString("action", "edtpassword");
            // Nothing is submitted when validation fails; the user corrects the fields and clicks
            // again.
            if (checkPasswords(activity, bundle)) {
                activity.presenter.submit(bundle);
            }
        }
    }
}
