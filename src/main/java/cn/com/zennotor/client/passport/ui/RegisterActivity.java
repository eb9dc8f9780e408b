/*
 * Runs a phone-number registration screen with two actions, requesting a verification code and
 * submitting the form, each checked locally before a Bundle goes to the presenter created in
 * onCreate. Results come back through the RegisterContract view callbacks onRegisterSuccess and
 * onStateChanged. Countdown numbers from the handler and the state-11 reset both go through
 * updateVerifyButton. That method sets verifyEnabled, which decides whether another code request
 * is allowed. On success the entered username is returned to the caller with RESULT_OK and the
 * activity finishes.
 */
package cn.com.zennotor.client.passport.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.core.ui.BaseActivity;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.presenter.RegisterContract;
import cn.com.zennotor.client.passport.presenter.RegisterPresenterImpl;
import cn.com.zennotor.client.passport.view.PsEditText;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {
  PsEditText usernameEdit, verifyEdit;
  Button submitButton;
  TextView verifyTextView;
  CheckBox agreeCheckBox;
  PsEditText passwordEdit, surePasswordEdit;

  RegisterContract.RegisterPresenter presenter;

  private final int countdownMessage = 10, countdownInterval = 1000;
  /**
   * False while a countdown label is shown; verifyClickListener ignores taps until
   * updateVerifyButton receives a negative state and sets it back to true.
   */
  boolean verifyEnabled = true;

  /**
   * Each message's what value is shown as the countdown number (for example what 42 shows a grey
   * label with 42). Returning false lets the Handler also run its own handleMessage.
   */
  Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      updateVerifyButton(msg.what);
      return false;
    }
  });

  View.OnClickListener submitListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Checks run in order: all four fields non-empty, code pattern, password rules, agreement
      // box. The first failure returns, so presenter.register is reached only when every check
      // passes.
      Bundle param = new Bundle();
      param.putString("username", usernameEdit.getText().toString());
      param.putString("verify", verifyEdit.getText().toString());
      param.putString("password", passwordEdit.getText().toString());
      param.putString("surePassword", surePasswordEdit.getText().toString());
      // A false result ends the click here, with no message from this listener.
      boolean deniedEmpty = ActionUtils.checkDeniedEmpty(RegisterActivity.this, param);
      if (!deniedEmpty) return;
      if (!ActionRules.VERIFY.isMatch(param.getString("verify"))) {
        Toast.makeText(RegisterActivity.this, R.string.ps_register_input_verify_correctly, Toast.LENGTH_SHORT).show();
        return;
      }
      // Besides validating, checkPasswords removes surePassword from param, so the presenter
      // receives only username, verify and password.
      if (!checkPasswords(param)) return;
      if (!agreeCheckBox.isChecked()) {
        Toast.makeText(RegisterActivity.this, R.string.ps_register_please_agree_protocol, Toast.LENGTH_SHORT).show();
        return;
      }
      presenter.register(param);
    }
  };

  View.OnClickListener verifyClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // While verifyEnabled is false the tap does nothing. Otherwise the username must be
      // non-empty and match ActionRules.MOBILE before a code is requested for it.
      if (verifyEnabled) {
        String username = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
          Toast.makeText(RegisterActivity.this, R.string.ps_register_please_input_username, Toast.LENGTH_SHORT).show();
          return;
        }
        if (!ActionRules.MOBILE.isMatch(username)) {
          Toast.makeText(RegisterActivity.this, R.string.ps_register_input_correctly, Toast.LENGTH_SHORT).show();
          return;
        }
        presenter.getVerifyCode(username);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ps_activity_register);
    // The presenter is given this activity as its view before the listeners are wired in
    // initViews.
    presenter = new RegisterPresenterImpl(this);
    initViews();
  }

  private void initViews() {
    usernameEdit = findViewById(R.id.et_username);
    verifyEdit = findViewById(R.id.et_verify);
    submitButton = findViewById(R.id.btn_submit);
    verifyTextView = findViewById(R.id.tv_get_verify);
    agreeCheckBox = findViewById(R.id.cb_agree_protocol);
    passwordEdit = findViewById(R.id.et_password);
    surePasswordEdit = findViewById(R.id.et_password_sure);

    // The masking is set on the EditText inside each PsEditText, because the wrapper is a
    // FrameLayout and has no transformation method of its own.
    passwordEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
    surePasswordEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

    submitButton.setOnClickListener(submitListener);
    verifyTextView.setOnClickListener(verifyClickListener);
  }

  /**
   * 校验密码
   *
   * @param param 参数
   * @return 校验结果
   */
  private boolean checkPasswords(Bundle param) {
    // Returns true only when the password is non-empty, 6 to 16 characters long, and equal to
    // surePassword. Each failure shows its own toast.
    String password = param.getString("password");
    if (TextUtils.isEmpty(password)) {
      ToastUtils.show(context, "密码不能为空");
      return false;
    }
    // 密码长度校验
    int passwordSize = password.length();
    // Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail. length() counts UTF-16
    // chars.
    if (passwordSize < 6 || passwordSize > 16) {
      Toast.makeText(this, "密码请使用6~16位字符", Toast.LENGTH_SHORT).show();
      return false;
    }
    String surePassword = param.getString("surePassword");
    // password is known to be non-null here, so a missing surePassword simply fails the
    // comparison.
    if (!password.equals(surePassword)) {
      Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
      return false;
    }
    // The confirmation is dropped only after every check has passed; a failed check leaves param
    // unchanged.
    param.remove("surePassword");
    return true;
  }

  @Override
  public void onRegisterSuccess() {
    ToastUtils.show(context, "注册成功");
    // The username is taken from the field at the moment of success and handed back through the
    // result Intent.
    String username = usernameEdit.getText().toString();
    Intent intent = new Intent();
    intent.putExtra("username", username);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onStateChanged(int state) {
    // 状态 11 时停止倒计时并恢复获取验证码按钮
    if (state == 11) {
      // Removes all queued countdown messages, then restores the clickable
      // label.
      handler.removeCallbacksAndMessages(null);
      updateVerifyButton(-1);
    }
  }

  /**
   * 修改验证码的文字及状态
   *
   * @param state < 0 原始状态
   */
  private void updateVerifyButton(int state) {
    String text;
    int textColor;
    // A state of 0 or more disables requests and shows the grey countdown label with that number.
    // A negative state re-enables requests and restores the original label in red.
    if (state >= 0) {
      verifyEnabled = false;
      text = String.format("再次获取 %s", state);
      textColor = getResources().getColor(android.R.color.darker_gray);
      verifyTextView.setTextColor(getResources().getColor(android.R.color.darker_gray));
    } else {
      verifyEnabled = true;
      text = getString(R.string.ps_register_get_verify);
      textColor = getResources().getColor(R.color.ps_login_button_red_bg);
    }
    verifyTextView.setText(text);
    verifyTextView.setTextColor(textColor);
  }
}
