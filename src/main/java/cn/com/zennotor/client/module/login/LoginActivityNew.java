/*
 * Runs a phone-number login screen, with WeChat, QQ and Weibo sign-in as another route. A user
 * enters a number, passes the picture-code dialog, requests a verification code and logs in with
 * it. Clicks go through doclick to checks that call the HTTP service on an IO thread and handle
 * the reply on the main thread. One Handler is shared by background work: the resend timer and the
 * ShareSDK callbacks both post to it, and it updates the countdown label or starts the server-side
 * third-party login. A successful login stores the user, sends a broadcast and closes the screen.
 */
package cn.com.zennotor.client.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseActivity;
import cn.com.zennotor.client.custorm.MyClickableSpan;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.usercenter.ThirdLoginBean;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.module.dialog.LoginTipDialog;
import cn.com.zennotor.client.module.dialog.PicCodeSeekDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.PhoneUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class LoginActivityNew extends BaseActivity {

    @BindView(R.id.login_root)
    LinearLayout login_root;
    @BindView(R.id.phone_et)
    EditText phone_et;//手机号
    @BindView(R.id.code_et)
    EditText code_et;//验证码
    @BindView(R.id.use_pw_login_tv)
    TextView use_pw_login_tv;//使用密码登录
    @BindView(R.id.send_code_ll)
    LinearLayout send_code_ll;//发送验证码布局
    @BindView(R.id.login_bu)
    TextView login_bu;//登录按钮
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;// 用户协议
    @BindView(R.id.checkbox_id)
    CheckBox checkbox_id;//同意协议
    /**
     * Seconds shown on the resend label; the handler decrements it once per timer tick, and
     * resetTimer puts it back to 60.
     */
    private int countdown = 60;
    //计时器
    private Timer timer;
    //发送验证码倒计时 60s
    @BindView(R.id.send_chinese)
    TextView send_chinese;
    //发送验证码英文字母
    @BindView(R.id.send_eng)
    TextView send_eng;
    /**
     * 当三方登录完成的
     */
    private final int THIRDLOGINCOMPLETE = 546;
    /**
     * 当三方登录错误error
     */
    private final int THIRDLOGINERROR = 819;
    /**
     * 当三方登录cancle
     */
    private final int THIRDLOGINCANCEL = 1092;
    /**
     * Kept only for the code-login request so onDestroy can unsubscribe it and its callback will
     * not run against a destroyed screen.
     */
    private Subscription loginSubscription;

    /**
     * The theme is applied before setContentView so the inflated layout uses it; ButterKnife.bind
     * must follow setContentView because the bound views only exist after inflation, and initView
     * reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.layout_login_activity_new);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and cancelling the timer here stop late network replies and ticks from
        // updating views after the screen is gone.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void initView() {
        ImmersionBar.with(this).init();
        initAgreement();
        ViewPaddingTopUtil.setViewPaddingTop(LoginActivityNew.this, login_root, getResources().getDimensionPixelSize(R.dimen.x30));
        initTextViewOrEditText();
        initEditTextListener();
    }

    /**
     * Keeps login_bu enabled only while both the phone and code fields are non-empty; each watcher
     * checks its own new text and reads the other field, so typing in either field re-evaluates
     * the same rule.
     */
    private void initEditTextListener() {
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying either field always disables the button, whatever the other field
                // holds.
                if (TextUtils.isEmpty(s.toString())) {
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                } else {
                    if (!TextUtils.isEmpty(code_et.getText().toString())) {
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                    } else {
                        login_bu.setEnabled(false);
                        login_bu.setBackgroundResource(R.drawable.bg_login_unable);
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
                // Mirror of the phone watcher, with the roles of the two fields swapped.
                if (TextUtils.isEmpty(s.toString())) {
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                } else {
                    if (!TextUtils.isEmpty(phone_et.getText().toString())) {
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                    } else {
                        login_bu.setEnabled(false);
                        login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each string is Chinese text, then "/" and English, and the span starts at the "/" so the
     * English part is drawn smaller; for example "手机号/Phone Number" is 16 chars, the Chinese is
     * indices 0 to 2, and 3..16 covers "/Phone Number" at two thirds size.
     */
    private void initTextViewOrEditText() {

        SpannableStringBuilder ssbphonehint = new SpannableStringBuilder("手机号/Phone Number");
        ssbphonehint.setSpan(new RelativeSizeSpan(0.666667F), 3, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phone_et.setHint(ssbphonehint);
        SpannableStringBuilder ssbcodehint = new SpannableStringBuilder("验证码/Verification code");
        // "验证码" is 3 chars and "/Verification code" is 18, so the span 3..21 reaches the end of
        // the 21-char hint.
        ssbcodehint.setSpan(new RelativeSizeSpan(0.666667F), 3, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        code_et.setHint(ssbcodehint);
        SpannableStringBuilder ssbpwlogintext = new SpannableStringBuilder("使用密码登录/Password login");
        // "使用密码登录" is 6 chars and "/Password login" is 15, giving 6..21; this label uses 0.857
        // rather than two thirds.
        ssbpwlogintext.setSpan(new RelativeSizeSpan((float) 0.857), 6, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        use_pw_login_tv.setText(ssbpwlogintext);
        SpannableStringBuilder ssblogintext = new SpannableStringBuilder("登录/Login");
        // "登录" is 2 chars and "/Login" is 6, so 2..8 shrinks the English to the end.
        ssblogintext.setSpan(new RelativeSizeSpan(0.666667F), 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        login_bu.setText(ssblogintext);
    }

    /**
     * Makes two ranges of the login_agreement string resource clickable and red, each opening a
     * web page titled user agreement or privacy policy. The offsets 20..26 and 27..33 are fixed
     * character positions in that resource, so changing its wording means updating these indices,
     * or the links land on the wrong characters.
     */
    private void initAgreement() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getResources().getString(R.string.login_agreement));
        MyClickableSpan clickableSpanyhxy1 = new MyClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageCtrl.start2WebviewActivity(LoginActivityNew.this, "http://resource.example/files/app/h5/agreement.html", "用户协议");
            }
        };
        MyClickableSpan clickableSpanyhxy2 = new MyClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageCtrl.start2WebviewActivity(LoginActivityNew.this, "http://resource.example/files/app/h5/privacy.html", "隐私政策");
            }
        };
        style.setSpan(clickableSpanyhxy1, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpanyhxy2, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again after the colour spans are added, so the view is given text that
        // carries both the click and the colour spans.
        agreement_tv.setText(style);
        ForegroundColorSpan foregroundColorSpanyhxy1 = new ForegroundColorSpan(Color.parseColor("#F64E43"));
        ForegroundColorSpan foregroundColorSpanyhxy2 = new ForegroundColorSpan(Color.parseColor("#F64E43"));
        style.setSpan(foregroundColorSpanyhxy1, 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpanyhxy2, 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the clickable spans respond to taps; the transparent
        // highlight colour hides the background flash on press.
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
        agreement_tv.setText(style);
        agreement_tv.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Single click entry point for all bound buttons. The three social-login buttons each refuse
     * to start unless the agreement checkbox is ticked; code login checks it inside dologin
     * instead.
     */
    @OnClick({R.id.use_pw_login_tv, R.id.send_code_ll, R.id.third_login_wechat, R.id.third_login_qq, R.id.third_login_weibo, R.id.login_bu, R.id.back_ll_login})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.login_bu://登录
                dologin();
                break;
            case R.id.back_ll_login://返回键
                onBackPressed();
                break;
            case R.id.send_code_ll:
                dogetCode();
                break;
            case R.id.use_pw_login_tv://使用密码登录
                Intent intent = new Intent(this, LoginActivity_WithPW.class);
                // The request code is matched in onActivityResult, where a given result code from
                // the password screen also closes this screen.
                startActivityForResult(intent, 1911);
                break;
            case R.id.third_login_wechat://微信登录
                if (!checkbox_id.isChecked()) {
                    TUtils.toast("请先同意用户协议和隐私政策");
                    return;
                } else {
                    thirdlogin(Wechat.NAME);
                }
                break;
            case R.id.third_login_weibo://微博登录
                if (!checkbox_id.isChecked()) {
                    TUtils.toast("请先同意用户协议和隐私政策");
                    return;
                } else {
                    thirdlogin(SinaWeibo.NAME);
                }
                break;
            case R.id.third_login_qq://qq登录
                if (!checkbox_id.isChecked()) {
                    TUtils.toast("请先同意用户协议和隐私政策");
                    return;
                } else {
                    thirdlogin(QQ.NAME);
                }
                break;
        }
    }

    /**
     * Created on the thread that builds the activity, so messages posted from the Timer thread and
     * the ShareSDK listener are handled there and can safely touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Timer tick. The label shows the value before the decrement: a fresh countdown
                // shows 60, 59 and so on down to 0, and that last tick leaves countdown at -1,
                // which triggers resetTimer. That is 61 ticks one second apart, the first at once.
                case 273:
                    send_chinese.setText("重新发送" + countdown--);
                    if (countdown < 0) {
                        resetTimer();
                    }
                    break;
                // msg.obj is the Platform from onComplete; the user id, gender, name, icon and
                // platform name are read from its stored data and sent to the app server by
                // thirdLogin.
                case THIRDLOGINCOMPLETE://登录
                    Platform plat = (Platform) msg.obj;
                    PlatformDb platDB = plat.getDb();
                    platDB.getToken();
                    String gender = platDB.getUserGender();
                    String usericon = platDB.getUserIcon();
                    String userid = platDB.getUserId();
                    String username = platDB.getUserName();
                    String userplatform = platDB.getPlatformNname();
                    ThirdLoginBean tlb = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(tlb);
                    break;
                case THIRDLOGINERROR:
                    TUtils.toast("登录失败");
                    break;
                case THIRDLOGINCANCEL:
                    TUtils.toast("登录取消");
                    break;
            }
        }
    };

    /**
     * Starts ShareSDK authorization for the named platform and asks for the user's profile. An
     * existing authorization is removed first so each attempt re-authorizes. The result arrives
     * through the listener, which only forwards to the handler.
     */
    private void thirdlogin(String platformname) {
        Platform platform = ShareSDK.getPlatform(platformname);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the user-info action result moves on to the server login; other completed
                // actions are ignored.
                if (Platform.ACTION_USER_INFOR == i) {
                    Message msg = handler.obtainMessage();
                    msg.what = THIRDLOGINCOMPLETE;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Removing the account on error and on cancel leaves no partial authorization, so
                // the next attempt starts clean.
                platform.removeAccount(true);
                LogUtils.i("weixin889-->" + throwable.toString());
                handler.sendEmptyMessage(THIRDLOGINERROR);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.removeAccount(true);
                handler.sendEmptyMessage(THIRDLOGINCANCEL);
            }
        });
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     * Sends the third-party identity to the app server. On code "200" it does the same as code
     * login (store user, broadcast, finish) and also reports the login through MyBFDAgentUtils.
     * Any other code shows the server message, and a transport error shows a failure toast.
     */
    private void thirdLogin(ThirdLoginBean tlb) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        map.put("third", tlb.getThird());
        // os is always sent as "1", the same value the code-login request uses.
        map.put("os", "1");
        LogUtils.e("userid--" + tlb.getUserid());
        LogUtils.e("userid--" + tlb.getGender());
        LogUtils.e("userid--" + tlb.getNickname());
        LogUtils.e("userid--" + tlb.getPhoto());
        LogUtils.e("userid--" + tlb.getThird());
        Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                               @Override
                               public void call(UserEntity userEntity) {
                                   if ("200".equals(userEntity.code)) {
                                       LogUtils.e("login_success" + userEntity.data.getStatus());
                                       LogUtils.e("login_success" + userEntity.data.getBindid());
                                       TUtils.toast("登录成功");
                                       spu.setUser(userEntity.data);
                                       MyBFDAgentUtils.reportLogin(mContext);
                                       //登录相关的广播
                                       Intent intent = new Intent();
                                       intent.setAction("com.hzpd.cms.user");
                                       sendBroadcast(intent);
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
                           }
                );

    }

    /**
     * Runs when the send-code area is tapped. An invalid number shows a tip dialog that closes
     * itself after 2 seconds. A valid one opens a non-cancelable picture-code dialog, and only its
     * success callback sends the code.
     */
    private void dogetCode() {
        if (!PhoneUtils.checkPhone(phone_et.getText().toString())) {
            final LoginTipDialog dialog = new LoginTipDialog(this, R.style.login_tip_dialog);
            dialog.show();
            dialog.setTipChinese("手机号码不合法");
            dialog.setTipEnglish("Illegal mobile number");
            phone_et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed dismiss checks isFinishing first, so a dialog on a screen that
                    // is closing is not dismissed from this runnable.
                    if (!isFinishing()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }, 2000);
        } else {//手机号合法
            LogUtils.e(phone_et.getText().toString() + "是手机号");
            PicCodeSeekDialog picCodeSeekDialog = new PicCodeSeekDialog(this, R.style.location_style, new PicCodeSeekDialog.VerfiPicCodeListener() {
                @Override
                public void verfiSuccess() {
                    // The phone field is read again at success time, so the number sent is
                    // whatever the field holds when the picture check passes.
                    sendCode(phone_et.getText().toString());
                }
            });
            picCodeSeekDialog.setCancelable(false);
            picCodeSeekDialog.show();
        }

    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("phone", phone);
        map.put("siteid", "1");
        // The sign is the MD5 of the salt followed by each key=value with no separators, in the
        // same alphabetical key order as the map (device, phone, siteid). Any field added to the
        // request has to be added here in its sorted position too.
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_SALT");
        sb.append("device=");
        sb.append(DeviceUtils.getMyUUID(this));
        sb.append("phone=");
        sb.append(phone);
        sb.append("siteid=");
        sb.append("1");
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        Factory.provideHttpService().sendCode(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RealEmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(RealEmptyEntity userEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("验证码发送成功");
                            startTimer();
                            send_eng.setText("Resend");
                        } else if ("400".equals(userEntity.code)) {
                            final LoginTipDialog dialog = new LoginTipDialog(LoginActivityNew.this, R.style.login_tip_dialog);
                            dialog.show();
                            dialog.setTipChinese("操作过于频繁，请明天再试");
                            dialog.setTipEnglish("Operations are too frequent. Please try again tomorrow");
                            phone_et.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            }, 2000);
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        TUtils.toast("验证码发送失败");
                    }
                });
    }

    /**
     * Disabling the send-code area first keeps a second tap from starting another timer while one
     * is counting. The task fires at once and then every 1000 ms, posting the tick message so the
     * label changes on the handler thread.
     */
    private void startTimer() {
        send_code_ll.setEnabled(false);
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(273);
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    /**
     * Called when the countdown passes zero and when the server says the code has expired; it
     * stops ticks, restores the label and re-enables sending. The null check lets it run when no
     * timer was started.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        send_chinese.setText("重新发送");
        send_code_ll.setEnabled(true);
        countdown = 60;
    }

    /**
     * Checks are in order: empty number, then number format, then the agreement box; only when all
     * pass does login run. The code field is not checked here, but the button stays disabled while
     * it is empty.
     */
    private void dologin() {
        if (TextUtils.isEmpty(phone_et.getText().toString())) {
            TUtils.toast("手机号不能为空");
        } else if (!PhoneUtils.checkPhone(phone_et.getText().toString())) {
            final LoginTipDialog dialog = new LoginTipDialog(this, R.style.login_tip_dialog);
            dialog.show();
            dialog.setTipChinese("手机号码不合法");
            dialog.setTipEnglish("Illegal mobile number");
            phone_et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }, 2000);
        } else {
            if (!checkbox_id.isChecked()) {
                TUtils.toast("请先同意用户协议和隐私政策");
                return;
            }
            LogUtils.e(phone_et.getText().toString() + "是手机号");
            login();
        }
    }

    /**
     * Logs in with phone and code. "200" stores the user, broadcasts the user action and closes
     * the screen. "402" shows a wrong-code tip. "401" shows an expired-code tip and resets the
     * timer so a new code can be requested at once. Any other code shows the server message.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("os", "1");
        map.put("phone", phone_et.getText().toString());
        map.put("siteid", "1");
        map.put("verificationCode", code_et.getText().toString());
        // Same signing scheme as sendCode, with the extra keys still in sorted order: device, os,
        // phone, siteid, verificationCode.
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_SALT");
        sb.append("device=");
        sb.append(DeviceUtils.getMyUUID(this));
        sb.append("os=");
        sb.append("1");
        sb.append("phone=");
        sb.append(phone_et.getText().toString());
        sb.append("siteid=");
        sb.append("1");
        sb.append("verificationCode=");
        sb.append(code_et.getText().toString());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        LogUtils.e("sign:" + sign);
        // The subscription is stored so onDestroy can cancel a login still in flight.
        loginSubscription = Factory.provideHttpService().loginWithCode(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.i("200--login" + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            spu.setUser(userEntity.data);
                            //登录相关的广播
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            sendBroadcast(intent);
                            finish();
                        } else if ("402".equals(userEntity.code)) {
                            final LoginTipDialog dialog = new LoginTipDialog(LoginActivityNew.this, R.style.login_tip_dialog);
                            dialog.show();
                            dialog.setTipChinese("验证码错误，请重新输入");
                            dialog.setTipEnglish("Verification code error, please re-enter");
                            phone_et.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            }, 2000);
                        } else if ("401".equals(userEntity.code)) {
                            final LoginTipDialog dialog = new LoginTipDialog(LoginActivityNew.this, R.style.login_tip_dialog);
                            dialog.show();
                            dialog.setTipChinese("验证码已过期，请重新获取");
                            dialog.setTipEnglish("The verification code has expired, please get it again");
                            resetTimer();
                            phone_et.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            }, 2000);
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

    /**
     * Closes this screen as well when the password-login screen, opened with request code 1911,
     * returns result code 2184; any other result leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1911:
                if (resultCode == 2184){
                    finish();
                }
                break;
        }
    }
}
