/*
 * Lets the user set a new password for the phone number passed in the launching intent. Each of
 * the two password fields has a clear icon and a show/hide eye, and text watchers keep the submit
 * button enabled only while both fields hold text. Submitting checks that the entries are
 * non-empty and equal. When they differ it shows a bilingual tip dialog that closes itself after
 * two seconds. Otherwise it AES-encrypts the password, signs the request with an MD5 digest and
 * sends it on an IO thread; a response code of "200" sets result 2184 and closes the screen.
 */
package cn.com.zennotor.client.module.login;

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
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.LoginTipDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangePwActivity extends BaseActivity {
    @BindView(R.id.pw_eye)
    ImageView pw_eye;
    @BindView(R.id.repw_eye)
    ImageView repw_eye;
    @BindView(R.id.pw_et)
    EditText pw_et;
    @BindView(R.id.repw_et)
    EditText repw_et;
    @BindView(R.id.login_bu)
    TextView login_bu;
    @BindView(R.id.pw_delete_iv)
    ImageView pw_delete_iv;
    @BindView(R.id.repw_delete_iv)
    ImageView repw_delete_iv;
    @BindView(R.id.login_root)
    LinearLayout login_root;
    /**
     * Chooses between the short "确定/Ok" label and the longer completion label for the submit
     * button.
     */
    private boolean fromsystemset = false;
    /**
     * Replaced in initView by the "phone" extra, which is null if the extra is absent; it is sent
     * as the mobile field and is part of the signed text.
     */
    private String phone = "";
    /**
     * False means the next eye click reveals pw_et's text; it is flipped after each toggle.
     * isrepwshow does the same for repw_et.
     */
    private boolean ispwshow = false;
    private boolean isrepwshow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.layout_changepw_activity);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ImmersionBar.with(this).init();
        ViewPaddingTopUtil.setViewPaddingTop(this, login_root,
                getResources().getDimensionPixelSize(R.dimen.x30));

        // Extras are read before initTextViewOrEditText because the button label depends on
        // fromsystemset.
        phone = getIntent().getStringExtra("phone");
        fromsystemset = getIntent().getBooleanExtra("fromsystemset", false);


        initTextViewOrEditText();
        initEditTextListener();

    }

    //登录\删除按钮显示
    private void initEditTextListener() {
        // Both watchers apply the same rule. The button is enabled and given the enabled
        // background only when this field and the other field are both non-empty. This field's
        // delete icon is shown whenever the field holds text. Each watcher updates only its own
        // field's delete icon.
        pw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //密码输入内容为空
                if (TextUtils.isEmpty(s.toString())) {
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                    pw_delete_iv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(repw_et.getText().toString())) {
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
        repw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //确认密码输入内容为空
                if (TextUtils.isEmpty(s.toString())) {
                    login_bu.setEnabled(false);
                    login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                    repw_delete_iv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(pw_et.getText().toString())) {
                        login_bu.setEnabled(true);
                        login_bu.setBackgroundResource(R.drawable.bg_login_enable);
                        repw_delete_iv.setVisibility(View.VISIBLE);
                    } else {
                        login_bu.setEnabled(false);
                        login_bu.setBackgroundResource(R.drawable.bg_login_unable);
                        repw_delete_iv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initTextViewOrEditText() {
        // The span from 12 to 48 covers the newline and the 35-character English line (13 + 35 =
        // 48), drawing that part at two-thirds size under the full-size Chinese.
        SpannableStringBuilder ssbphonehint = new SpannableStringBuilder("输入6-16位数字或字母\nEnter 6-16 digit numbers or letters");
        ssbphonehint.setSpan(new RelativeSizeSpan(0.666667f), 12, 48, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        pw_et.setHint(ssbphonehint);

        SpannableStringBuilder ssbcodehint = new SpannableStringBuilder("确认密码/Re-enter");
        // Index 4 is the slash after the four Chinese characters and 13 is the string length, so
        // "/Re-enter" is shrunk.
        ssbcodehint.setSpan(new RelativeSizeSpan(0.666667f), 4, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        repw_et.setHint(ssbcodehint);

        if (fromsystemset) {
            SpannableStringBuilder ssblogintext = new SpannableStringBuilder("确定/Ok");
            // Indices 2 to 5 cover "/Ok", the slash plus two letters.
            ssblogintext.setSpan(new RelativeSizeSpan(0.666667f), 2, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            login_bu.setText(ssblogintext);
        } else {
            SpannableStringBuilder ssblogintext = new SpannableStringBuilder("完成修改/Complete modification");
            // Indices 4 to 26 cover the slash and the 21-character English phrase: 4 + 1 + 21 =
            // 26.
            ssblogintext.setSpan(new RelativeSizeSpan(0.666667f), 4, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            login_bu.setText(ssblogintext);
        }

    }


    @OnClick({R.id.back_ll_login, R.id.login_bu, R.id.pw_eye, R.id.repw_eye, R.id.pw_delete_iv, R.id.repw_delete_iv})
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.back_ll_login:
                onBackPressed();
                break;
            case R.id.pw_delete_iv:
                pw_et.setText("");
                break;
            case R.id.repw_delete_iv:
                repw_et.setText("");
                break;
            case R.id.pw_eye:
                if (!ispwshow) {
                    // HideReturnsTransformationMethod shows the characters as typed and
                    // PasswordTransformationMethod masks them again; the eye icon follows the
                    // state.
                    pw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pw_eye.setImageResource(R.drawable.on);
                } else {
                    pw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pw_eye.setImageResource(R.drawable.off);
                }
                ispwshow = !ispwshow;

                break;
            case R.id.repw_eye:
                if (!isrepwshow) {
                    repw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repw_eye.setImageResource(R.drawable.on);
                } else {
                    repw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repw_eye.setImageResource(R.drawable.off);
                }
                isrepwshow = !isrepwshow;
                break;
            case R.id.login_bu:
                doChangepw();
                break;
        }
    }

    private void doChangepw() {
        // An empty password gets only a toast; an empty or differing confirmation gets the dialog
        // below.
        if (TextUtils.isEmpty(pw_et.getText().toString())) {
            TUtils.toast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(repw_et.getText().toString()) || !pw_et.getText().toString().equals(repw_et.getText().toString())) {
            // The dialog is shown before its texts are set. The delayed runnable runs on the main
            // thread through repw_et after 2000 ms. It dismisses only if the activity is still
            // alive and the dialog is still showing, so a dialog the user already closed, or a
            // finished screen, is left alone.
            LoginTipDialog dialog = new LoginTipDialog(this, R.style.login_tip_dialog);
            dialog.show();
            dialog.setTipChinese("两次输入的密码不一致，请重新输入");
            dialog.setTipEnglish("The two passwords are not the same, please re-enter");
            repw_et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ChangePwActivity.this.isFinishing() && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000);
        } else {
            changePw();
        }
    }

    private void changePw() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        String aespwd = "";
        try {
            // The trimmed ciphertext is used both as the password field and inside the signed
            // text, so both carry the same value.
            aespwd = AESUtil.encrypt(AESUtil.key, pw_et.getText().toString()).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("password", aespwd);
        StringBuffer sb = new StringBuffer();
        // The digest input is the fixed prefix followed by "mobile=", the phone, "password=" and
        // the ciphertext, with no separators; any change in order or spelling produces a different
        // MD5 signature.
        sb.append("SIGN_KEY_PLACEHOLDER")
                .append("mobile=")
                .append(phone)
                .append("password=")
                .append(aespwd)
        ;
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        LogUtils.e("sign:" + sign);

        // The signed map goes through ParamUtils.getRequestParam into findPw. Work subscribes on
        // the IO scheduler and results are observed on the main thread, so the toasts, setResult
        // and finish run on the UI thread. The filter lets every response through.
        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RealEmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(RealEmptyEntity realEmptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                               @Override
                               public void call(RealEmptyEntity entity) {
                                   // Only the exact string "200" counts as success; any other code
                                   // shows the server's msg text and keeps the screen open.
                                   if ("200".equals(entity.code)) {
                                       TUtils.toast("修改成功！");
                                       setResult(2184);
                                       finish();
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }


                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error from the request chain ends here with a network toast,
                                // and the screen stays open for a retry.
                                throwable.printStackTrace();
                                TUtils.toast("修改失败，请检查网络后重试");
                            }
                        });
    }

}
