/*
 * Runs the settings screen. In onCreate it restores stored preferences from spu into the views:
 * text size, the Wi-Fi reminder mode and whether images load on mobile data. Taps and toggles then
 * write those preferences back. Image-toggle changes also broadcast an action and set the type on
 * a shared ImageShowEvent, and the push toggle stops or resumes JPush. Cache clearing wipes
 * cookies and caches for both WebView engines, starts ClearCacheService and, through handler,
 * shows a success dialog two seconds later. Other rows open activities or run an Rx update check,
 * and logout clears the stored user, third-party logins and the push alias before finishing.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.model.event.ChangeVideoStartEvent;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.version.VersionEntity;
import cn.com.zennotor.client.module.login.ChangePwActivity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.personal.dialog.WifiDialog;
import cn.com.zennotor.client.module.version.VersionCheck;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.GlideCatchUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SystemSetActivity extends MToolBarActivity {
    @BindView(R.id.normal_textsize)
    TextView normal_textsize;
    @BindView(R.id.big_textsize)
    TextView big_textsize;
    @BindView(R.id.little_textsize)
    TextView little_textsize;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_wifi_type)
    TextView tv_wifi_type;
    @BindView(R.id.tv_iv_type)
    TextView tv_iv_type;
    @BindView(R.id.setpw_root)
    RelativeLayout setpw_root;
    @BindView(R.id.line_pw)
    View line_pw;
    @BindView(R.id.togglebtn)
    ToggleButton togglebtn;
    @BindView(R.id.togglebtn_net)
    ToggleButton togglebtn_net;
    @BindView(R.id.unlogin)
    Button unlogin;
    @BindView(R.id.account_destroy)
    TextView account_destroy;


    @Override
    protected int setLayoutId() {
        // The ids in the @BindView and @OnClick annotations refer to views in this layout.
        return R.layout.activity_system_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The password row and its divider appear only for a logged-in user with a non-empty
        // mobile number, and the logout button appears only for a logged-in user.
        if (spu.getUser() != null) {
            if (!TextUtils.isEmpty(spu.getUser().getMobile())){
                setpw_root.setVisibility(View.VISIBLE);
                line_pw.setVisibility(View.VISIBLE);
            }
            unlogin.setVisibility(View.VISIBLE);
        }
        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
        tagglebtn();
        // Example: a stored size of 16 leads initTextsize to grey all three options, and then only
        // normal_textsize turns color_df3031. Any value other than 14, 16 or 18 leaves all three
        // grey.
        int testsize = spu.getTextSize();
        initTextsize();
        switch (testsize) {
            case 14:
                little_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
            case 16:
                normal_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
            case 18:
                big_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;
            default:
                break;
        }

        //wifi提醒
        if (spu.getWifi() != null) {
            // "1" shows the every-time reminder label and any other non-null value shows the
            // remind-once label. A null value leaves the layout's text unchanged.
            if (spu.getWifi().equals("1")) {
                tv_wifi_type.setText("每次提醒");
            } else {
                tv_wifi_type.setText("提醒一次");
            }
        }
        //图片显示状态
        if (spu.getMobileShowImage() != null) {
            // The listener from tagglebtn is already installed, so setChecked runs it whenever
            // this restore changes the toggle's state. It does nothing when the state is
            // unchanged. Values other than "0" and "1" leave the toggle alone.
            if (spu.getMobileShowImage().equals("0")) {
                togglebtn_net.setChecked(false);
            } else if (spu.getMobileShowImage().equals("1")) {
                togglebtn_net.setChecked(true);
            }
        }
        // This is set only after the stored state is restored, so that restore cannot
        // show the traffic toast.
        ISSELECT = true;
    }

    /**
     * ISSELECT is false while onCreate restores state and true afterwards. It guards only the
     * toast in the unchecked branch of the image toggle.
     */
    boolean ISSELECT;

    /**
     * Runs before onCreate restores the image toggle, so the restore goes through this listener:
     * it persists the value, sets the event type and broadcasts.
     */
    private void tagglebtn() {
        // 移动网络下是否加载图片
        togglebtn_net.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Intent intent = new Intent();
                // Unchecked stores "0", broadcasts SHOW.IMAGEVIEW and sets the event type to "0".
                // Checked stores "1", broadcasts UNSHOW.IMAGEVIEW and sets type "1" only when the
                // stored Wi-Fi status is "mobile", otherwise "0". Calling setChecked with the
                // state the button already has does not fire the listener again.
                if (!isChecked) {
                    togglebtn_net.setChecked(false);
                    spu.setMobileShowImage("0");
                    if (ISSELECT){
                        TUtils.toast("移动网络加载图片，请注意您的流量");
                    }
                    intent.setAction("SHOW.IMAGEVIEW");
                    imageShowEvent.setType("0");
                    activity.sendBroadcast(intent);
                } else {
                    LogUtils.e("不加载图片");
                    togglebtn_net.setChecked(true);
                    spu.setMobileShowImage("1");
                    TUtils.toast("移动网络不加载图片");
                    intent.setAction("UNSHOW.IMAGEVIEW");
                    if ("mobile".equals(spu.getWifiStatus())) {
                        imageShowEvent.setType("1");
                    } else {
                        imageShowEvent.setType("0");
                    }
                    activity.sendBroadcast(intent);
                }
            }
        });
        // The shared imageShowEvent is posted once here, when the listeners are installed, with
        // whatever type it holds at that moment. The listener bodies change its type but do not
        // post it.
        EventBus.getDefault().post(imageShowEvent);
        // 推送通知开关
        togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Each change stops or resumes JPush for this activity and shows a toast with the
                // new state.
                if (!isChecked) {
                    togglebtn.setChecked(false);
                    JPushInterface.stopPush(activity);
                    TUtils.toast("关闭推送通知");
                } else {
                    togglebtn.setChecked(true);
                    JPushInterface.resumePush(activity);
                    TUtils.toast("开启推送通知");
                }

            }
        });

    }

    /**
     * The textsize and tuisong rows are bound here but fall through to the default case and do
     * nothing.
     */
    @OnClick({R.id.cache_set_activity, R.id.textsize_set_activity, R.id.fwifi_set_activity, R.id.fwifivideo_set_activity,
            R.id.tuisong_set_activity, R.id.check_update_root, R.id.account_destroy})
    public void ClickNoactivity(View v) {

        switch (v.getId()) {
            case R.id.cache_set_activity:
                deleteCache();
                break;
            case R.id.check_update_root:
                checkUpdata();
                break;
            case R.id.fwifivideo_set_activity://弹出对话框 设置wifi下自动播放视频
                // WifiDialog is built with the location_style theme and a mode argument of 1.
                WifiDialog dialog_video = new WifiDialog(activity,
                        R.style.location_style, 1);
                dialog_video.show();
                break;
            case R.id.account_destroy:
                // Account destruction requires a logged-in user. Without one, only a toast is
                // shown.
                if(spu.getUser() == null){
                    TUtils.toast("未登录，不能操作");
                    return;
                }
                destroyAccount();
                break;
            default:
                break;
        }

    }

    private void checkUpdata() {
        // The site and OS parameters are passed through ParamUtils.getRequestParam before the
        // request is sent.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("os", "1");
        // The request runs on the io scheduler. The filter passes only responses whose code is
        // "200", so any other code is dropped without reaching either callback. A passing response
        // goes to VersionCheck on the main thread, and network errors are only logged.
        Factory.provideHttpService().checkUpdata(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<VersionEntity, Boolean>() {
            @Override
            public Boolean call(VersionEntity versionEntity) {
                LogUtils.i("updata --->code" + versionEntity.code);
                if (versionEntity.code.equals("200")) {
                    LogUtils.i("成功");
                    return true;
                } else {
                    LogUtils.i("失败");
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionEntity>() {
                    @Override
                    public void call(VersionEntity versionEntity) {
                        LogUtils.e("检测更新成功----》"+new Gson().toJson(versionEntity));
                        VersionCheck versionCheck =
                                new VersionCheck(SystemSetActivity.this, versionEntity.data, null);
                        versionCheck.beginCheckVersion();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("检查更新失败---->"+throwable.getMessage());
                    }
                });

    }

    /**
     * 用户注销
     */
    private void destroyAccount(){
        // Request code 0x111 is the one onActivityResult checks.
        Intent intent = new Intent(activity, AccountDestroyActivity.class);
        startActivityForResult(intent, 0x111);
    }

    /**
     * A single ImageShowEvent is shared by the image toggle listener and the post in tagglebtn.
     * The field initializer runs before onCreate, so it is non-null there.
     */
    private ImageShowEvent imageShowEvent = new ImageShowEvent();

    /**
     * 消息类
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(final ChangeVideoStartEvent event) {
        // Applies the same Wi-Fi label and image-toggle mapping as onCreate. ISSELECT is true by
        // now, so a state change here runs the listener with its toasts and broadcasts.
        if (spu.getWifi() != null) {

            if (spu.getWifi().equals("1")) {
                tv_wifi_type.setText("每次提醒");
            } else {
                tv_wifi_type.setText("提醒一次");
            }

        }

        // 图片显示状态
        if (spu.getMobileShowImage() != null) {

            if (spu.getMobileShowImage().equals("0")) {
                togglebtn_net.setChecked(false);
            } else if (spu.getMobileShowImage().equals("1")) {
                togglebtn_net.setChecked(true);
            }

        }
    }

    @OnClick({R.id.big_textsize, R.id.normal_textsize, R.id.little_textsize})
    public void ChangeTextSize(View v) {

        // Every option is greyed first, so only the tapped option ends up highlighted. Example:
        // tapping big stores 18, which onCreate maps back to big_textsize on the next visit.
        initTextsize();
        switch (v.getId()) {

            case R.id.big_textsize:
                spu.setTextSize(18);
                big_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;

            case R.id.normal_textsize:
                spu.setTextSize(16);
                normal_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;

            case R.id.little_textsize:
                spu.setTextSize(14);
                little_textsize.setTextColor(getResources().getColor(R.color.color_df3031));
                break;

            default:
                break;
        }
    }


    /**
     * Message 111 is the only one handled. deleteCache posts it with a delay so the success dialog
     * follows the clearing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    deleteSuccess();
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * This builder is replaced on each deleteCache call and holds no state between calls.
     */
    private AlertDialog.Builder mDeleteDialog;

    private void deleteCache() {
        mDeleteDialog = new AlertDialog.Builder(activity);
        // The button labelled "取消" only dismisses the dialog. Clearing is attached to the button
        // labelled "确定".
        mDeleteDialog.setTitle("确定清除缓存信息").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cookies are cleared for both the system WebView and the com.tencent.smtt WebView,
                        // because each keeps its own cookie store. This runs only once "确定" is chosen.
                        CookieSyncManager.createInstance(App.getInstance());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();

                        com.tencent.smtt.sdk.CookieSyncManager.createInstance(App.getInstance());
                        com.tencent.smtt.sdk.CookieManager x5cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
                        x5cookieManager.removeAllCookie();

                        // The WebView databases are deleted by name. Each throwaway WebView exists
                        // only to call clearCache(true), which clears disk files as well as
                        // memory, and is destroyed right after.
                        App.getInstance().deleteDatabase("webview.db");
                        App.getInstance().deleteDatabase("webviewCache.db");
                        WebView wv = new WebView(App.getInstance());
                        wv.clearCache(true);
                        wv.destroy();

                        com.tencent.smtt.sdk.WebView x5wv = new com.tencent.smtt.sdk.WebView(App.getInstance());
                        x5wv.clearCache(true);
                        x5wv.destroy();

                        // ClearCacheService runs on its own. The success dialog is not tied to the
                        // service finishing; it is triggered by a fixed 2000 ms delay.
                        activity.startService(new Intent(activity, ClearCacheService.class));
                        handler.sendEmptyMessageDelayed(111, 2000);
                    }
                }).show();

    }


    /**
     * 显示删除完成
     */
    private void deleteSuccess() {
        // The delayed message can arrive after the screen has closed, and showing a dialog on a
        // finishing activity can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dilaog = new AlertDialog.Builder(activity);
        dilaog.setMessage("删除成功");
        dilaog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dilaog.show();

        // The size label is re-read after clearing, so it shows whatever GlideCatchUtil reports at
        // that moment.
        tv_cache_size.setText(GlideCatchUtil.getInstance().getCacheSize());
        LogUtils.e(GlideCatchUtil.getInstance().getCacheSize() + "0000000");

    }


    /**
     * Sets all three options to color_999999. Callers then highlight at most one option.
     */
    public void initTextsize() {
        big_textsize.setTextColor(getResources().getColor(R.color.color_999999));
        normal_textsize.setTextColor(getResources().getColor(R.color.color_999999));
        little_textsize.setTextColor(getResources().getColor(R.color.color_999999));
    }


    /**
     * 跳转 个人中心 账户设置 意见反馈
     */
    private boolean isflag;

    @OnClick({R.id.user_set_activity,
            R.id.fankui_set_activity,
            R.id.yszc_set_activity,
            R.id.about_set_activity,
            R.id.mianze_set_activity,
            R.id.setpw_root
    })
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.user_set_activity://个人中心
                isflag = true;
                if (spu.getUser() != null) {
                    intent.setClass(activity, AccountSetActivity.class);
                } else {
                    intent.setClass(activity, LoginActivityNew.class);
                }
                break;

            case R.id.setpw_root://修改密码
                //无手机号不能设置密码
                if (spu.getUser()!=null && !TextUtils.isEmpty(spu.getUser().getMobile())){
                    isflag = true;
                    intent.setClass(activity, ChangePwActivity.class);
                    intent.putExtra("phone", spu.getUser().getMobile());
                    intent.putExtra("fromsystemset", true);
                }else {
                    isflag = false;
                }

                break;
            case R.id.fankui_set_activity://意见反馈
                isflag = true;
                intent.setClass(activity, UserSuggestActivity.class);

                break;
            case R.id.about_set_activity:
                isflag = true;
                intent.setClass(activity, AboutActivity.class);
                break;
            case R.id.yszc_set_activity:  //隐私政策
                isflag = true;
                intent.setClass(activity, PublicWebviewActivity.class);
                intent.putExtra("url", "http://resource.example/files/app/h5/privacy.html");//隐私政策
                intent.putExtra("title", "隐私政策");
                break;
            case R.id.mianze_set_activity: //免责声明
                isflag = true;
                intent.setClass(activity, MianZeActivity.class);
                break;
            default:
                break;
        }

        if (isflag) {
            activity.startActivity(intent);
            // The transition animation runs only after a real activity start.
            AAnim.ActivityStartAnimation(activity);
        }

    }

    @OnClick(R.id.unlogin)
    public void UnLogin(View v) {

        // Each ShareSDK platform with a valid authorization gets SSO enabled and its account
        // removed, which signs out third-party logins.
        if (ShareSDK.getPlatformList() != null) {
            for (Platform pl : ShareSDK.getPlatformList()) {

                if (pl.isAuthValid()) {

                    pl.SSOSetting(true);
                    pl.removeAccount(true);
                }

            }
        }

        // Clears the stored user and removes the JPush alias, passing a sequence argument of 1.
        spu.setUser(null);
        JPushInterface.deleteAlias(activity, 1);

        Intent intent = new Intent();
        // A tap on the button (non-null view) broadcasts the action ending in .quit. A null view
        // broadcasts the one ending in .quit.login.
        if (v != null) {
            intent.setAction("com.hzpd.cms.quit");
        } else {
            intent.setAction("com.hzpd.cms.quit.login");
        }
        activity.sendBroadcast(intent);

        activity.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only when the account-destroy request returns result code 0x777. Any
        // other result leaves it open.
        if (requestCode == 0x111 && resultCode == 0x777) {
            finish();
        }
    }
}
