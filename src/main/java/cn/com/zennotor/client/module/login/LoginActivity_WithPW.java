/*
 * Password login screen. The user enters a phone number and password, the login button becomes
 * active only while both are filled, and pressing it validates the number, encrypts the password
 * and posts a signed request. Every click goes to doclick, which Butter Knife wires after
 * setContentView in onCreate. The request runs on an IO thread and its result is handled on the
 * main thread, where success stores the user, broadcasts the change, sets result 2184 and closes
 * the screen. loginSubscription is kept so onDestroy can cancel a pending request.
 */
package cn.com.zennotor.client.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseActivity;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.module.dialog.LoginTipDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.PhoneUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity_WithPW extends BaseActivity {

    @BindView(R.id.login_root)
    LinearLayout login_root;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.use_pw_login_tv)
    TextView use_pw_login_tv;
    @BindView(R.id.login_bu)
    TextView login_bu;
    @BindView(R.id.pw_eye)
    ImageView pw_eye;
    @BindView(R.id.pw_delete_iv)
    ImageView pw_delete_iv;
    @BindView(R.id.phone_delete_iv)
    ImageView phone_delete_iv;



    /**
     * Tracks the password visibility set by the eye icon. false means the next tap reveals the
     * text; true means the next tap masks it again.
     */
    private boolean ispwshow = false;

    /**
     * Pending login request, held so onDestroy can unsubscribe it. Each login call replaces it.
     */
    private Subscription loginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView, so the layout is inflated with the no-action-bar
        // theme.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.layout_login_withpw_activity_new);
        // Binding must follow setContentView because it looks the views up in the window. initView
        // then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ImmersionBar.with(this).init();
        // Adds top padding of the x30 dimension to login_root, after ImmersionBar has set up the
        // status bar.
        ViewPaddingTopUtil.setViewPaddingTop(this,login_root,getResources().getDimensionPixelSize(R.dimen.x30));
        initTextViewOrEditText();
        initEditTextListener();

    }

    private void initEditTextListener() {
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only while both fields are non-empty. For example,
                // phone "138" with an empty password leaves it disabled. The phone delete icon
                // just follows whether this field has text.
                if (TextUtils.isEmpty(s.toString())) {
                        login_bu.setEnabled(false);
                        login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                        phone_delete_iv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(code_et.getText().toString())) {
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                        phone_delete_iv.setVisibility(View.VISIBLE);
                    } else {
                        login_bu.setEnabled(false);
                        login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                        phone_delete_iv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: it reads phone_et for the other half of the
                // both-filled rule and toggles the password delete icon instead.
                if (TextUtils.isEmpty(s.toString())) {
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                    pw_delete_iv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(phone_et.getText().toString())) {
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                        pw_delete_iv.setVisibility(View.VISIBLE);
                    } else {
                        login_bu.setEnabled(false);
                        login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                        pw_delete_iv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initTextViewOrEditText() {
        // Only the Chinese label keeps full size. The span from index 3 to 16 covers "/Phone
        // Number", the rest of this 16-character hint, and draws it at two thirds size.
        SpannableStringBuilder ssbphonehint = new SpannableStringBuilder("手机号/Phone Number");
        ssbphonehint.setSpan(new RelativeSizeSpan(0.666667f), 3, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phone_et.setHint(ssbphonehint);

        SpannableStringBuilder ssbcodehint = new SpannableStringBuilder("密码/Password");
        // Indices 2 to 11 cover "/Password" in this 11-character hint.
        ssbcodehint.setSpan(new RelativeSizeSpan(0.666667f), 2, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        code_et.setHint(ssbcodehint);

        SpannableStringBuilder ssbpwlogintext = new SpannableStringBuilder("忘记密码/Forgot Password");
        // Here the shrink factor is 0.857, and indices 4 to 20 cover "/Forgot Password".
        ssbpwlogintext.setSpan(new RelativeSizeSpan(0.857f), 4, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        use_pw_login_tv.setText(ssbpwlogintext);

        SpannableStringBuilder ssblogintext = new SpannableStringBuilder("登录/Login");
        // Indices 2 to 8 cover "/Login", the end of the 8-character label.
        ssblogintext.setSpan(new RelativeSizeSpan(0.666667f), 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        login_bu.setText(ssblogintext);

    }



    @OnClick({R.id.pw_delete_iv, R.id.pw_eye, R.id.login_bu, R.id.back_ll_login, R.id.use_pw_login_tv, R.id.phone_delete_iv})
    public void doclick(View view) {
        // Dispatches on the clicked view's id. Each of the six ids listed in @OnClick has its own
        // case.
        switch (view.getId()) {
            case R.id.phone_delete_iv:
                phone_et.setText("");
                break;
            case R.id.use_pw_login_tv:
                Intent intent = new Intent(this, FindBackPwActivity.class);
                startActivityForResult(intent,1912);
                break;
            case R.id.back_ll_login:
                onBackPressed();
                break;
            case R.id.login_bu:
                dologin();
                break;
            case R.id.pw_eye:
                // Swapping the transformation method reveals or masks the text.
                // HideReturnsTransformationMethod shows the characters as typed,
                // PasswordTransformationMethod hides them, and the icon switches between on and
                // off to match.
                if (!ispwshow) {
                    code_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pw_eye.setImageResource(R.drawable.on);
                } else {
                    code_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pw_eye.setImageResource(R.drawable.off);
                }
                // Flipped after the branch so the next tap takes the other path.
                ispwshow = !ispwshow;
                break;
            case R.id.pw_delete_iv:
                code_et.setText("");
                break;
        }

    }

    /**
     * The button is already disabled while either field is empty, yet both are checked again here.
     * A number rejected by PhoneUtils shows a bilingual tip dialog and sends no request; only a
     * valid number reaches login.
     */
    private void dologin() {
        //点击登录以后校验一遍：手机号、密码是否为空，手机号是否合法
        if (TextUtils.isEmpty(phone_et.getText().toString())) {
            TUtils.toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code_et.getText().toString())) {
            TUtils.toast("密码不能为空");
            return;
        }

        if (!PhoneUtils.checkPhone(phone_et.getText().toString())){
            // The tip dialog closes itself after 2000 ms. The task is posted through phone_et, so
            // it runs on the main thread. It checks isFinishing and isShowing so it neither
            // touches a closing activity nor dismisses a dialog the user has already closed.
            final LoginTipDialog dialog = new LoginTipDialog(this, R.style.login_tip_dialog);
            dialog.show();
            dialog.setTipChinese("手机号码不合法");
            dialog.setTipEnglish("Illegal mobile number");
            phone_et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isFinishing()){
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            },2000);
        }else {
            LogUtils.e(phone_et.getText().toString()+"是手机号");
            login(phone_et.getText().toString(), code_et.getText().toString());
        }

    }

    /**
     * Builds the form for the login endpoint: username, AES-encrypted password, device UUID and an
     * MD5 sign. The response is then handled on the main thread.
     */
    private void login(String account, String pw) {
        if (account == null || account.length() <= 0) {
            TUtils.toast("请输入账号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        String aespwd = "";
        try {
            // If encryption throws, the stack trace is printed and aespwd stays empty, so the
            // request is still sent and signed over that empty password.
            aespwd = AESUtil.encrypt("YOUR_AES_KEY_16B",pw).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("password", aespwd);
        map.put("device", DeviceUtils.getMyUUID(this));
        // The sign is the MD5 of the key followed by key=value pairs in alphabetical key order,
        // with no separators: key + "device=" + uuid + "password=" + aespwd + "username=" +
        // account. It must use exactly the values put into map.
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_AES_KEY_16B");
        sb.append("device=");
        sb.append(DeviceUtils.getMyUUID(this));
        sb.append("password=");
        sb.append(aespwd);
        sb.append("username=");
        sb.append(account);
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        LogUtils.e("sign:" + sign);
        // ParamUtils turns the map into the request parameters. onBackpressureBuffer buffers
        // responses rather than dropping them if the subscriber lags.
        loginSubscription = Factory.provideHttpService().login(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<UserEntity, Boolean>() {
            @Override
            public Boolean call(UserEntity userEntity) {
                LogUtils.i("200--login" + userEntity.code);
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserEntity>() {
            @Override
            public void call(UserEntity userEntity) {

                LogUtils.e("status-----"+userEntity.data.getStatus());

                // Only code "200" counts as success; any other code shows the server's msg as a
                // toast.
                if ("200".equals(userEntity.code)) {
                    TUtils.toast("登录成功");
                    LogUtils.e("login_success" + userEntity);
                    // On success the user data is stored, the login is reported and a broadcast
                    // announces the user change. Result 2184 is set before finish, so the caller
                    // can tell a successful login from a back press.
                    spu.setUser(userEntity.data);
                    MyBFDAgentUtils.reportLogin(mContext);
                    LogUtils.e("login_success" + userEntity.data.getUid());
                    Intent intent = new Intent();
                    intent.setAction("com.hzpd.cms.user");
                    sendBroadcast(intent);
                    setResult(2184);
                    finish();
                } else {
                    TUtils.toast(userEntity.msg);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                TUtils.toast("登录失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1911 ends this screen too, passing result 2184 on to this activity's caller
        // when the child returned it. Other codes are ignored.
        switch (requestCode){
            case 1911:
                if(resultCode == 2184){
                    setResult(2184);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending response from showing a toast or finishing after the
        // activity is destroyed. The field is null when no login was attempted.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
