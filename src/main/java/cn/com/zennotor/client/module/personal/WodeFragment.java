/*
 * Runs an account screen whose views change between a signed-in and a signed-out look, and sends
 * row clicks to other activities, a share dialog, web pages or a camera-gated scanner. Login state
 * mostly moves through a broadcast: onActivityCreated registers LoginQuitBR, refreshes the stored
 * user and broadcasts ACTION_USER, and the receiver then calls setLogin or setQuit. setLogin
 * starts follow-up requests (checkCertification, then updateUserCertification, and checkYTHStatus)
 * whose callbacks update badge views on the main thread. Third-party login goes from the ShareSDK
 * listener through the Handler to thirdLogin, which stores the user and calls setLogin. Shared
 * state is the user and night flag held by spu, plus isDayOrNight; bound views exist only between
 * the bind in onCreateView and the unbind in onDestroyView.
 */
package cn.com.zennotor.client.module.personal;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.api.BaseHttpService;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.YTHCheckStatusEntity;
import cn.com.zennotor.client.model.event.DayNightEvent;
import cn.com.zennotor.client.model.usercenter.EmptyEntity;
import cn.com.zennotor.client.model.usercenter.IsSignEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.usercenter.ThirdLoginBean;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.module.actives.activity.HuodongActivity;
import cn.com.zennotor.client.module.baoliao.BaoliaoActivity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.CircleActivity;
import cn.com.zennotor.client.module.personal.acticity.CollectionActivity;
import cn.com.zennotor.client.module.personal.acticity.HistoryNewActivity;
import cn.com.zennotor.client.module.personal.acticity.MessageActivity;
import cn.com.zennotor.client.module.personal.acticity.MyCommActivity;
import cn.com.zennotor.client.module.personal.acticity.MyShareActivity;
import cn.com.zennotor.client.module.personal.acticity.PersonPageActivity;
import cn.com.zennotor.client.module.personal.acticity.UserSuggestActivity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.net.HttpClient;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.FjsonUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment whose UI is driven by the user object stored in spu and by three local broadcast
 * actions; every request callback here writes to views, so those views must still be bound when
 * the callback arrives.
 */
