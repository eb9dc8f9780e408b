/*
 * Lets a signed-in user close their account after SMS verification. Tapping the send button checks
 * for an 11-character number, shows a picture-code dialog, and only when that dialog succeeds
 * posts a signed send-code request. A success reply starts a 120-second countdown: a Timer posts
 * to a main-thread Handler, which updates the button. Tapping the confirm button needs both fields
 * filled and then a confirmation dialog; only its confirm action sends the signed destroy request.
 * The countdown state in timer and secondsLeft is shared by startTime, the handler, resetTimer and
 * onDestroy.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.PicCodeSeekDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhoneAuthActivity extends ToolBarActivityWhite {
    @BindView(R.id.phone_auth_num_edit)
    EditText phone_auth_num_edit;
    @BindView(R.id.phone_auth_sms_edit)
    EditText phone_auth_sms_edit;
    @BindView(R.id.phone_auth_sms_bu)
    TextView phone_auth_sms_bu;
    /**
     * The trimmed number read each time send is tapped; getCode sends this value, not the live
     * field text.
     */
    private String phoneNumber;

    @Override
    public int setMyContentView() {
        return R.layout.layout_phone_auth;
    }

    @Override
    public void initView() {
        super.initView();
        //黑色字体
        setToolBarVisiable(true);
        setBackVisiable(false);
        mImmersionBar.statusBarDarkFont(true);
    }

    @OnClick({R.id.back_iv_top})
    public void dobackClick(View view) {
        this.onBackPressed();
    }

    @OnClick({R.id.account_destroy_ensure})
    public void doDestroy() {
        // Only emptiness is checked here, so the SMS code's validity is left to the server reply
        // in destroyAccount.
        if (checkData()) {
            disMissDialog();
            showConfirmDialog();
        }
    }

    /**
     * Checks the number first, so with both fields empty only the number prompt shows. Text is not
     * trimmed, so a field of spaces counts as filled.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(phone_auth_num_edit.getText().toString())) {
            TUtils.toast("请输入手机号");
            return false;
        } else if (TextUtils.isEmpty(phone_auth_sms_edit.getText().toString())) {
            TUtils.toast("请输入验证码");
            return false;
        }
        return true;
    }


    @OnClick({R.id.phone_auth_sms_bu})
    public void doSendSms() {
        phoneNumber = phone_auth_num_edit.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
            return;
        }
        // Length is the only format check: any 11 characters pass, while a 10-digit entry gets the
        // "correct number" prompt.
        if (11 == phoneNumber.length()) {
            PicCodeSeekDialog picCodeSeekDialog = new PicCodeSeekDialog(this, R.style.location_style, new PicCodeSeekDialog.VerfiPicCodeListener() {
                @Override
                public void verfiSuccess() {
                    getCode();
                }
            });
            // The back key and outside touches cannot cancel this dialog.
            picCodeSeekDialog.setCancelable(false);
            picCodeSeekDialog.show();

        } else {
            TUtils.toast("请输入正确的手机号");
        }


    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("phone", phoneNumber);
        map.put("siteid", "1");
        // The sign is MD5 over the secret followed by key=value pairs in alphabetical key order
        // with no separators. For device "abc" and phone "13800000000" the hashed text is the
        // secret plus "device=abcphone=13800000000siteid=1".
        String tmouid = "YOUR_SIGN_SECRET";
        StringBuffer bf = new StringBuffer();
        bf.append(tmouid);
        bf.append("device=");
        bf.append(DeviceUtils.getMyUUID(this));
        bf.append("phone=");
        bf.append(phoneNumber);
        bf.append("siteid=");
        bf.append("1");
        String sign = CipherUtils.md5(bf.toString());
        // The sign is added after hashing, so it is not part of its own input.
        map.put("sign", sign);

        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can change views and show toasts.
        Factory.provideHttpService().sendCode(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                               @Override
                               public void call(RealEmptyEntity userEntity) {
                                   // Codes are compared as strings. "400" gets a try-tomorrow
                                   // prompt, and any other non-200 code shows the server's msg.
                                   if ("200".equals(userEntity.code)) {
                                       TUtils.toast("验证码发送成功");
                                       phone_auth_sms_bu.setClickable(false);
                                       startTime();
                                   } else if ("400".equals(userEntity.code)) {
                                       TUtils.toast("获取过于频繁，请明天再试");
                                   } else {
                                       TUtils.toast(userEntity.msg);
                                   }
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // resetTimer acts only if a timer already exists, so a failure
                                // before any countdown leaves the button text as it was.
                                disMissDialog();
                                TUtils.toast("获取验证码失败");
                                resetTimer();
                                throwable.printStackTrace();
                            }
                        });
    }

    private void showConfirmDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("注销账号")
                .setMessage("提交成功后，将注销账号，清空账号信息")
                .addAction("放弃", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确认注销", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LogUtils.e("调用注销");
                        // The destroy request is sent only from this confirm action, never
                        // directly from doDestroy.
                        destroyAccount();
                    }
                });
        builder.show();


    }

    private void destroyAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("siteid", "1");
        // uid and phone come from the stored user, not from the typed number, which is only used
        // by the send-code request.
        map.put("uid", spu.getUser().getUid());
        map.put("phone", spu.getUser().getMobile());
        map.put("verificationCode", phone_auth_sms_edit.getText().toString());

        // Same signing scheme with keys device, phone, siteid, uid and verificationCode in
        // alphabetical order. The code is taken untrimmed in both the map and the sign, so the two
        // match.
        String tmouid = "YOUR_SIGN_SECRET";
        StringBuffer bf = new StringBuffer();
        bf.append(tmouid);
        bf.append("device=");
        bf.append(DeviceUtils.getMyUUID(this));
        bf.append("phone=");
        bf.append(spu.getUser().getMobile());
        bf.append("siteid=");
        bf.append("1");
        bf.append("uid=");
        bf.append(spu.getUser().getUid());
        bf.append("verificationCode=");
        bf.append(phone_auth_sms_edit.getText().toString());
        String sign = CipherUtils.md5(bf.toString());
        map.put("sign", sign);

        Factory.provideHttpService().userDestroyWithCode(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                               @Override
                               public void call(RealEmptyEntity userEntity) {
                                   // msg is shown for every reply, but only "200" sets result 1911
                                   // for the caller and closes the screen.
                                   TUtils.toast(userEntity.msg);
                                   if ("200".equals(userEntity.code)) {
                                       setResult(1911);
                                       finish();
                                   }
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // On failure the screen stays open, so the user can confirm again.
                                TUtils.toast("网络异常，请稍后重试");
                            }
                        });
    }

    private Timer timer;
    /**
     * Counts down from 120 and goes back to 120 in resetTimer.
     */
    int secondsLeft = 120;

    private void startTime() {
        phone_auth_num_edit.setEnabled(false);
        phone_auth_sms_bu.setClickable(false);

        // Cancels any earlier timer so two tasks cannot both post ticks and run the countdown at
        // double speed.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts a message and the
                // Handler does the view work on the main thread.
                handler.sendEmptyMessage(222333);
            }
        };
        // Zero delay makes the first tick show 120 at once, then one tick per second follows.
        timer.schedule(tt, 0, 1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Trace: the first tick shows "120秒" and leaves 119. The tick that shows "0秒" leaves
            // -1, which triggers resetTimer, so 121 values are displayed.
            if ((222333 == message.what)) {
                try {
                    phone_auth_sms_bu.setText(secondsLeft + "秒");
                    secondsLeft--;
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    // Runs on every tick, so any loading dialog is closed once the countdown
                    // starts.
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * The timer field is not nulled after cancel, so later calls still pass the null check and
     * reset the views again. The SMS field is cleared as well.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            phone_auth_sms_bu.setText("重新获取");
            phone_auth_num_edit.setEnabled(true);
            phone_auth_sms_bu.setEnabled(true);
            phone_auth_sms_bu.setClickable(true);
            phone_auth_sms_edit.setText("");
            secondsLeft = 120;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops further ticks from reaching views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
