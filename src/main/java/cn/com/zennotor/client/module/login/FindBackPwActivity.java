/*
 * Runs the password-recovery screen: the user enters a phone number, passes a picture check to get
 * an SMS code, then submits the phone and code for verification. Both server calls build a
 * parameter map plus an MD5 sign over the same values, run the request on an io thread and handle
 * the response code on the main thread. A successful send starts a countdown: a Timer thread posts
 * a message once a second to the main-thread handler, which updates the resend label and
 * decrements t until sending is re-enabled. A verified code opens ChangePwActivity, and this
 * screen closes as well if that one returns 0x888.
 */
package cn.com.zennotor.client.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseActivity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.LoginTipDialog;
import cn.com.zennotor.client.module.dialog.PicCodeSeekDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.PhoneUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindBackPwActivity extends BaseActivity {

    @BindView(R.id.login_root)
    LinearLayout login_root;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.login_bu)
    TextView login_bu;
    @BindView(R.id.send_eng)
    TextView send_eng;
    @BindView(R.id.send_chinese)
    TextView send_chinese;
    @BindView(R.id.send_code_ll)
    LinearLayout send_code_ll;



    /**
     * The theme is set before setContentView so the layout inflates with it; ButterKnife.bind must
     * run after the layout exists and before initView, which uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.layout_findback_activity);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown so the Timer thread no longer posts tick messages once the screen is
        // gone.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        super.onDestroy();
    }
    public void initView(){
        ImmersionBar.with(this).init();
        ViewPaddingTopUtil.setViewPaddingTop(this,login_root,getResources().getDimensionPixelSize(R.dimen.x30));
        initTextViewOrEditText();
        initEditTextListener();
    }

    /**
     * Keeps login_bu enabled only while both phone_et and code_et are non-empty; each watcher
     * checks its own new text and the other field's current text, so typing in either field
     * re-evaluates the pair. Example: phone filled and code empty gives a disabled button, then
     * typing one digit into code enables it.
     */
    private void initEditTextListener() {
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the phone field disables the button whatever the code field holds.
                if(TextUtils.isEmpty(s.toString())){
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                }else{
                    if(!TextUtils.isEmpty(code_et.getText().toString())){
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                    }else {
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
                // Same rule as the phone watcher with the two fields swapped.
                if(TextUtils.isEmpty(s.toString())){
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                }else{
                    if(!TextUtils.isEmpty(phone_et.getText().toString())){
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                    }else {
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
     * Each label is Chinese, then a slash, then English; the span shrinks everything from the
     * slash to the end to two thirds of the normal size.
     */
    private void initTextViewOrEditText() {
        SpannableStringBuilder ssbphonehint=new SpannableStringBuilder("手机号/Phone Number");
        // Indices 3 to 16 cover "/Phone Number": the three Chinese characters take 0 to 2, the
        // slash is at 3, and the 12 English characters end the 16-character string.
        ssbphonehint.setSpan(new RelativeSizeSpan(0.666667F),3,16,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        phone_et.setHint(ssbphonehint);

        SpannableStringBuilder ssbcodehint=new SpannableStringBuilder("验证码/Verification code");
        // Indices 3 to 21 cover "/Verification code": slash at 3, then 17 English characters, for
        // a total length of 21.
        ssbcodehint.setSpan(new RelativeSizeSpan(0.666667F),3,21,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        code_et.setHint(ssbcodehint);

        SpannableStringBuilder ssblogintext=new SpannableStringBuilder("确定/Ok");
        // Indices 2 to 5 cover "/Ok", which follows the two Chinese characters.
        ssblogintext.setSpan(new RelativeSizeSpan(0.666667F),2,5,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        login_bu.setText(ssblogintext);
    }
    /**
     * Clicks reach here through the binding class's listeners for the three ids: login_bu verifies
     * the code, back_ll_login goes back, and send_code_ll requests a new SMS code.
     */
    @OnClick({R.id.back_ll_login,R.id.login_bu,R.id.send_code_ll})
    public void doclick(View view){
        switch (view.getId()){
            case R.id.login_bu:
                dologin();//确定
                break;
            case R.id.back_ll_login:
                onBackPressed();
                break;
            case R.id.send_code_ll:
                dogetCode();
                break;
            default:break;
        }
    }

    /**
     * Validates the number before any network call; an invalid one only shows a tip, while a valid
     * one must first pass the picture check dialog.
     */
    private void dogetCode(){
        if(!PhoneUtils.checkPhone(phone_et.getText().toString())){
            final LoginTipDialog dialog=new LoginTipDialog(this, R.style.login_tip_dialog);
            dialog.show();
            dialog.setTipChinese("手机号码不合法");
            dialog.setTipEnglish("Illegal mobile number");
            // Dismisses the tip after 2000 ms, skipping the dismissal if the activity is finishing
            // or the dialog is already closed.
            phone_et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((!FindBackPwActivity.this.isFinishing()) && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000);
        }else {
            LogUtils.e(phone_et.getText().toString()+"是手机号");
            // The phone text is read again inside verfiSuccess, so the number sent is whatever the
            // field holds when the check succeeds, not when the dialog opened.
            PicCodeSeekDialog picCodeSeekDialog=new PicCodeSeekDialog(this, R.style.location_style, new PicCodeSeekDialog.VerfiPicCodeListener() {
                @Override
                public void verfiSuccess() {
                    sendCode(phone_et.getText().toString());
                }
            });
            // Not cancelable, so the back key does not close the picture check.
            picCodeSeekDialog.setCancelable(false);
            picCodeSeekDialog.show();
        }
    }
    /**
     * Requests an SMS code for the given phone; the map sent to the server and the signed string
     * carry the same three values, so changing a parameter means changing both places.
     */
    private void sendCode(String phone){
        Map<String,String> map=new HashMap<>();
        map.put("device",DeviceUtils.getMyUUID(this));
        map.put("phone",phone);
        map.put("siteid", "1");
        // The sign is MD5 of a fixed prefix followed by key=value pairs in alphabetical key order
        // with no separators; for device id d and phone p, the text after the prefix is
        // "device=dphone=psiteid=1".
        StringBuffer sb=new StringBuffer();
        sb.append("SIGN_KEY_PLACEHOLDER");
        sb.append("device=");
        sb.append(DeviceUtils.getMyUUID(this));
        sb.append("phone=");
        sb.append(phone);
        sb.append("siteid=");
        sb.append("1");
        String sign= CipherUtils.md5(sb.toString());
        map.put("sign",sign);
        // The request runs on an io thread and its result is delivered on the main thread, because
        // the callbacks touch views and start the timer.
        Factory.provideHttpService().sendCode(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()) .filter(new Func1<RealEmptyEntity, Boolean>() {
            @Override
            public Boolean call(RealEmptyEntity userEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RealEmptyEntity>() {
            @Override
            public void call(RealEmptyEntity userEntity) {
                // Code 200 counts as sent: it starts the countdown and switches the English label
                // to Resend; 400 shows the too-frequent tip, and any other code shows the server's
                // message.
                if("200".equals(userEntity.code)){
                    TUtils.toast("验证码发送成功");
                    startTimer();
                    send_eng.setText("Resend");
                }else if("400".equals(userEntity.code)){
                    final LoginTipDialog dialog=new LoginTipDialog(FindBackPwActivity.this, R.style.login_tip_dialog);
                    dialog.show();
                    dialog.setTipChinese("操作过于频繁，请明天再试");
                    dialog.setTipEnglish("Operations are too frequent. Please try again tomorrow");
                    phone_et.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((!FindBackPwActivity.this.isFinishing()) && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }, 2000);
                }else{
                    TUtils.toast(userEntity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing failures end here with only a log line and a toast; no
                // countdown starts, so the user can retry at once.
                LogUtils.e("throwable:"+throwable.toString());
                TUtils.toast("验证码发送失败，请检查网络后重试");
            }
        });


    }

    /**
     * Drives the countdown; a new one is created for each successful send and it is cancelled by
     * resetTimer or onDestroy.
     */
    private Timer timer;
    /**
     * Seconds remaining, shown on the resend label; refilled to 60 after each countdown.
     */
    private int t=60;
    private void startTimer() {
        // Disabling the send row blocks new requests until resetTimer re-enables it, so only one
        // countdown runs at a time.
        send_code_ll.setEnabled(false);
        timer=new Timer();
        TimerTask tt=new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0x111);
            }
        };
        // The first tick fires at once and then every 1000 ms; the task only posts a message
        // because views may be changed only on the main thread.
        timer.schedule(tt,0,1000);
    }
    /**
     * Ends a countdown: stops the timer, restores the plain resend label, re-enables sending and
     * refills t.
     */
    private void resetTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        send_chinese.setText("重新发送");
        send_code_ll.setEnabled(true);
        t=60;
    }
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and can update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0x111:
                    // Shows t and then decrements it, so the label runs 60, 59 … 0; the tick that
                    // shows 0 leaves t at -1 and triggers the reset, which makes a countdown 61
                    // ticks, about 60 seconds.
                    send_chinese.setText("重新发送"+t--);
                    if(t<0){
                        resetTimer();
                    }
                    break;
                default:break;
            }
        }
    };

    /**
     * Checks for an empty number and then its format before calling the server; the code field
     * needs no check here because the button is enabled only while it is non-empty.
     */
    private void dologin(){
        if(TextUtils.isEmpty(phone_et.getText().toString())){
            TUtils.toast("手机号不能为空");
        }else {
            if(!PhoneUtils.checkPhone(phone_et.getText().toString())){
                final LoginTipDialog dialog=new LoginTipDialog(this, R.style.login_tip_dialog);
                dialog.show();
                dialog.setTipChinese("手机号码不合法");
                dialog.setTipEnglish("Illegal mobile number");
                phone_et.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((!FindBackPwActivity.this.isFinishing()) && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 2000);
            }else{
                LogUtils.e(phone_et.getText().toString()+"是手机号");
                checkCode();
            }
        }
    }
    /**
     * Uses the same signing scheme as sendCode with verificationCode appended last, which keeps
     * the keys in alphabetical order.
     */
    private void checkCode(){
        Map<String,String> map=new HashMap<>();
        map.put("device",DeviceUtils.getMyUUID(this));
        map.put("phone",phone_et.getText().toString());
        map.put("siteid", "1");
        map.put("verificationCode",code_et.getText().toString());
        StringBuffer sb=new StringBuffer();
        sb.append("SIGN_KEY_PLACEHOLDER");
        sb.append("device=");
        sb.append(DeviceUtils.getMyUUID(this));
        sb.append("phone=");
        sb.append(phone_et.getText().toString());
        sb.append("siteid=");
        sb.append("1");
        sb.append("verificationCode=");
        sb.append(code_et.getText().toString());
        String sign= CipherUtils.md5(sb.toString());
        map.put("sign",sign);
        Factory.provideHttpService().verfyCode(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()) .filter(new Func1<RealEmptyEntity, Boolean>() {
            @Override
            public Boolean call(RealEmptyEntity userEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RealEmptyEntity>() {
            @Override
            public void call(RealEmptyEntity userEntity) {
                // Code 200 opens ChangePwActivity with the number under "phone" and waits for a
                // result on 0x777; 400 shows the too-frequent tip, 402 the wrong-code tip, and any
                // other code the server's message.
                if("200".equals(userEntity.code)){
                    Intent intent=new Intent(FindBackPwActivity.this,ChangePwActivity.class);
                    intent.putExtra("phone",phone_et.getText().toString());
                    startActivityForResult(intent,0x777);
                }else if("400".equals(userEntity.code)){
                    final LoginTipDialog dialog=new LoginTipDialog(FindBackPwActivity.this, R.style.login_tip_dialog);
                    dialog.show();
                    dialog.setTipChinese("操作过于频繁，请明天再试");
                    dialog.setTipEnglish("Operations are too frequent. Please try again tomorrow");
                    phone_et.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((!FindBackPwActivity.this.isFinishing()) && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }, 2000);
                }else if("402".equals(userEntity.code)){
                    final LoginTipDialog dialog=new LoginTipDialog(FindBackPwActivity.this, R.style.login_tip_dialog);
                    dialog.show();
                    dialog.setTipChinese("验证码错误，请重新输入");
                    dialog.setTipEnglish("Verification code error, please re-enter");
                    phone_et.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((!FindBackPwActivity.this.isFinishing()) && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }, 2000);
                }else{
                    TUtils.toast(userEntity.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                TUtils.toast("验证失败，请检查网络后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0x777:
                // Closes this screen too when request 0x777 comes back with result 0x888; any
                // other result leaves the user here.
                if(resultCode==0x888){
                    finish();
                }
                break;
            default:break;
        }
    }
}
