/*
 * Signs a user in either with a typed username and password or through a ShareSDK social platform;
 * both paths end in LoginPresenterImpl.login. onLoginSuccess stores the user and returns the
 * username and avatar to the caller. onLoginResult handles result code "8" by opening
 * SocialAccountBindActivity with the last chosen social type. A social login first authorizes
 * through SharePresenter. On completion the platform name is saved in PlatformDao and a login is
 * sent with the platform's app id as username and the platform user id as password. Returning from
 * registration prefills the username.
 */
package cn.com.zennotor.client.passport.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.http.SharePresenter;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.core.ui.BaseActivity;
import cn.com.zennotor.client.core.ui.RbWebWithTitleActivity;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.presenter.LoginContract;
import cn.com.zennotor.client.passport.presenter.LoginPresenterImpl;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.PlatformDao;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.client.passport.view.PsEditText;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    PsEditText usernameEdit, passwordEdit;
    Button loginButton;
    TextView registerView, forgetView;
    RelativeLayout wechatButton, qqButton, weiboButton;
    LoginContract.LoginPresenter loginPresenter;
    SharePresenter sharePresenter;
    /**
     * Set by the social-button listener before authorization and read later by onLoginResult, so
     * it holds the type of the most recent social attempt. It stays null if only password login
     * was used.
     */
    String socialAccountType;
    View.OnClickListener thirdPartyClickListener = new ThirdPartyLoginClickListener(this);
    PlatformDao platformDao;

    /**
     * Maps the social type codes "5", "6" and "7" to the identifier sent as username in a social
     * login. A type without an entry would send null.
     */
    public static Map<String, String> appIds = new HashMap<>();

    static {
        appIds.put("5", "YOUR_QQ_APP_ID");
        appIds.put("6", "YOUR_WEIBO_APP_KEY");
        appIds.put("7", "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_login);
        sharePresenter = new SharePresenter();
        platformDao = new PlatformDao(context);
        loginPresenter = new LoginPresenterImpl(this);
        initViews();
    }

    private void initViews() {
        usernameEdit = (PsEditText) findViewById(R.id.et_username);
        passwordEdit = (PsEditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerView = (TextView) findViewById(R.id.tv_register);
        forgetView = (TextView) findViewById(R.id.tv_forget_password);
        wechatButton = (RelativeLayout) findViewById(R.id.rl_wechat);
        qqButton = (RelativeLayout) findViewById(R.id.rl_qq);
        weiboButton = (RelativeLayout) findViewById(R.id.rl_weibo);

        // Masks the password input; PsEditText exposes its inner EditText for this.
        passwordEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginButton.setOnClickListener(new LoginClickListener());
        registerView.setOnClickListener(new RegisterClickListener());
        forgetView.setOnClickListener(new ForgetPasswordClickListener());
        wechatButton.setOnClickListener(thirdPartyClickListener);
        qqButton.setOnClickListener(thirdPartyClickListener);
        weiboButton.setOnClickListener(thirdPartyClickListener);
    }

    @Override
    public void onLoginSuccess(UserBean user) {
        UserManager.getInstance(context).saveUser(user, UserManager.STATE_LOGIN);
        Intent data = new Intent();
        data.putExtra("username", user.getUsername());
        data.putExtra("pichead", user.getAvatar());
        ToastUtils.show(context, "登录成功");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLoginResult(ApiResponse response) {
        // Only code "8" is handled; any other code leaves the screen as it is. getResult() must be
        // non-null here.
        switch (response.getResult().getCode()) {
            case "8":
                Intent intent = new Intent(context, SocialAccountBindActivity.class);
                intent.putExtra("socialAccountType", socialAccountType);
                startActivity(intent);
                finish();
                break;
        }
    }

    class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The presenter receives a password login as the bundle keys username, password and
            // uuid.
            Bundle bundle = new Bundle();
            String username = usernameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            bundle.putString("username", username);
            bundle.putString("password", password);
            bundle.putString("uuid", DeviceUtils.getUuid());
            loginPresenter.login(bundle);
            // The statistics event is recorded right after the presenter call, without waiting for
            // any result callback.
            recordLoginPlatform(username);
        }
    }

    private void recordLoginPlatform(String username) {
        // The attribute key is fixed; the entered username is its value.
        HashMap<String, String> attributeMap = new HashMap<>();
        attributeMap.put("广西日报", username);
        StatisticsAgent.onEvent(context, "user_platform", attributeMap);
    }

    class RegisterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, RegisterActivity.class);
            // Request code 100 ties the register screen's result to onActivityResult, which copies
            // the returned username into the form.
            startActivityForResult(intent, 100);
        }
    }

    class ForgetPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, RbWebWithTitleActivity.class);
            intent.putExtra("fieldText", "忘记密码");
            intent.putExtra("url", "https://sso.example/lostpwd_phone.php");
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the register screen, code 100, is used; data is expected
        // to carry a username extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String username = data.getStringExtra("username");
            usernameEdit.setText(username);
        }
    }

    /**
     * Receives the authorization outcome. Cancel and error do nothing, so the screen simply stays
     * open. loginType is the social type code fixed when the button was clicked.
     */
    class ThirdPartyLoginListener implements PlatformActionListener {

        String loginType;

        public ThirdPartyLoginListener(String loginType) {
            this.loginType = loginType;
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
            // runOnUiThread makes sure the login request is built on the UI thread, whatever
            // thread delivers this callback. Nothing happens if the activity is already finishing.
            if (!context.isFinishing()) {
                platformDao.setPlatformName(platform.getName());
                context.runOnUiThread(new ThirdPartyLoginRunnable(this, platform));
            }
        }
    }

    /**
     * 第三方登录：按点击的按钮选平台，请求平台的用户信息
     */
    static class ThirdPartyLoginClickListener implements View.OnClickListener {
        final LoginActivity activity;

        ThirdPartyLoginClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        /**
         * The clicked button is told apart by identity. Any view other than qqButton and
         * weiboButton is treated as type "7"; of the three views that use this listener, that is
         * wechatButton.
         */
        @Override
        public void onClick(View v) {
            String platformName;
            if (v == activity.qqButton) {
                activity.socialAccountType = "5";
                platformName = QQ.NAME;
            } else if (v == activity.weiboButton) {
                activity.socialAccountType = "6";
                platformName = SinaWeibo.NAME;
            } else {
                activity.socialAccountType = "7";
                platformName = Wechat.NAME;
            }
            // activity.new creates the inner listener bound to this activity, carrying the type
            // code just chosen.
            activity.sharePresenter.authorize(platformName, activity.new ThirdPartyLoginListener(activity.socialAccountType));
        }
    }

    /**
     * 用平台账号登录：用户名为平台的appId，密码为平台的用户id
     */
    class ThirdPartyLoginRunnable implements Runnable {
        final ThirdPartyLoginListener listener;
        final Platform platform;

        ThirdPartyLoginRunnable(ThirdPartyLoginListener listener, Platform platform) {
            this.listener = listener;
            this.platform = platform;
        }

        @Override
        public void run() {
            // Example: for type "5" the request carries type "5", username appIds.get("5"), and as
            // password the user id from the platform's stored account data.
            Bundle param = new Bundle();
            param.putString("type", listener.loginType);
            param.putString("username", appIds.get(listener.loginType));
            param.putString("password", platform.getDb().getUserId());
            loginPresenter.login(param);
        }
    }
}
