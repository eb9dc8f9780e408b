/*
 * Login screen that sends the username, password and device uuid to the login endpoint. On success
 * it stores the returned user and finishes with the token, name, avatar and nickname as its
 * result. The register button opens RegisterActivity for a result, and the username it returns is
 * written into the username field. LoginCallback treats error code "0" as success and otherwise
 * shows the server's message.
 */
package cn.com.zennotor.client.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.zennotor.client.core.ui.BaseActivity;
import cn.com.zennotor.client.core.net.HttpCallback;
import cn.com.zennotor.client.core.net.HttpRequester;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.view.LoadingDialog;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

  Button loginButton;
  Button registerButton;
  EditText usernameInput;
  EditText passwordInput;
  HttpRequester requestHelper;
  RbTitleView titleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ps_activity_login);
    requestHelper = new HttpRequester();
    initViews();
  }

  private void initViews() {
    this.usernameInput = (EditText) this.findViewById(R.id.et_username);
    this.passwordInput = (EditText) this.findViewById(R.id.et_password);
    this.loginButton   = (Button)this.findViewById(R.id.btn_login);
    this.registerButton = (Button)this.findViewById(R.id.btn_register);
    this.titleView  = (RbTitleView) findViewById(R.id.my_title);
    titleView.setTitle("登录");
    this.loginButton.setOnClickListener(new LoginClickListener());
    this.registerButton.setOnClickListener(new GoToRegisterListener());
  }


  class LoginClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Nothing is checked locally; empty fields are sent as empty strings.
      Bundle formParams = new Bundle();
      String username = usernameInput.getText().toString();
      String password = passwordInput.getText().toString();
      formParams.putString("username", username);
      formParams.putString("password", password);
      formParams.putString("uuid", DeviceUtils.getUuid());
      LoadingDialog progressDialog = new LoadingDialog(context);
      progressDialog.setMessage("登录中...");
      requestHelper.
          request("https://wb.example/usercenter/mblogin.do", formParams,
              progressDialog, new LoginCallback());
    }
  }

  class GoToRegisterListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      Intent intent = new Intent(context, RegisterActivity.class);
      // Request code 100 is the one onActivityResult checks.
      startActivityForResult(intent, 100);

    }
  }

  class LoginCallback extends HttpCallback {

    @Override
    public void onSuccess(Object response) {
      // The cast assumes the requester yields a UserBean for this request; any other type throws
      // ClassCastException.
      handleLoginResult((UserBean) response);
    }

    public void handleLoginResult(UserBean result) {
      // Any code other than "0" shows the server's message and keeps the screen open.
      if (result.getErrCode().equals("0")) {
        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("useraccesstoken", result.getUseraccesstoken());
        intent.putExtra("username", result.getUsername());
        intent.putExtra("pichead", result.getPichead());
        intent.putExtra("nickname", result.getNickname());

        trackLogin(result.getNickname());
        // The user is stored in UserManager before the result is set and the screen closes.
        UserManager.getInstance(context).setUserBean(result);
        setResult(RESULT_OK, intent);
        finish();
      } else {
        Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from RegisterActivity fills the field. On a cancel, data may be
    // null, and the resultCode check skips it.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      String username = data.getStringExtra("username");
      usernameInput.setText(username);
    }
  }

  /**
   * Records one statistics event, user_platform, with the nickname stored under a fixed label key.
   */
  private void trackLogin(String nickname) {
    HashMap<String, String> params = new HashMap<>();
    params.put("广西日报", nickname);
    StatisticsAgent.onEvent(context, "user_platform", params);
  }
}
