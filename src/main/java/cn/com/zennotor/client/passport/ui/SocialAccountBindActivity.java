/*
 * Binds a phone number to a third-party account cached by ShareSDK, then logs in with that
 * account. onCreate creates both presenters, wires the same verification-code countdown as
 * registration, and reads the platform's avatar URL and user id. Submit sends username and code to
 * loginPresenter.bind. onBindSuccess then calls bindPresenter.login with the account type from the
 * intent, the matching LoginActivity.appIds entry and the stored userId. onLoginSuccess saves the
 * user in the login state and finishes.
 */
package cn.com.zennotor.client.passport.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.core.view.CircleImageView;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.presenter.BindContract;
import cn.com.zennotor.client.passport.presenter.BindPresenterImpl;
import cn.com.zennotor.client.passport.presenter.LoginContract;
import cn.com.zennotor.client.passport.presenter.LoginPresenterImpl;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.PlatformDao;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.client.passport.view.PsEditText;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class SocialAccountBindActivity extends PassportBaseActivity implements LoginContract.LoginView, BindContract.BindView {
  PsEditText usernameEdit, verifyEdit;
  Button submitButton;
  TextView verifyTextView;

  CircleImageView avatarView;

  /**
   * 从第三方登录中获取到的头像地址
   */
  String avatarUrl;
  /**
   * Platform user id read in loadPlatformInfo. After a successful bind it is sent as the login
   * password.
   */
  String userId;

  /**
   * loginPresenter holds the BindPresenterImpl and handles bind and getVerifyCode. bindPresenter
   * holds the LoginPresenterImpl and handles login.
   */
  BindContract.BindPresenter loginPresenter;
  LoginContract.LoginPresenter bindPresenter;

  private final int countdownMessage = 10, countdownInterval = 1000;
  /**
   * Set by onStateChanged(1000). While true, onLoginSuccess keeps the bean's own avatar instead of
   * the platform one.
   */
  boolean avatarLoaded = false;
  boolean verifyEnabled = true;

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
      // Only username and code are collected; unlike registration there is no password or
      // agreement check.
      Bundle param = new Bundle();
      param.putString("username", usernameEdit.getText().toString());
      param.putString("verify", verifyEdit.getText().toString());
      boolean deniedEmpty = ActionUtils.checkDeniedEmpty(SocialAccountBindActivity.this, param);
      if (!deniedEmpty) return;
      if (!ActionRules.VERIFY.isMatch(param.getString("verify"))) {
        Toast.makeText(SocialAccountBindActivity.this, R.string.ps_register_input_verify_correctly, Toast.LENGTH_SHORT).show();
        return;
      }
      loginPresenter.bind(param);
    }
  };

  View.OnClickListener verifyClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Same gating as registration: no request while the countdown runs, and the username must be
      // non-empty and match ActionRules.MOBILE.
      if (verifyEnabled) {
        String username = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
          Toast.makeText(SocialAccountBindActivity.this, R.string.ps_register_please_input_username, Toast.LENGTH_SHORT).show();
          return;
        }
        if (!ActionRules.MOBILE.isMatch(username)) {
          Toast.makeText(SocialAccountBindActivity.this, R.string.ps_register_input_correctly, Toast.LENGTH_SHORT).show();
          return;
        }
        loginPresenter.getVerifyCode(username);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ps_activity_social_account_bind);
    bindPresenter = new LoginPresenterImpl(this);
    loginPresenter = new BindPresenterImpl(this);
    initViews();
    // Runs after initViews because it loads the avatar into avatarView, which initViews looks up.
    loadPlatformInfo();
  }

  private void initViews() {
    usernameEdit = findViewById(R.id.et_username);
    verifyEdit = findViewById(R.id.et_verify);
    submitButton = findViewById(R.id.btn_submit);
    verifyTextView = findViewById(R.id.tv_get_verify);
    avatarView = findViewById(R.id.iv_head_portrait);

    submitButton.setOnClickListener(submitListener);
    verifyTextView.setOnClickListener(verifyClickListener);
  }

  private void loadPlatformInfo() {
    //获取所有缓存信息
    PlatformDao platformDao = new PlatformDao(context);
    // The platform name comes from the PlatformDao cache. The platform's PlatformDb supplies the
    // icon URL and user id used here.
    Platform platform = ShareSDK.getPlatform(platformDao.getPlatformName());
    PlatformDb db = platform.getDb();
    avatarUrl = db.getUserIcon();
    // Shows the platform avatar straight away, before any bind or login.
    ImageLoader.with(context).load(avatarUrl).asBitmap().into(avatarView);
    userId = db.getUserId();
  }

  @Override
  public void onBindSuccess() {
    ToastUtils.show(context, "绑定成功");

    // socialAccountType comes from the starting Intent. It is sent as the login type and also used
    // as the key into LoginActivity.appIds for the username.
    String socialAccountType = getIntent().getStringExtra("socialAccountType");
    Bundle param = new Bundle();
    param.putString("type", socialAccountType);
    param.putString("username", LoginActivity.appIds.get(socialAccountType));
    param.putString("password", userId);
    bindPresenter.login(param);
  }

  @Override
  public void onStateChanged(int state) {
    // Two independent checks: 1000 marks the avatar as loaded, and 11 stops the countdown.
    if (state == 1000) {
      avatarLoaded = true;
    }
    // 状态 11 时停止倒计时并恢复获取验证码按钮
    if (state == 11) {
      handler.removeCallbacksAndMessages(null);
      updateVerifyButton(-1);
    }
  }

  @Override
  public void onComplete() {

  }

  /**
   * 修改验证码的文字及状态
   *
   * @param state < 0 原始状态
   */
  private void updateVerifyButton(int state) {
    String text;
    int textColor;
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

  @Override
  public void onLoginResult(ApiResponse response) {

  }

  @Override
  public void onLoginSuccess(UserBean bean) {
    // UserBean中的头像是第三方平台的头像
    if (!avatarLoaded && !TextUtils.isEmpty(avatarUrl)) {
      bean.setAvatar(avatarUrl);
      ImageLoader.with(getContext()).load(avatarUrl).asBitmap().into(avatarTarget);
    }
    UserManager.getInstance(context).saveUser(bean, UserManager.STATE_LOGIN);
    ToastUtils.show(context, "登录成功");
    // finish() follows saveUser, so the stored login state is written before the screen closes.
    finish();
  }

  /**
   * 设置头像
   */
  SimpleTarget<Bitmap> avatarTarget = new AvatarTarget(this);

  /**
   * 把第三方平台的头像显示到头像控件
   */
  static class AvatarTarget extends SimpleTarget<Bitmap> {
    final SocialAccountBindActivity activity;

    AvatarTarget(SocialAccountBindActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
      // When Glide delivers the bitmap, sets it on the activity's avatarView through the reference
      // held since construction.
      activity.avatarView.setImageBitmap(resource);
    }
  }
}