public class WodeFragment extends BaseFragment {
    /**
     * Request code passed to startActivityForResult when the scanner activity is opened from
     * checkPermission.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Broadcast action that makes LoginQuitBR call setLogin; this fragment also sends it itself
     * after the user refresh in onActivityCreated succeeds.
     */
    public static final String ACTION_USER = "com.hzpd.cms.user";
    /**
     * Broadcast action that makes LoginQuitBR reset the screen through setQuit.
     */
    public static final String ACTION_QUIT = "com.hzpd.cms.quit";
    /**
     * Broadcast action that also runs setQuit, followed by a delayed log line in the receiver.
     */
    public static final String ACTION_QUIT_LOGIN = "com.hzpd.cms.quit.login";
    /**
     * Only the camera permission is requested, so the single Boolean from RxPermissions in
     * checkPermission reflects just that grant.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Registered with the activity in onActivityCreated and unregistered in onDestroy, so the two
     * calls must stay paired or the activity keeps a reference to a dead fragment's receiver.
     */
    LoginQuitBR br;
    @BindView(R.id.yth_root)
    LinearLayout yth_root;
    @BindView(R.id.yth_status)
    ImageView yth_status;
    @BindView(R.id.yth_text)
    TextView yth_text;
    @BindView(R.id.renzheng_root)
    LinearLayout renzheng_root;
    @BindView(R.id.shiming_tv)
    TextView shiming_tv;
    @BindView(R.id.renzheng_iv)
    ImageView renzheng_iv;
    @BindView(R.id.togglebutton_huyan)
    ToggleButton toggleButton_huyan;
    @BindView(R.id.name_root)
    LinearLayout name_root;
    @BindView(R.id.name_1_usercenter_main)
    TextView name_1_usercenter_main;
    @BindView(R.id.collection_usercenter_main)
    RelativeLayout collection_usercenter_main;
    @BindView(R.id.dingyue_usercenter_main)
    RelativeLayout dingyue_usercenter_main;
    @BindView(R.id.desc_usercenter_main)
    TextView Desc_usercenter_main;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.photo_usercenter_main)
    ImageView photo_usercenter_main;
    @BindView(R.id.qiandao_user_main)
    TextView qiandao_user_main;
    @BindView(R.id.name_usercenter_main)
    TextView name_usercenter_main;
    Unbinder unbinder;
    //标记当前是日间还是夜间
    private boolean isDayOrNight;
    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the fragment, so
     * messages posted from the ShareSDK listener run there, where thirdLogin and toasts may touch
     * the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes come from the PlatformActionListener in ThirdLogin: 888 on completion,
            // 889 on error, 890 on cancel.
            switch (msg.what) {
                case 888:
                    // msg.obj is the Platform passed to onComplete; its PlatformDb holds the
                    // profile fetched by showUser in ThirdLogin.
                    Platform plat1 = (Platform) msg.obj;
                    PlatformDb platDB = plat1.getDb();
                    String gender = platDB.getUserGender();
                    String usericon = platDB.getUserIcon();
                    String userid = platDB.getUserId();
                    String username = platDB.getUserName();
                    String userplatform = platDB.getPlatformNname();
                    LogUtils.i("gender:" + gender + " usericon:" + usericon + " userid:" + userid + " username:" + username + " userplatform:" + userplatform);
                    // Argument order is userid, gender, name, icon, platform; thirdLogin later
                    // reads them back through getUserid, getGender, getNickname, getPhoto and
                    // getThird.
                    ThirdLoginBean tlb = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(tlb);
                    break;
                case 445:
                    TUtils.toast("验证码获取成功");
                    break;
                case 446:
                    TUtils.toast("验证码获取失败");
                    break;
                case 555:
                    TUtils.toast("验证码错误");
                    break;
                case 889:
                    TUtils.toast("登录失败");
                    break;
                case 890:
                    TUtils.toast("登录取消");
                case 100:
                    Platform plat = (Platform) msg.obj;
                    break;
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.fragment_usercenter_main;
    }

    /**
     * Sets up the screen once the host activity exists: registers the login receiver, restores the
     * night flag onto the toggle and, when a user is stored, refreshes that user from the server.
     * The signed-in layout is not built here directly; it appears when the ACTION_USER broadcast
     * sent on success reaches LoginQuitBR. With no stored user no request is made and the views
     * keep their layout defaults.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new receiver is created per onActivityCreated call and matched by the
        // unregisterReceiver call in onDestroy.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUIT);
        filter.addAction(ACTION_USER);
        filter.addAction(ACTION_QUIT_LOGIN);
        // Registered on the activity rather than the fragment, so broadcasts can arrive even while
        // the fragment's views are being rebuilt.
        activity.registerReceiver(br, filter);
        //获取当前夜间模式状态
        isDayOrNight = spu.getIsNight();
        mImmersionBar.statusBarDarkFont(true).init();
        // The toggle is set from the stored flag so its checked state and isDayOrNight start
        // equal; the click handler relies on them matching.
        toggleButton_huyan.setChecked(isDayOrNight);
        // Only a signed-in user is refreshed; spu.getUser() is called again below, so it is
        // assumed to stay non-null during this block.
        if (spu.getUser() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", spu.getUser().getUid());
            // The sign is an MD5 of a fixed key prefix followed by "uid=" and the uid, with no
            // separators; for uid 42 the hashed text is the prefix followed by "uid=42".
            StringBuffer sb = new StringBuffer();
            sb.append("YOUR_UCENTER_APPKEY");
            sb.append("uid=");
            sb.append(spu.getUser().getUid());
            String sign = CipherUtils.md5(sb.toString());
            map.put("sign", sign);
            // changeUser runs on the io scheduler and its result is delivered on the main thread,
            // where spu and the broadcast are updated.
            Factory.provideHttpService()
                    .changeUser(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<UserEntity, Boolean>() {
                        // This filter only logs the response code and lets every response through;
                        // the code check happens in the subscriber.
                        @Override
                        public Boolean call(UserEntity userEntity) {
                            LogUtils.i("200--login" + userEntity.code);
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserEntity>() {
                        // On code "200" the fresh user replaces the stored one before ACTION_USER
                        // is sent, so setLogin in the receiver reads the new data.
                        @Override
                        public void call(UserEntity userEntity) {
                            if ("200".equals(userEntity.code)) {
                                spu.setUser(userEntity.data);
                                Intent intent = new Intent();
                                intent.setAction(ACTION_USER);
                                activity.sendBroadcast(intent);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Failures of the refresh are ignored, leaving the screen as it was.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Asks a separate certification service whether the stored user has passed real-name checks,
     * using the username, uid and the fixed channel "gxrbapp". Retrofit delivers the callback on
     * the Android main thread, so the views can be set directly. Only a successful HTTP response
     * whose parsed JSON has code 200 changes anything: state "1" hands off to
     * updateUserCertification, any other state resets the badge to the uncertified look. Requires
     * spu.getUser() to be non-null; setLogin is the only caller.
     */
    private void checkCertification() {
        // The client is built against a fixed base address for every call, separate from the
        // Factory services used elsewhere.
        BaseHttpService testApi = HttpClient.getIns("https://health.app.example/user/").createService(BaseHttpService.class);
        Call<ResponseBody> checkInfo = testApi.checkCertification(spu.getUser().getUsername(), spu.getUser().getUid(), "gxrbapp");
        checkInfo.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String json = null;
                // Non-2xx responses end here without touching the badge.
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    // string() reads and consumes the body, so it can be read only once; an
                    // IOException from the read is caught below.
                    json = response.body().string();
                    JSONObject object = FjsonUtil.parseObject(json);
                    LogUtils.e(json);
                    if (object != null) {
                        // getIntValue yields 0 for a missing code, so a reply without a code field
                        // falls through without any change.
                        if (200 == object.getIntValue("code")) {
                            String state = object.getString("state");
                            if ("1".equals(state)) {
                                updateUserCertification();
                            } else {
                                // The inner try keeps a failure while setting the views from
                                // reaching the outer IOException handler; such a failure is logged
                                // only.
                                try {
                                    shiming_tv.setText("未认证");
                                    renzheng_iv.setImageResource(R.drawable.icon_weirenzheng);
                                    renzheng_root.setBackgroundResource(R.drawable.bg_weirenzheng);
                                    LogUtils.e("还是未实名");
                                } catch (Exception e) {
                                    LogUtils.e(e.getMessage());
                                }
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are only logged; the badge keeps whatever it showed before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * Tells the user-centre service that the stored user is now certified, and flips the badge to
     * the certified look only when that call answers "200". The stored user object is not changed
     * here, so later setLogin calls repeat checkCertification until the stored user itself reports
     * is_authed "1". Requires a stored user.
     */
    private void updateUserCertification() {
        LogUtils.e("实名成功。更新信息");
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("isAuthed", "1");
        // Parameters are concatenated in key order, isAuthed before uid, after the key prefix with
        // no separators; for uid 42 the hashed text is the prefix followed by "isAuthed=1uid=42".
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_UCENTER_APPKEY");
        sb.append("isAuthed=");
        sb.append("1");
        sb.append("uid=");
        sb.append(spu.getUser().getUid());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        // Same io-to-main pattern as the other requests; the filter passes every response through
        // unchanged.
        Factory.provideHttpService().uploadCertificationInfo(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<RealEmptyEntity, Boolean>() {
            @Override
            public Boolean call(RealEmptyEntity userEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity userEntity) {
                        // Any code other than "200" leaves the badge as checkCertification last
                        // set it.
                        if ("200".equals(userEntity.code)) {
                            shiming_tv.setText("已实名");
                            renzheng_iv.setImageResource(R.drawable.icon_renzheng);
                            renzheng_root.setBackgroundResource(R.drawable.bg_renzheng);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e(throwable.toString());
                    }
                });
    }

    /**
     * Factory method with no arguments or Bundle; all state comes from spu at runtime.
     */
    public static WodeFragment newInstance() {
        WodeFragment userCenterFragment = new WodeFragment();
        return userCenterFragment;
    }

    @Override
    public void initView() {


    }

    /**
     * Fetches the account status for the stored user from the YTH service and always shows the
     * yth_root row once an answer or error arrives. Success on this service is the numeric code 0
     * with non-null data, unlike the string "200" used by the other requests. Errors show the row
     * in its not-opened state, so the row is visible after any outcome except a null entity or a
     * finishing activity. setQuit hides it again.
     */
    private void checkYTHStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("channel", "gxrbapp");
        // Uses provideHttpServiceYTH, a different service from the one the other requests use,
        // with the same "gxrbapp" channel value as checkCertification.
        Factory.provideHttpServiceYTH()
                .checkYTHStatus(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<YTHCheckStatusEntity>() {
                    @Override
                    public void call(YTHCheckStatusEntity entity) {
                        if (entity != null) {
                            // Skips view updates when the host activity is finishing, since the
                            // response can arrive after the user has left.
                            if (!activity.isFinishing()) {
                                yth_root.setVisibility(View.VISIBLE);
                                // Both conditions must hold for the opened state; code 0 with null
                                // data still shows the prompt to open an account.
                                if (entity.getCode() == 0 && entity.getData() != null) {
                                    yth_status.setImageResource(R.drawable.yth_statuspic_selected);
                                    yth_text.setText("已开通一体化平台账号");
                                } else {
                                    yth_status.setImageResource(R.drawable.yth_statuspic);
                                    yth_text.setText("去开通一体化平台账号");
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // The error path mirrors the not-opened branch, so a network failure looks the
                    // same as an account that is not opened yet.
                    @Override
                    public void call(Throwable throwable) {
                        yth_root.setVisibility(View.VISIBLE);
                        yth_status.setImageResource(R.drawable.yth_statuspic);
                        yth_text.setText("去开通一体化平台账号");
                        LogUtils.e(throwable.toString());
                    }
                });
    }

    @Override
    public void initData() {

    }

    /**
     * Click on qiandao_user_main starts the QianDao request; the button text is only changed by
     * the reply.
     */
    @OnClick(R.id.qiandao_user_main)
    public void QianDao(View view) {
        QianDao();
    }

    /**
     * Opens the settings screen through PageCtrl without any login check.
     */
    @OnClick(R.id.iv_set)
    public void Set(View view) {
        PageCtrl.start2SystemSetActivity(activity);
    }

    /**
     * Routes every listed row. Branches that build an Intent set start_activity so a single
     * startActivity with the shared transition animation runs at the end; branches that open
     * something themselves (web pages, share dialog, scanner, night toggle) leave it false.
     * Several rows send a signed-out user to LoginActivityNew, some with a "please log in" toast
     * and some without.
     */
    @OnClick({R.id.tv_login, R.id.login_usercenter_main, R.id.photo_usercenter_main, R.id.rl_circle_id, R.id.rl_baoliao_id, R.id.rl_active_id, R.id.fankui_set_activity,
            R.id.collection_usercenter_main, R.id.message_usercenter_main, R.id.history_usercenter_main, R.id.ll_mbaoliao,
            R.id.dingyue_usercenter_main, R.id.share_usercenter_main, R.id.saoyisao_usercenter_main, R.id.health_usercenter_main,
            R.id.ll_baoliao, R.id.invite_usercenter_main, R.id.togglebutton_huyan, R.id.yth_root})
    public void Click(View view) {
        // Stays false unless a branch fills mIntent; an Intent with no class set must never reach
        // startActivity.
        boolean start_activity = false;
        Intent mIntent = new Intent();
        switch (view.getId()) {
            // By the time this runs the ToggleButton has already flipped itself, so the code sets
            // its checked state from the flag again. Example: flag false, so the button is set
            // checked, the flag becomes true and setIsNight stores night mode.
            case R.id.togglebutton_huyan:
                if (!isDayOrNight) {
                    toggleButton_huyan.setChecked(true);
                    isDayOrNight = true;
                    setIsNight();
                } else {
                    toggleButton_huyan.setChecked(false);
                    isDayOrNight = false;
                    setIsNight();

                }
                break;
            case R.id.fankui_set_activity:
                start_activity = true;
                mIntent.setClass(activity, UserSuggestActivity.class);
                break;
            case R.id.tv_login:
                start_activity = true;
                mIntent.setClass(activity, LoginActivityNew.class);
                break;
            case R.id.login_usercenter_main:
            case R.id.photo_usercenter_main:
                start_activity = true;
                // Signed-in users open their own page with their uid as the "uid" extra;
                // signed-out users go to login instead.
                if (spu.getUser() == null) {
                    mIntent.setClass(activity, LoginActivityNew.class);
                } else {
                    mIntent.putExtra("uid", spu.getUser().getUid());
                    mIntent.setClass(activity, PersonPageActivity.class);
                }
                break;
            case R.id.ll_baoliao:
                start_activity = true;
                mIntent.putExtra("type", BaoliaoActivity.TYPE_0);
                mIntent.setClass(activity, BaoliaoActivity.class);
                break;
            case R.id.ll_mbaoliao:
                // Returns early after redirecting, so the BaoliaoActivity intent below is only
                // built for a signed-in user.
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(activity);
                    return;
                }
                start_activity = true;
                mIntent.putExtra("type", BaoliaoActivity.TYPE_1);
                mIntent.setClass(activity, BaoliaoActivity.class);
                break;
            // Opens a fixed web page through PageCtrl and bypasses the start_activity path, so no
            // transition animation runs.
            case R.id.yth_root:
                PageCtrl.start2WebviewActivity(activity, "https://booking.app.example/realNameAuth/home", "一体化");

                break;
            case R.id.health_usercenter_main:
                // Explicitly false because PageCtrl opens the detail screen itself.
                start_activity = false;
                String url = "https://healthcode.app.example/healthCode/home";
                PageCtrl.start2FuWuDetialActivity(activity, url);
                break;
            case R.id.invite_usercenter_main:
                start_activity = true;
                mIntent.setClass(activity, MyShareActivity.class);
                break;
            case R.id.collection_usercenter_main:
                // Collection, message, history and dingyue rows share one pattern: a stored user
                // opens the target screen, otherwise login opens with a toast. Both branches set
                // start_activity, so some screen always opens.
                if (spu.getUser() != null) {
                    start_activity = true;
                    mIntent.setClass(activity, CollectionActivity.class);
                } else {
                    start_activity = true;
                    mIntent.setClass(activity, LoginActivityNew.class);
                    TUtils.toast("请先登录");
                }
                break;
            // This row opens MyCommActivity, while the dingyue row below opens MessageActivity.
            case R.id.message_usercenter_main:
                if (spu.getUser() != null) {
                    start_activity = true;
                    mIntent.setClass(activity, MyCommActivity.class);
                } else {
                    start_activity = true;
                    mIntent.setClass(activity, LoginActivityNew.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.history_usercenter_main:
                if (spu.getUser() != null) {
                    start_activity = true;
                    mIntent.setClass(activity, HistoryNewActivity.class);
                } else {
                    start_activity = true;
                    mIntent.setClass(activity, LoginActivityNew.class);
                    TUtils.toast("请先登录");
                }

                break;
            case R.id.dingyue_usercenter_main:
                if (spu.getUser() != null) {
                    start_activity = true;
                    mIntent.setClass(activity, MessageActivity.class);
                } else {
                    start_activity = true;
                    mIntent.setClass(activity, LoginActivityNew.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.share_usercenter_main:
                // The dialog receives fixed title, link and image values; nothing from the user is
                // passed in.
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, "扫描二维码,下载【广西云】", null,
                        "https://download.app.example/jump.htm",
                        "http://static.app.example/jhxt/Public/app/img/logo/dwqr.png", 0, 0);
                dialog.show();
                break;
            case R.id.saoyisao_usercenter_main:
                //调取二维码扫描
                checkPermission();

                // The scanner opens only after checkPermission reports the camera grant.
                break;
            case R.id.rl_baoliao_id:
                start_activity = true;
                mIntent.setClass(activity, BaoliaoActivity.class);
                break;
            case R.id.rl_active_id:
                start_activity = true;
                mIntent.setClass(activity, HuodongActivity.class);
                break;
            // Signed-out users are sent to login without a toast, unlike the collection-style
            // rows.
            case R.id.rl_circle_id:
                start_activity = true;
                if (spu.getUser() == null) {
                    mIntent.setClass(activity, LoginActivityNew.class);
                } else {
                    mIntent.setClass(activity, CircleActivity.class);
                }
                break;
            default:
                break;
        }
        // The animation call follows startActivity so it applies to the transition just started.
        if (start_activity) {
            startActivity(mIntent);
            AAnim.ActivityStartAnimation(activity);
        }
    }

    /**
     * Requests the camera permission through RxPermissions and opens the scanner for a result with
     * REQUEST_CODE only when it is granted; a refusal shows a toast and nothing else. The
     * subscription has no error action.
     */
    private void checkPermission() {
        RxPermissions.getInstance(activity).request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                        } else {
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            // startActivityForResult is called on the fragment, so the result
                            // comes back to this fragment with REQUEST_CODE.
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
    }

    /**
     * Applies the current isDayOrNight to storage, screen brightness and subscribers, in that
     * order, so a subscriber that reads spu on the event already sees the new value.
     */
    private void setIsNight() {
        spu.setIsNight(isDayOrNight);
        // Brightness is changed on the host activity right away; persisted state alone would not
        // alter the current window.
        spu.changeAppBrightness(activity, isDayOrNight);
        DayNightEvent event = new DayNightEvent();
        event.setmFlagSelectNight(isDayOrNight);
        // Posts on the default EventBus so other screens subscribed to DayNightEvent can switch
        // too; true means night.
        EventBus.getDefault().post(event);
    }

    /**
     * Re-checks the button state each time the screen returns, since it may change elsewhere;
     * signed-out users make no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (spu.getUser() != null) {
            isQianDao();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * After unbind the bound fields must not be used; request callbacks that arrive later would
     * touch released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Resets every user-specific view to the signed-out look: hides the YTH row and the name
     * block, shows the login area and clears the name and description. Called from LoginQuitBR for
     * both quit actions; it reads no user data, so it works with no stored user.
     */
    private void setQuit() {
        // Hiding the row here is the only place it is hidden; checkYTHStatus shows it again on the
        // next login.
        yth_root.setVisibility(View.GONE);
        ll_login.setVisibility(View.VISIBLE);
        photo_usercenter_main.setImageResource(R.drawable.head);
        name_usercenter_main.setText("");
        name_root.setVisibility(View.GONE);
        name_usercenter_main.setVisibility(View.GONE);
        collection_usercenter_main.setVisibility(View.VISIBLE);
        dingyue_usercenter_main.setVisibility(View.VISIBLE);
        qiandao_user_main.setVisibility(View.VISIBLE);
        Desc_usercenter_main.setText("");
        Desc_usercenter_main.setVisibility(View.GONE);
        name_1_usercenter_main.setVisibility(View.VISIBLE);
        photo_usercenter_main.setImageResource(R.drawable.head);
        // The last user's real-name and sign-in badges go back to the signed-out look.
        shiming_tv.setText("未认证");
        renzheng_iv.setImageResource(R.drawable.icon_weirenzheng);
        renzheng_root.setBackgroundResource(R.drawable.bg_weirenzheng);
        qiandao_user_main.setText("签到");
    }

    /**
     * Each of the three bound ids selects one ShareSDK platform, so platform is always set when
     * the switch ends.
     */
    @OnClick({R.id.login_qq, R.id.login_weixin, R.id.login_weibo})

    public void ThirdLogin(View v) {
        TUtils.toast("第三方登录");
        // Stays null only for ids outside the switch, and all three ids in the @OnClick list are
        // handled.
        Platform platform = null;
        switch (v.getId()) {
            case R.id.login_weixin:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                // An existing authorization is removed first so every press runs a fresh
                // authorization and profile fetch instead of reusing the old account.
                if (platform.isAuthValid())
                    platform.removeAccount(true);
                break;
            case R.id.login_weibo:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);

                }
                break;
            case R.id.login_qq:
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
        }
        // The listener only forwards outcomes to the Handler; the profile itself is read later
        // from the platform's PlatformDb in case 888.
        platform.setPlatformActionListener(new PlatformActionListener() {
            // Actions other than 8 are ignored, so only the profile fetch from showUser leads to
            // thirdLogin.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 8: user info request finished
                if (8 == i) {
                    // obtainMessage reuses a pooled Message; the Platform is carried in obj for
                    // case 888 to read.
                    Message msg = handler.obtainMessage();
                    msg.what = 888;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }

            // Removes the failed authorization so the next press starts clean, then reports
            // through code 889.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                platform.removeAccount(true);
                handler.sendEmptyMessage(889);
            }

            // Same cleanup as onError, reported through code 890.
            @Override
            public void onCancel(Platform platform, int i) {
                platform.removeAccount(true);
                handler.sendEmptyMessage(890);

            }
        });
        // Applied before showUser so the setting is used for this authorization.
        platform.SSOSetting(false);
        // Starts authorization and then the profile fetch; its outcome arrives at the listener set
        // above.
        platform.showUser(null); // 获取用户资料
    }

    /**
     * Fills the signed-in layout from the stored user, which must be non-null; called from
     * LoginQuitBR on ACTION_USER and after thirdLogin succeeds. The avatar loads through Glide
     * with the default head image as placeholder. An is_authed value of "1" sets the certified
     * badge at once; any other value asks the server through checkCertification. The YTH status is
     * then fetched either way.
     */
    private void setLogin() {
        ll_login.setVisibility(View.GONE);
        name_root.setVisibility(View.VISIBLE);
        name_usercenter_main.setVisibility(View.VISIBLE);
        collection_usercenter_main.setVisibility(View.VISIBLE);
        dingyue_usercenter_main.setVisibility(View.VISIBLE);
        // dontAnimate makes the avatar replace the placeholder directly without a fade.
        Glide.with(getActivity()).load(spu.getUser().getAvatar_path()).dontAnimate()
                .placeholder(R.drawable.head).into(photo_usercenter_main);
        // Nicknames are shortened through getLengthText with 11; an empty or null nickname shows
        // an empty name rather than the text "null".
        if (!TextUtils.isEmpty(spu.getUser().getNickname())) {
            name_usercenter_main.setText(cn.com.zennotor.client.utils.TextUtils.getLengthText(spu.getUser().getNickname(), 11));
        } else {
            name_usercenter_main.setText("");
        }
        qiandao_user_main.setVisibility(View.VISIBLE);
        Desc_usercenter_main.setText(spu.getUser().getDesc());
        Desc_usercenter_main.setVisibility(View.VISIBLE);
        name_1_usercenter_main.setVisibility(View.GONE);
        // Comparing against the literal "1" keeps a null is_authed from throwing and sends it to
        // the server check.
        if ("1".equals(spu.getUser().getIs_authed())) {
            shiming_tv.setText("已实名");
            renzheng_iv.setImageResource(R.drawable.icon_renzheng);
            renzheng_root.setBackgroundResource(R.drawable.bg_renzheng);
        } else {
            // The badge keeps its current look until checkCertification's reply arrives.
            checkCertification();
        }
        // The 一体化 row shows the signed-in user's account status.
        checkYTHStatus();
    }
    /**
     * 签到
     */
    private void QianDao() {
        // Starts the QianDao request; with no stored user the uid is left out and the map goes
        // through getRequestParam without it.
        Map<String, String> map = new HashMap<String, String>();
        // Null check keeps a signed-out click from throwing before the request is made.
        if (null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }
        // Runs on io and answers on main; the filter passes every response through unchanged.
        Factory.provideHttpService()
                .UserSign(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity superEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity superEntity) {
                        LogUtils.e("code--" + superEntity.code);
                        // On "200" the button text and color change and initlevel refreshes the
                        // user's level; any other code shows the server's msg as a toast.
                        if ("200".equals(superEntity.code)) {
                            qiandao_user_main.setText("已签到");
                            qiandao_user_main.setTextColor(getResources().getColor(R.color.white));
                            // initlevel reads spu.getUser().getUid() without a null check, which
                            // holds here only because a stored user is expected after a "200"
                            // reply.
                            initlevel();
                        } else {
                            TUtils.toast(superEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the user's level and stores it on the stored user object as "Lv" plus the number;
     * level 3 becomes "Lv3". No view is changed here. Requires a stored user.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // Assumes data and its userinfo are present whenever the code is
                            // "200"; a null there would reach the error action.
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                        } else {
                            TUtils.toast(levelEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sets qiandao_user_main from the server's issign flag: "1" shows the done text, anything else
     * the plain text, both in white. The result overrides whatever the button showed before,
     * including the text set by setQuit.
     */
    private void isQianDao() {
        Map<String, String> map = new HashMap<String, String>();
        // Only onResume calls this, and only for a stored user, so the uid is normally present.
        if (null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .isSign(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsSignEntity, Boolean>() {
                    @Override
                    public Boolean call(IsSignEntity superEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsSignEntity>() {
                    @Override
                    public void call(IsSignEntity superEntity) {
                        LogUtils.e("code--" + superEntity.code);
                        if ("200".equals(superEntity.code)) {
                            // Comparing with the literal "1" treats a null or unknown issign as
                            // not done.
                            if ("1".equals(superEntity.data.getIssign())) {
                                qiandao_user_main.setText("已签到");
                                qiandao_user_main.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                qiandao_user_main.setText("签到");
                                qiandao_user_main.setTextColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            TUtils.toast(superEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the third-party profile to the server. A "200" reply stores the returned user and
     * builds the signed-in layout directly with setLogin, without sending the ACTION_USER
     * broadcast. Called from the Handler on the main thread after ShareSDK's profile fetch
     * completes.
     */
    private void thirdLogin(ThirdLoginBean tlb) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        map.put("third", tlb.getThird());
        LogUtils.e("userid--" + tlb.getUserid());
        LogUtils.e("userid--" + tlb.getGender());
        LogUtils.e("userid--" + tlb.getNickname());
        LogUtils.e("userid--" + tlb.getPhoto());
        LogUtils.e("userid--" + tlb.getThird());
        // Same io-to-main pattern as the other requests, but this filter decides which replies
        // reach the subscriber.
        Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);
                        // Only replies with code "200" pass, so a failed login ends here without
                        // reaching the subscriber.
                        return "200".equals(userEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("login_success" + userEntity.data.getStatus());
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            // The user must be stored before setLogin, since setLogin reads every
                            // field from spu.
                            spu.setUser(userEntity.data);
                            setLogin();
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Unregisters the receiver registered in onActivityCreated; it stays registered until here,
     * after the views were already unbound in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
    }

    //登录注销广播
    public class LoginQuitBR extends BroadcastReceiver {
        /**
         * Maps each login broadcast to a view update. The filter only lets the three actions
         * through, so action is always one of them here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_USER needs a stored user, since setLogin reads it without a null check.
            if (action.equals(ACTION_USER)) {
                setLogin();
            } else if (action.equals(ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
                // The delayed runnable only writes a log line after 500 ms; it triggers nothing
                // else.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }
}
