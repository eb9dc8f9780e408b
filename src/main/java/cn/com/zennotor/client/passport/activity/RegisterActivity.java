/*
 * Registration screen whose submit button gathers five fields, checks them locally and posts the
 * rest to the register endpoint. RegisterSubmitListener builds the form Bundle and calls
 * validateForm through checkForm. Only when validation passes does it start the request with a
 * loading dialog and a RegisterCallback. On error code "0" the screen finishes with RESULT_OK and
 * the registered username, which LoginActivity puts into its username field.
 */
package cn.com.zennotor.client.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.zennotor.client.core.ui.BaseActivity;
import cn.com.zennotor.client.core.net.HttpCallback;
import cn.com.zennotor.client.core.net.HttpRequester;
import cn.com.zennotor.client.core.view.LoadingDialog;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.model.RegisterBean;

public class RegisterActivity extends BaseActivity {

  EditText  usernameInput;
  EditText  passwordInput;
  EditText  passwordVerifyInput;
  EditText  emailInput;
  EditText  nicknameInput;
  Button    submitButton;
  /**
   * Created by the field initializer, so the listener holds this activity before onCreate runs;
   * initViews attaches it to the submit button.
   */
  View.OnClickListener  submitListener = new RegisterSubmitListener(this);
  RbTitleView titleView;
  HttpRequester requestHelper = new HttpRequester();

  // 供提交监听器调用，校验表单
  static boolean checkForm(RegisterActivity activity, Bundle formParams) {
    return activity.validateForm(formParams);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ps_activity_register);
    initViews();
  }

  private void initViews() {
    usernameInput         = (EditText)  this.findViewById(R.id.et_username);
    passwordInput         = (EditText)  this.findViewById(R.id.et_password);
    passwordVerifyInput   = (EditText)  this.findViewById(R.id.et_password_verify);
    emailInput            = (EditText)  this.findViewById(R.id.et_email);
    nicknameInput         = (EditText)  this.findViewById(R.id.et_nickname);
    submitButton          = (Button)    this.findViewById(R.id.btn_submit);
    titleView             = (RbTitleView) this.findViewById(R.id.my_title);
    titleView.setTitle("注册");
    submitButton.setOnClickListener(submitListener);

  }

  /**
   * Checks run in order and stop at the first failure, so at most one toast appears. Lengths are
   * Java char counts: "ab" (2) fails the 3 to 26 username rule, and a 5-char password fails the 6
   * to 16 rule before the match is compared. Email and nickname are not checked.
   */
  private boolean validateForm(Bundle formParams) {
    int usernameLen = formParams.getString("username").length();
    if (usernameLen < 3 || usernameLen > 26) {
      Toast.makeText(this, "用户名请使用3~26个字符", Toast.LENGTH_SHORT).show();
      return false;
    }
    String password = formParams.getString("password");
    int passwordLen = password.length();
    if (passwordLen < 6 || passwordLen > 16) {
      Toast.makeText(this, "密码请使用6~16位字符", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (!password.equals(formParams.getString("passwordVerify"))) {
      Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
      return false;
    }
    // The confirmation field is removed only after it matched, so the request carries username,
    // password, email and nickname.
    formParams.remove("passwordVerify");
    return true;
  }

  class RegisterCallback extends HttpCallback {

    @Override
    public void onSuccess(Object response) {
      handleRegisterResult((RegisterBean) response);
    }

    public void handleRegisterResult(RegisterBean result) {
      Log.v("register.response", "result: " + result);
      // Any code other than "0" keeps the screen open and shows the server's message.
      if (result.getErrCode().equals("0")) {
        Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
        Intent  intent = new Intent();
        // The username from the response, not the typed one, is passed back to the caller.
        intent.putExtra("username", result.getUsername());
        setResult(RESULT_OK, intent);
        finish();
      } else {
        Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * 校验表单后提交注册，结果交给RegisterCallback
   */
  static class RegisterSubmitListener implements View.OnClickListener {
    /**
     * Static nested class, so it reaches the activity only through this explicit reference.
     */
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      Bundle formParams = new Bundle();
      formParams.putString("username", activity.usernameInput.getText().toString());
      formParams.putString("password", activity.passwordInput.getText().toString());
      formParams.putString("passwordVerify", activity.passwordVerifyInput.getText().toString());
      formParams.putString("email", activity.emailInput.getText().toString());
      formParams.putString("nickname", activity.nicknameInput.getText().toString());
      if (checkForm(activity, formParams)) {
        LoadingDialog progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage("注册中...");
        // activity.new creates the inner callback bound to this activity, so its toasts, setResult
        // and finish act on it.
        activity.requestHelper.request("https://wb.example/usercenter/mbregister.do", formParams,
            progressDialog, activity.new RegisterCallback());
      }
    }
  }
}
