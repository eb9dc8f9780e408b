/*
 * Shows one news item from a serializable "floatbean" extra, either as a mini-program launch panel
 * or in a WebView, with a speech-synthesis play bar and a sleep timer. The page talks to native
 * code through methods exposed under "imagelistner". Most of those methods answer only while
 * isOwnPage holds, meaning the page is on the host of the item's address, which the WebView client
 * tracks in pageUrl. Work that must come back to the page is sent through onActivityResult, a
 * login broadcast receiver or the voice recorder, and each result is delivered by evaluating a
 * JavaScript function in the page. Timer ticks and play requests arrive on other threads, so they
 * are routed through the main-thread handler.
 */
package cn.com.zennotor.client.module.news.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.H5MirrorListener;
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.custorm.VoiceRecordUtils;
import cn.com.zennotor.client.model.H5ImageParam;
import cn.com.zennotor.client.model.H5Param;
import cn.com.zennotor.client.model.H5UidInfo;
import cn.com.zennotor.client.model.LocationBeanForH5;
import cn.com.zennotor.client.model.news.FloatBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.dialog.SelectPicDialog;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MiniProUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;

import com.brarizo.mobile.BfdAgent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class NewsH5HtmlActivityForFloatNotDevice extends MToolBarActivity implements ShareCompletListener, VoiceRecordUtils.VoiceRecordDialogListener, View.OnClickListener {

    /**
     * Request codes for activities started here; onActivityResult picks its branch by these
     * values, so each must stay distinct from the others, including REQUEST_CODE,
     * FILECHOOSER_RESULTCODE and REQUEST_SELECT_FILE below.
     */
    private static final int CAMERA_REQUEST_CODE = 0X1C3;
    private static final int CHOOSE_PHOTO = 0X1C4;
    private static final String TAG = "NewsHtmlActivity";
    public final static int REQUEST_CODE = 0X64;
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Single-file callback from the openFileChooser overloads; it is filled in onActivityResult
     * under FILECHOOSER_RESULTCODE or cleared with null on any cancel path.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-file callback from onShowFileChooser; every path that ends a chooser calls
     * onReceiveValue once and then nulls it, so a later chooser request starts from a clean state.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 741;
    /**
     * Only the camera permission; it is asked for both by the scan bridge call and by the "take
     * photo" row of the picture dialog.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,};
    @BindView(R.id.webview_id)
    WebView mywebview;

    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    @BindView(R.id.img_play_id)ImageView img_play_id;

    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    /**
     * A new Timer is created for each countdown; a cancelled Timer cannot be scheduled again, so
     * startTime replaces it rather than reusing it.
     */
    private Timer timer;
    private FloatBean floatBean;
    private String currenturl;
    private boolean flag = true;
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;
    @BindView(R.id.webview_root)
    LinearLayout webview_root;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout ll_newdetail_share;

    @BindView(R.id.minipro_root)
    RelativeLayout minipro_root;

    @BindView(R.id.minipro_iv)
    ImageView minipro_iv;

    @BindView(R.id.ll_bottom_id)LinearLayout ll_bottom_id;

    private VoiceRecordUtils voiceRecordUtils;

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_h5_forfloat;
    }

    /**
     * Asked for all together before recording starts; the RxPermissions callback receives a single
     * granted flag covering all three.
     */
    private String[] PERMISSIONSVOICE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Built on the thread that creates the activity, so its messages run on the main thread and
     * may touch views; 333 is a timer tick, 666 starts playback and 777 opens login when no user
     * is stored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the current count, then lowers it; the tick comes from a TimerTask
            // thread, which is why it is posted here and not handled in the task itself.
            if (333 == msg.what) {
                try {
                    tvTimeId.setText(remainingSeconds + "'");
                    remainingSeconds--;
                    // The bar closes on the tick after the one that shows 0'. For example, with 15
                    // chosen, ticks at 0, 1, ... 15 minutes show 15' down to 0', and the count
                    // reaches -1 on that last tick, so resetTimer runs.
                    if (remainingSeconds < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sent by the playContent bridge method, which runs off the main thread, so firstPlay
            // can change views safely from here.
            if (666 == msg.what) {
                try {
                    firstPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Opens login only if SPUtil still holds no user when the message is handled.
            if (777 == msg.what) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity((Activity) mContext);
                }
            }
        }
    };
    /**
     * Holds the count that is shown; startTime ticks once every 60000 ms, so each unit shown is
     * one minute, and the timer dialog overwrites this starting value.
     */
    int remainingSeconds = 60;
    /**
     * Decides whether the play button pauses or resumes; firstPlay sets it to true.
     */
    private boolean isPlay = false;

    /**
     * The order must match the switch in the speed dialog, where index 0 to 3 maps to these
     * labels.
     */
    private String[]items_double={"0.8X","1X","1.5X","2X"};
    /**
     * Index 3 here means no timer; the dialog's switch cancels the Timer for that choice instead
     * of starting one.
     */
    private String[]items_time={"5分钟后","15分钟后","30分钟后","不开启定时"};

    /**
     * Reads the item from the intent and chooses between the mini-program panel and the WebView.
     * The WebView branch must install both clients and bridges before setDataFromList loads the
     * item's address, so the first page already sees them.
     */
    @Override
    public void initData() {
        floatBean = (FloatBean) getIntent().getSerializableExtra("floatbean");
        // The share row is shown only when the item's share flag is exactly "1"; any other value,
        // including null, hides it.
        if ("1".equals(floatBean.getIsshare())) {
            ll_newdetail_share.setVisibility(View.VISIBLE);
        } else {
            ll_newdetail_share.setVisibility(View.GONE);
        }
        // An address carrying the mini-program scheme is never loaded into the WebView; the panel
        // is shown instead, and the minipro_enter click launches it again.
        if (floatBean != null && !TextUtils.isEmpty(floatBean.getNewsurl()) && floatBean.getNewsurl().contains("gxrbapp://wxminiapp")) {
            //小程序
            try {
                minipro_root.setVisibility(View.VISIBLE);
                webview_root.setVisibility(View.GONE);
                // Launches the mini program right away; the callback gets an image address to fill
                // the panel, with the default background shown while it loads or when it fails.
                MiniProUtils.gotoMiniPro(activity, floatBean.getNewsurl(), new MiniProUtils.ParseUrl() {
                    @Override
                    public void loadimg(String url) {
                        Glide.with(activity).load(url).dontAnimate().placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(minipro_iv);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            WebSettings webSettings = mywebview.getSettings();
            String ua = webSettings.getUserAgentString();
            // Appends the app marker and version name to the stock user agent so pages can tell
            // they are running inside this app.
            webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            // No cache plus disabled app cache makes every load fetch fresh content.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCacheEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP sub-resources such as
                // images; this API exists only from Lollipop on, hence the version check.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Lets page audio or video start without a tap, which the page's own play script
            // relies on.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // Exposes every @JavascriptInterface method of this activity to the page under this
            // name; the H5MirrorListener object is exposed separately under the second name.
            mywebview.addJavascriptInterface(this, "imagelistner");
            mywebview.addJavascriptInterface(new H5MirrorListener(activity), "native_zg_handle");
            mywebview.loadUrl("javascript:playNews()");

            //清除H5缓存
            ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));

            // An anonymous subclass that only calls super, so the MyWebViewClient behaviour below
            // stays unchanged.
            mywebview.setWebViewClient(new MyWebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            MyWebChromeClient client = new MyWebChromeClient();
            mywebview.setWebChromeClient(client);
            BfdAgent.setJSInterface(this, mywebview, client);

            // Must run after the clients are set; it also sets pageUrl, so bridge calls made
            // before onPageStarted already pass the host check.
            setDataFromList();

            // Long-pressing an image either saves an inline image straight to storage or falls
            // back to the picture dialog; returning false lets the WebView continue its own
            // long-press handling.
            mywebview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final WebView.HitTestResult result = mywebview.getHitTestResult();
                    if (result != null) {
                        int type = result.getType();
                        switch (type) {
                            case WebView.HitTestResult.IMAGE_TYPE:
                                LogUtils.e("long click result:" + result.getExtra());
                                //图片类型
                                try {
                                    // For an inline image the extra looks like
                                    // "data:image/png;base64,XXXX"; index 1 after splitting on ","
                                    // is the Base64 payload. A plain http address has no comma, so
                                    // the index throws, the catch swallows it and control falls
                                    // through to the dialog.
                                    byte[] b = Base64.decode(result.getExtra().split(",")[1], Base64.DEFAULT);
                                    if (null != b && b.length > 0) {
                                        SDFileHelper sdf = new SDFileHelper(App.getContext());
                                        // The name is prefixed with the current millisecond time
                                        // so repeated saves don't overwrite each other; the break
                                        // skips the dialog.
                                        sdf.savaFileToSD(System.currentTimeMillis() + "haibao.jpg", b);
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reached when the extra was not an inline image, or when it
                                // decoded to no bytes.
                                MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                                break;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });

        }
    }

    @Override
    public void complet(int code) {

    }

    /**
     * Records the starting address as pageUrl before loading it, so isOwnPage compares the item's
     * address against itself and passes until the first onPageStarted replaces it.
     */
    private void setDataFromList() {
        String url = floatBean.getNewsurl();
        pageUrl = url;
        mywebview.loadUrl(url);

    }



    /**
     * Swaps the window's fullscreen flags on each rotation, so landscape (entered by fullScreen
     * during video) hides the status bar and portrait shows it again.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Requests the orientation opposite to the current one; it is called both on entering and on
     * leaving the page's fullscreen video, so a portrait start goes to landscape and then comes
     * back.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            NewsH5HtmlActivityForFloatNotDevice.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换成横屏
            LogUtils.e("ToVmp:横屏");
        } else {
            NewsH5HtmlActivityForFloatNotDevice.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换成竖屏
            LogUtils.e("ToVmp:竖屏");
        }
    }

    /**
     * Handles the toolbar, play bar, share row and mini-program button; all of these views are
     * bound in setLayoutId's layout.
     */
    @OnClick({R.id.img_back,R.id.img_close_id,R.id.img_play_id, R.id.tv_double_id, R.id.tv_time_id,R.id.ll_newdetail_share,R.id.minipro_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back walks the WebView history first and closes the screen only when there is no
                // earlier page.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_share:
                ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, floatBean.getName(), floatBean.getDesc(), floatBean.getShareurl(), getResources().getString(R.string.shared_img), 1, 0);
                shareDialog.setOnShareCompletListener(this);
                shareDialog.show();
                break;
            case R.id.img_close_id:
                // mTts is created only in setParam, so this assumes firstPlay has run before the
                // close button can be pressed.
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);

                img_play_id.setImageResource(R.drawable.start);

                break;
            case R.id.tv_double_id:
            {
                // Each choice stores a speed value, then calls firstPlay, which rereads that value
                // through setParam.
                new AlertDialog.Builder(activity).setTitle("语速设置")
                        .setItems(items_double, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0:
                                        tvDoubleId.setText("0.8X");
                                        // The label maps to the synthesizer speed string: 0.8X
                                        // gives "40", 1X "50", 1.5X "75" and 2X "100", so 1X is
                                        // the middle of the speed range and 2X is twice it.
                                        spu.setSpeed("40");
                                        firstPlay();
                                        break;
                                    case 1:
                                        tvDoubleId.setText("1.0X");
                                        spu.setSpeed("50");

                                        firstPlay();
                                        break;
                                    case 2:
                                        tvDoubleId.setText("1.5X");
                                        spu.setSpeed("75");
                                        firstPlay();
                                        break;
                                    case 3:
                                        tvDoubleId.setText("2.0X");
                                        spu.setSpeed("100");
                                        firstPlay();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(true).show();
            }

                break;

            case R.id.tv_time_id: {
                // The chosen minutes are written to remainingSeconds, and startTime then posts a
                // tick every minute that counts them down.
                new AlertDialog.Builder(activity).setTitle("选择关闭时间")
                        .setItems(items_time, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int i) {

                                switch (i) {
                                    case 0:
                                        // Here startTime is called before the count is set, while
                                        // the other cases set it first; the first tick is
                                        // scheduled with no delay on another thread.
                                        tvTimeId.setText("5'");
                                        startTime();
                                        remainingSeconds = 5;
                                        break;
                                    case 1:
                                        tvTimeId.setText("15'");
                                        remainingSeconds = 15;
                                        startTime();
                                        break;
                                    case 2:
                                        tvTimeId.setText("30'");
                                        remainingSeconds = 30;
                                        startTime();
                                        break;
                                    case 3:
                                        tvTimeId.setText("定时");
                                        // Cancelling leaves the Timer object in place; resetTimer
                                        // later checks only for non-null, so it can still run its
                                        // clean-up steps on a cancelled timer.
                                        if (null != timer) {
                                            timer.cancel();// 停止计时
                                        }
                                        break;
                                    default:
                                        break;
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(true).show();
                LogUtils.i("5秒倒计时");
            }
            break;
            case R.id.img_play_id:
                // Toggles between pause and resume on the synthesizer; an animated GIF on the
                // button signals that playback is running.
                if (isPlay) {

                    img_play_id.setImageResource(R.drawable.start);
                    mTts.pauseSpeaking();
                    isPlay = false;
                } else {
                    Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
                    mTts.resumeSpeaking();
                    isPlay = true;
                }
                break;
            case R.id.minipro_enter:
                // Launches the mini program again with a null image callback, since the panel
                // image was already loaded in initData.
                if (floatBean != null && !TextUtils.isEmpty(floatBean.getNewsurl())) {
                    MiniProUtils.gotoMiniPro(activity, floatBean.getNewsurl(), null);
                }
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by VoiceRecordUtils when an upload finishes; the result is passed to the page through
     * assignVoiceUrl. evaluateJavascript needs KitKat, hence the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onSubmitSuccess(final String url) {
        if (activity != null && !activity.isFinishing() && mywebview != null) {
            mywebview.evaluateJavascript("assignVoiceUrl('" + url + "')", null);
        }
    }

    /**
     * Handles alerts, load progress, fullscreen video and file choosing for the page; the
     * file-choosing methods keep the page's callback in the activity fields so onActivityResult or
     * the picture dialog can answer it later.
     */
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Keeps the callback passed to onShowCustomView; onHideCustomView here does not use it.
         */
        WebChromeClient.CustomViewCallback mCallback;


        /**
         * Shows page alerts as a native dialog that cannot be cancelled, so the only way out is
         * OK, which confirms the JsResult; returning true tells the WebView the alert was handled
         * here.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new android.app.AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finalJsResult.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (null != newsdetails_wv_pb) {

                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(newProgress);
                // The bar is hidden once progress passes 95, so the last few percent never show;
                // the next load makes it visible again.
                if (newProgress > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Moves the page's fullscreen video view into flVideoContainer and hides the WebView;
         * onHideCustomView reverses both steps and empties the container.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            fullScreen();// 设置横竖屏
            mywebview.setVisibility(View.GONE);// 隐藏网页内容
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view); // 向容器里添加视频容器
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        /**
         * Calls fullScreen again, which flips the orientation back from the one set when the video
         * went fullscreen.
         */
        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            mywebview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();// 删除容器内容
            super.onHideCustomView();
        }

        /**
         * The openFileChooser overloads are the hidden entry points that WebViews before Lollipop
         * call, each taking a different number of arguments; all three answer through
         * mUploadMessage in the FILECHOOSER_RESULTCODE branch.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * Lollipop-and-later file chooser: image accept types open the picture dialog, while any
         * other type opens a generic chooser whose result comes back under REQUEST_SELECT_FILE.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {

            LogUtils.e("选择图片");
            // Stored before anything else so every later path, including the dialog's onClick, can
            // answer it.
            uploadMessage = filePathCallback;
            fileChooserParams.createIntent();
            try {
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    for (int r = 0; r < fileChooserParams.getAcceptTypes().length; r++) {
                        LogUtils.e("type" + r + ":" + fileChooserParams.getAcceptTypes()[r]);
                        if (fileChooserParams.getAcceptTypes()[r].contains("image") || ".jpg".equals(fileChooserParams.getAcceptTypes()[r]) || ".jpeg".equals(fileChooserParams.getAcceptTypes()[r])) {
                            //dialog有确认操作，直接显示在Activity里就好
                            dialog_select_pic = new SelectPicDialog(activity, R.style.location_style, NewsH5HtmlActivityForFloatNotDevice.this);
                            dialog_select_pic.setCancelable(false);
                            dialog_select_pic.show();
                            // Returning true means the app now owns filePathCallback and must call
                            // it, which the dialog's onClick and onActivityResult do.
                            return true;
                        }
                    }
                }
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // With no activity able to pick a file, the callback is dropped and false is
                // returned, so the WebView treats the request as not handled.
                uploadMessage = null;
                return false;
            }
            return true;
        }
    }

    /**
     * Keeps every navigation inside this WebView and records each new address as pageUrl, which
     * drives the isOwnPage check.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Loads the address in the same view and returns true, so links never leave for an
         * external browser; custom schemes are handed to loadUrl as well.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在这里采用WebView运行处理自己的逻辑
            view.loadUrl(url);
            return true;
        }

        /**
         * Logs the final address and the measured height after each page finishes loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            if (mywebview != null) {
                // A measure call with both specs set to 0 (UNSPECIFIED) asks the view for its
                // natural height; the value is only logged.
                mywebview.measure(0, 0);
                int measuredHeight = mywebview.getMeasuredHeight();
                LogUtils.e("webview height:" + measuredHeight);
            }

        }

        /**
         * Updating pageUrl on every start makes the bridge follow navigation, so a link to another
         * host makes isOwnPage false for that page.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageUrl = url;
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Any main-frame load error hides the whole WebView; nothing in this class makes it
         * visible again.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("webview-->finish3");
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            mywebview.setVisibility(View.GONE);
        }
    }


    /**
     * Stops speech and loads a blank page before closing, so audio from the synthesizer or the
     * page does not keep playing while the activity is torn down.
     */
    @Override
    public void finish() {
        if (mTts != null) {

            mTts.stopSpeaking();

        }
        if (null != mywebview) {
            mywebview.loadUrl("about:blank");
        }
        super.finish();
    }

    /**
     * Returns the stored location as JSON, or "{}" when the page is not on the item's host.
     */
    @JavascriptInterface
    public String getLocationH5() {
        if (!isOwnPage()) {
            return "{}";
        }
        LogUtils.e("getLocationH5 called");
        LocationBeanForH5 bean = new LocationBeanForH5();
        if (null != spu && !TextUtils.isEmpty(spu.getH5LocationInfo())) {
            // The stored text is split on commas into latitude, longitude and place name. For
            // example "a,b,c" fills all three fields, "a,b" leaves the place name unset, and an
            // empty stored value leaves the bean blank.
            String[] locationinfo = spu.getH5LocationInfo().split(",");
            if (locationinfo.length > 0) {
                bean.setLat(locationinfo[0]);
            }
            if (locationinfo.length > 1) {
                bean.setLng(locationinfo[1]);
            }
            if (locationinfo.length > 2) {
                bean.setLocation(locationinfo[2]);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(bean);

    }

    /**
     * Opens the share dialog with the page's image and the item's address; it runs on the bridge
     * thread, so the dialog is created through runOnUiThread.
     */
    @JavascriptInterface
    public void shareByHtml(String json) {
        H5ImageParam imagebean = new Gson().fromJson(json, H5ImageParam.class);
        if (imagebean != null) {
            Log.e("MyWebView", "分享: --------->");
            // Bridge methods run on a WebView background thread, and dialogs must be built on the
            // main thread, so the work is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, null, null, floatBean.getNewsurl(), imagebean.getImageUrl(), 1, 1);
                    shareDialog.setOnShareCompletListener(NewsH5HtmlActivityForFloatNotDevice.this);
                    shareDialog.show();
                }
            });
        }
    }

    /**
     * Hands a non-empty address to the system through ACTION_VIEW; an empty one shows a toast
     * instead.
     */
    @JavascriptInterface
    public void openLink(String url) {
        if (!isOwnPage()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NewsH5HtmlActivityForFloatNotDevice.this, "链接打开失败", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.e("链接获取失败 切为空 ----->");
        } else {
            // Uses the plain action string, which equals Intent.ACTION_VIEW; the chosen handler
            // depends on the address's scheme.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Written by WebViewClient callbacks on the main thread and read by bridge methods on a
     * WebView background thread; volatile makes each new value visible to the bridge.
     */
    private volatile String pageUrl;

    /** True while the page shown is on the host of the address the screen was opened with. */
    private boolean isOwnPage() {
        // Compares pageUrl against the item's original address; floatBean must be set, which
        // initData does before any page loads.
        return StringUtils.isSameHost(pageUrl, floatBean.getNewsurl());
    }

    /** Registers the login broadcast's receiver once; the bridge answers the page when it arrives. */
    private void registerLoginReceiver() {
        // The null check keeps repeated login prompts from registering the receiver more than
        // once; onDestroy unregisters it.
        if (loginReceiver == null) {
            loginReceiver = new LoginSuccessBR();
            activity.registerReceiver(loginReceiver, new IntentFilter("com.hzpd.cms.user"));
        }
    }

    /**
     * Returns the user id and device id as JSON; the id is AES-encrypted when needSign is 1. It
     * returns "" off-host, for an unreadable argument or while login is pending, and null if any
     * later step throws.
     */
    @JavascriptInterface
    public String getUserInfo(String json) {
        if (!isOwnPage()) {
            return "";
        }
        H5Param h5Param = new Gson().fromJson(json, H5Param.class);
        if (h5Param == null) {
            Log.e(TAG, "getUserInfo: ------->参数获取失败" + json);
            // An unreadable argument gets the empty result (it went on to a NullPointerException).
            return "";
        }
        try {
            String result = "";
            // With no stored user, login opens and the argument is saved, so LoginSuccessBR can
            // answer the page after a successful login through assignUserInfo.
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                loginParamJson = json;
                registerLoginReceiver();
            } else {
                String uId = spu.getUser().getUid();
                String deviceId = DeviceUtils.getMyUUID(this);
                //需要加密
                String aesUId = AESUtil.encrypt(AESUtil.key, uId.trim());
                H5UidInfo h5UidInfo;
                // needSign must be numeric text; "1" selects the encrypted id, any other number
                // the plain id, and non-numeric text throws into the catch below.
                if (Integer.parseInt(h5Param.getNeedSign()) == 1) {
                    h5UidInfo = new H5UidInfo(aesUId, deviceId);
                } else {
                    //默认不需要加密
                    h5UidInfo = new H5UidInfo(uId, deviceId);
                }
                Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(h5UidInfo));
                result = new Gson().toJson(h5UidInfo);
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, "getUserInfo: ----->" + e.getMessage(), e);
        }
        // Reached only from the catch, for example when parseInt fails, so the page receives null
        // rather than "".
        return null;
    }

    /**
     * Returns the whole user record as JSON, encrypted when needSign is 1, or "" when off-host,
     * when the argument can't be parsed, or when no user is stored; in that last case it also
     * starts the login flow.
     */
    @JavascriptInterface
    public String getMultiUserInfo(String json) {
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param paramBean = new Gson().fromJson(json, H5Param.class);
        if (paramBean == null) {
            Log.e(TAG, "getMultiUserInfo: ----->参数获取失败" + json);
        } else {
            LogUtils.e("getMultiUserInfo called");
            // Fetches the SPUtil instance if the field is still null, since this method also runs
            // from LoginSuccessBR.
            if (spu == null) {
                spu = SPUtil.getInstance();
            }
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                loginParamJson = json;
                registerLoginReceiver();
            } else {
                result = encryptUserInfo(paramBean);
            }
        }
        return result;
    }

    /**
     * Adds the device id to the stored user bean, then serialises it. A needSign other than 1
     * gives the bean's JSON, while 1 gives the AES text wrapped as a JSON string.
     */
    private String encryptUserInfo(H5Param paramBean) {
        String result;
        Gson gson = new Gson();
        UserBean userBean = spu.getUser();
        // Sets the device on the object returned by spu.getUser(), so the serialised result always
        // carries the current device id.
        userBean.setDevice(DeviceUtils.getMyUUID(this));
        if (Integer.parseInt(paramBean.getNeedSign()) == 1) {
            String jsonUser = gson.toJson(userBean);
            // Serialising a String with Gson adds quotes and escapes: encrypted text abc becomes
            // "abc" with the quotes included, so the page receives a JSON string literal.
            result = gson.toJson(AESUtil.encrypt(AESUtil.key, jsonUser));
        } else {
            result = gson.toJson(userBean);
        }
        return result;
    }

    /**
     * Same output as getMultiUserInfo, but with no login prompt: without a stored user it simply
     * returns "".
     */
    @JavascriptInterface
    public String getUserInfoWithOutLogin(String json) {
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param paramBean = new Gson().fromJson(json, H5Param.class);
        if (paramBean == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + json);
        } else {
            if (spu.getUser() != null) {
                result = encryptUserInfo(paramBean);
            }
        }
        return result;
    }

    /**
     * Runs on the main thread when login succeeds, so it can call evaluateJavascript directly; it
     * rebuilds the answer from the argument saved when login was started.
     */
    public class LoginSuccessBR extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hzpd.cms.user")) {
                if (null != mywebview) {
                    // getMultiUserInfo repeats the host check, so if the page has moved to another
                    // host meanwhile, the page receives an empty string.
                    mywebview.evaluateJavascript("assignUserInfo('" + getMultiUserInfo(loginParamJson) + "')", null);
                }
            }
        }
    }

    /**
     * Created and registered only by registerLoginReceiver, so a non-null value means it is
     * registered and must be unregistered.
     */
    LoginSuccessBR loginReceiver;
    /**
     * The last argument given to a user-info call that triggered login; a later prompt overwrites
     * it.
     */
    String loginParamJson;

    /**
     * Starts the scan flow only for pages on the item's host; the result returns to the page
     * through assignValue.
     */
    @JavascriptInterface
    public void openScanActivity() {
        if (!isOwnPage()) {
            return;
        }
        checkPermission();
    }

    /**
     * Opens the scanner only after camera permission is granted; the scanner's result arrives
     * under REQUEST_CODE in onActivityResult.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        rxPermissions.request(PERMISSIONS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                LogUtils.i("granted-->" + granted);
                if (!granted) {
                    TUtils.toast("缺少照相权限");
                } else {
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Routes each returned result by request code; every file branch answers the page's stored
     * callback once and then nulls it, so the next chooser starts clean.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE)
        {

            // A cancelled or failed pick answers both callbacks with null and clears them, so the
            // delivery step below finds nothing left to send.
            if (resultCode != RESULT_OK) {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            // With RESULT_OK, the single picked Uri (or null if the intent is missing) goes to the
            // legacy callback.
            if (null != mUploadMessage) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (resultCode != RESULT_OK) {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (null != uploadMessage) {
                // parseResult returns null unless resultCode is RESULT_OK, so after the cancel
                // block has already answered, this step is skipped because uploadMessage is null.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE) {
            LogUtils.i("requestCode-->" + requestCode);
            LogUtils.i("resultCode-->" + resultCode);
            if (data != null) {
                // 处理扫描结果
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The scanner places its decoded text under "extra_string"; a missing bundle,
                    // null text or empty text leaves the page untouched.
                    final String result = bundle.getString("extra_string");
                    LogUtils.e("url:" + result);
                    // JSONObject.quote turns the scan text into a JS string literal, so a result
                    // like say "hi" becomes "say \"hi\"" with quotes and escapes, and quotes in
                    // the text can't end the call early.
                    if (null != mywebview && !TextUtils.isEmpty(result)) {
                        // 扫描内容作为 JS 字符串字面量传入
                        mywebview.evaluateJavascript("assignValue(" + JSONObject.quote(result) + ")", null);
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {//拍照
            // Photos taken through Album also report results through its own onResult and onCancel
            // callbacks in onClick; this branch reads a result intent under the same code when one
            // arrives here.
            if (resultCode != RESULT_OK) {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (data != null) {
                // Only the first path in the list is sent to the page, as a file Uri.
                ArrayList<String> mImageList = Durban.parseResult(data);
                if (mImageList.size() > 0) {
                    String imgurl = mImageList.get(0);
                    if (null != uploadMessage) {
                        uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(imgurl))});
                        uploadMessage = null;
                    }
                }
            }
        } else if (requestCode == CHOOSE_PHOTO) {//选择相册图片
            if (resultCode != RESULT_OK) {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            // The gallery result goes through parseResult, which turns the intent's single Uri
            // into a one-element array.
            if (resultCode == RESULT_OK) {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    uploadMessage = null;
                }
            }
        }
    }

    /**
     * Starts recording after the voice permissions are granted; the page is told the recorder
     * state through recordState.
     */
    @JavascriptInterface
    public void openVoiceDialog() {
        if (!isOwnPage()) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            checkVoicePermission();
        }
    }

    /**
     * Tells the page state '0', then stops and drops the recorder; does nothing if no recorder
     * exists.
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void closeVoiceDialog() {
        if (activity != null && !activity.isFinishing() && mywebview != null && voiceRecordUtils != null) {
            // Posted to the WebView because evaluateJavascript must run on the main thread, and
            // bridge calls arrive on a background thread.
            mywebview.post(new Runnable() {
                public void run() {
                    mywebview.evaluateJavascript("recordState('0')", null);
                }
            });
            voiceRecordUtils.stopRecord();
            voiceRecordUtils = null;
        }
    }


    /**
     * finish loads about:blank into the WebView, which must happen on the main thread, so closing
     * is posted there.
     */
    @JavascriptInterface
    public void closeH5() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    /**
     * Requests storage, phone-state and microphone together; denial offers a shortcut to settings,
     * and a grant replaces any existing recorder with a new one before recording.
     */
    public void checkVoicePermission() {
        RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        rxPermissions.request(PERMISSIONSVOICE).subscribe(new Action1<Boolean>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void call(Boolean granted) {
                LogUtils.i("granted-->" + granted);
                if (!granted) {
                    // The positive button leads to getAppDetailSettingIntent; the negative one
                    // only closes the dialog.
                    new android.app.AlertDialog.Builder(activity).setTitle("您拒绝了我们必要的一些权限，请在权限中授权！")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getAppDetailSettingIntent(activity);
                        }
                    }).show();
                } else {
                    // Any previous recorder is destroyed first, so only one VoiceRecordUtils
                    // exists at a time.
                    if (null != voiceRecordUtils) {
                        voiceRecordUtils.destroy();
                        voiceRecordUtils = null;
                    }
                    voiceRecordUtils = new VoiceRecordUtils(activity);
                    voiceRecordUtils.setDialogListener(NewsH5HtmlActivityForFloatNotDevice.this);
                    if (null != mywebview) {
                        // State '1' tells the page that recording is starting; post keeps
                        // evaluateJavascript on the main thread.
                        mywebview.post(new Runnable() {
                            public void run() {
                                mywebview.evaluateJavascript("recordState('1')", null);
                            }
                        });

                    }
                    // The activity is the dialog listener, so a finished upload comes back through
                    // onSubmitSuccess.
                    voiceRecordUtils.startRecordorReStart();
                }
            }
        });

    }

    /**
     * Tries two package-specific launch intents in order and opens the first one installed; when
     * neither is present, it opens the standard app-details settings screen for this app.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent;
        intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (null != intent) {
            context.startActivity(intent);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (null != intent) {
                context.startActivity(intent);
            } else {
                // NEW_TASK is added here although an activity context is used; the data Uri names
                // this app's package so the settings screen opens on its page.
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }

    //图片列表形式,此处支持查看
    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        if (!isOwnPage()) {
            return;
        }

        // Builds the image list from the comma-separated string and finds the index of the tapped
        // image; all images go to Album_Activity with that starting position.
        ArrayList<String> list = new ArrayList<>();
        String[] temp = allImg.split(",");
        int position = 0;
        // position ends as the index of the last match, or 0 if none matches. For example, "b" in
        // "a,b,c" gives 1, and "b" in "b,a,b" gives 2.
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            list.add(img);
            LogUtils.e("img----" + img);
            if (img.equals(curentImg)) {
                position = i;
            }
        }


        // The "from" value tells the viewer where it was opened from; "imags" carries the list
        // under that exact key.
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        intent.setClass(this, Album_Activity.class);
        startActivity(intent);
    }


    /**
     * Sends 666 to the handler so firstPlay runs on the main thread; no host check is made here.
     */
    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        handler.sendEmptyMessage(666);


    }

    /**
     * Cancels the timer, resets the label, stops speech and hides the play bar; if no timer was
     * ever created it does nothing at all.
     */
    private void resetTimer() {
        if (null != timer) {
            timer.cancel();
            tvTimeId.setText("定时");
            mTts.stopSpeaking();
            ll_bottom_id.setVisibility(View.GONE);
        }
    }

    // 语音合成对象
    private SpeechSynthesizer mTts;

    // 默认云端发音人
    private String voicer = "xiaoyan";

    private String mEngineType = "cloud";

    private int selectedNum = 0;

    //倒计时
    private void startTime(){
        //实现每隔一段时间更新一下按钮上的文字
        //先终止上一个定时器
        if (timer != null) {
            // Cancelling the old timer first keeps two countdowns from ticking the same shared
            // count.
            timer.cancel();
        }
        timer = new Timer();
        //创建定时器任务
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Scheduled with a delay of 0 and a period of 60000 ms, so the first tick comes at
                // once and the next ones come one minute apart.
                handler.sendEmptyMessage(333);
            }
        };
        //开启定时任务
        timer.schedule(tt, 0, 60000);
    }

    public void playMusic() {

    }


    /**
     * When completion reports no error, speech is stopped and the play bar hidden; the other
     * callbacks only log or do nothing.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "onSpeakBegin:开始播放 ", null);
        }

        @Override
        public void onSpeakPaused() {
            Log.e(TAG, "onSpeakBegin:暂停播放 ", null);
        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "onSpeakBegin:继续播放 ", null);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Shows the play bar and marks playback as running before configuring the synthesizer, so the
     * play button's next tap pauses.
     */
    public void firstPlay(){
        LogUtils.i("play-->2");
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        setParam();
        playMusic();
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        if (mTts != null) {
            // Clearing all parameters first keeps values from an earlier call, such as an old
            // speed, from carrying over.
            mTts.setParameter("params", null);
        } else {
            // 初始化合成对象
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        }

        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // The speed comes from the value saved by the speed dialog, for example "75" for 1.5X;
            // pitch and volume are fixed at "50".
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", spu.getSpeed());
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "wav");

        // Saves the synthesized audio as WAV under the external storage root, which needs the
        // WRITE_EXTERNAL_STORAGE permission.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }



    /**
     * Releases the recorder, WebView, login receiver and timer in that order before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
        }
        if (mywebview != null) {
            mywebview.destroy();
        }
        if (loginReceiver != null) {
            activity.unregisterReceiver(loginReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        // Drops tick messages already queued, so a late 333 does not update views after the
        // activity is gone.
        handler.removeMessages(333);
        super.onDestroy();
    }

    /**
     * Destroys the recorder and tells the page state '2'; with no recorder it sends nothing.
     */
    @JavascriptInterface
    public void destroyVoice() {
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
            if (mywebview != null) {
                mywebview.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void run() {
                        mywebview.evaluateJavascript("recordState('2')", null);
                    }
                });

            }
        }
    }

    /**
     * Click handler for the picture dialog built in onShowFileChooser; each row either starts a
     * picker whose result answers uploadMessage or answers it with null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                //拍照
                RxPermissions rxPermissions = RxPermissions.getInstance(activity);
                // The dialog stays open until the camera permission is granted; denial only shows
                // a toast and keeps the callback waiting.
                rxPermissions.request(PERMISSIONS).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                        } else {
                            dialog_select_pic.dismiss();
                            // Album delivers the taken photo's path to onResult directly, which
                            // answers the page with a one-element file Uri array.
                            Album.camera(activity).image().requestCode(CAMERA_REQUEST_CODE).onResult(new Action<String>() {
                                @Override
                                public void onAction(int requestCode, @NonNull String result) {
                                    LogUtils.e("string--" + result);
                                    if (null != uploadMessage) {
                                        uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(result))});
                                        uploadMessage = null;
                                    }
                                }
                            }).onCancel(new Action<String>() {
                                // Cancelling the camera answers both callbacks with null, so the
                                // page's file input is released.
                                @Override
                                public void onAction(int requestCode, @NonNull String result) {
                                    if (null != uploadMessage) {
                                        uploadMessage.onReceiveValue(null);
                                        uploadMessage = null;
                                    }
                                    if (null != mUploadMessage) {
                                        mUploadMessage.onReceiveValue(null);
                                        mUploadMessage = null;
                                    }
                                    TUtils.toast("取消");
                                }
                            }).start();
                        }
                    }
                });
                break;
            case R.id.tv_2:
                //从相册选择
                dialog_select_pic.dismiss();
                // Only image types are offered; the result returns under CHOOSE_PHOTO.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PHOTO);
                break;
            case R.id.tv_3:
                //选择文件
                dialog_select_pic.dismiss();

                // Any file type is offered; the result returns under REQUEST_SELECT_FILE, the same
                // branch as a non-image chooser.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_SELECT_FILE);
                break;
            case R.id.cancel:
                // The cancel row answers both callbacks with null before dismissing, so the page
                // is never left waiting on an unanswered chooser.
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                dialog_select_pic.dismiss();
                break;
        }
    }

    /**
     * Created anew in each image-type onShowFileChooser call; onClick dismisses it, so a row click
     * must come after that call.
     */
    private SelectPicDialog dialog_select_pic;
}
