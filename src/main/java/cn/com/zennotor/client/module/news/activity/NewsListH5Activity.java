/*
 * Shows an H5 news page in a WebView and registers this activity with it as a JavaScript bridge
 * named "imagelistner", next to a second bridge object from H5MirrorListener. initData sets up the
 * WebView, loads the "url" extra and calls the page's playNews() after each page finishes.
 * MyWebViewClient intercepts every navigation: links containing "cloudgx" are searched for a news
 * id, and a numeric id is looked up with newsDetail and opened natively; other links load in place
 * or open a new copy of this screen. pageUrl follows each page start, and isOwnPage compares it
 * with the launch url; most bridge methods check it first. Bridge methods answer the page through
 * evaluateJavascript calls, and a login receiver replays a saved user-info request once a login
 * broadcast arrives.
 */
package cn.com.zennotor.client.module.news.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.H5MirrorListener;
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.custorm.VoiceRecordUtils;
import cn.com.zennotor.client.model.H5ImageParam;
import cn.com.zennotor.client.model.H5Param;
import cn.com.zennotor.client.model.H5UidInfo;
import cn.com.zennotor.client.model.LocationBeanForH5;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;

import com.brarizo.mobile.BfdAgent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsListH5Activity extends MToolBarActivity implements VoiceRecordUtils.VoiceRecordDialogListener,ShareCompletListener {
    /**
     * Request code for the scanner screen started in checkPermission; onActivityResult acts only
     * on results carrying this code.
     */
    public static final int REQUEST_CODE = 100;
    private static final String TAG = "NewsHtmlActivity";
    /**
     * Camera permission requested before the scanner opens.
     */
    private static final String[] PERMISSIONS = { Manifest.permission.CAMERA };
    @BindView(R.id.webview_id)
    WebView mywebview;                                           // H5界面
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;                         // H5界面加载进度条
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;                                // 视频全屏容器
    /**
     * Stays null until registerLoginReceiver creates it, so onDestroy unregisters only a receiver
     * that was actually registered.
     */
    LoginSuccessBR br;                                              // 广播
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;                                           // 内容标题
    @BindView(R.id.tv_time_id)                                    // 已过时间
            TextView tvTimeId;
    @BindView(R.id.tv_double_id)                                // 第几会
            TextView tvDoubleId;
    @BindView(R.id.img_play_id)                                 // 播放按钮
            ImageView img_play_id;
    @BindView(R.id.ll_bottom_id)                                 // 底部控件
            LinearLayout ll_bottom_id;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;

    private VoiceRecordUtils voiceRecordUtils;
    /**
     * Launch URL from the intent. It is the host reference for isOwnPage and the link that
     * shareByHtml shares.
     */
    private String url="";
    /**
     * paramJson of the last user-info request made while logged out; LoginSuccessBR passes it back
     * to getMultiUserInfo after login.
     */
    private String userInfoParam = "";
    /**
     * Written in onPageStarted on the UI thread and read by bridge methods, which WebView runs on
     * its own background thread; volatile makes the latest write visible there.
     */
    private volatile String pageUrl;

    /**
     * All three must be granted before recording starts in checkVoicePermission.
     */
    private String[] PERMISSIONSVOICE={
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_newslist_h5;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        //数据初始化
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends "; gxrbapp/" plus App.getVerName to the default user agent, so every request
        // from this page carries the app version.
        webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        // 启动DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //是否支持缩放
        webSettings.setSupportZoom(true);

        //是否使用内置的缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        (webSettings).setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 新页面适应屏幕
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);

        // 支持多媒体播放，不然看不了视频等
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 加载JS监听
        mywebview.addJavascriptInterface(this, "imagelistner");
        // A second bridge under another name; its methods are in H5MirrorListener and do not go
        // through isOwnPage here.
        mywebview.addJavascriptInterface(new H5MirrorListener(activity),"native_zg_handle");
        // Empties the app cache directory and Glide's photo cache before the first load, so each
        // opening of this screen starts without cached files.
        ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));
        // Set before loading so isOwnPage already holds for bridge calls that come before the
        // first onPageStarted.
        pageUrl = url;
        mywebview.loadUrl(url);
        // The anonymous subclass keeps MyWebViewClient's URL handling; its onPageFinished first
        // runs the parent's logging and measuring, then calls playNews() on whatever page just
        // finished.
        mywebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:playNews()");          // 调用页面的 playNews()
            }

        });
        // 覆盖加载的Chrome
        MyWebChromeClient client = new MyWebChromeClient();
        // The same client instance is passed to BfdAgent below, so both use one WebChromeClient.
        mywebview.setWebChromeClient(client);
        //统计 SDK 的 JS 接口配置
        BfdAgent.setJSInterface(this, mywebview, client);
        /**
         * 长按图片保存
         */
        mywebview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Only an image hit does anything: getExtra then holds the image URL, which goes
                // to the save dialog.
                final WebView.HitTestResult result = mywebview.getHitTestResult();
                if (result != null) {
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                            LogUtils.e("long click result:" + result.getExtra());
                            MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                            break;
                    }

                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // long-press handling still runs.
                return false;
            }
        });
    }

    // The bridge serves only pages on the host the screen was opened with.
    private boolean isOwnPage() {
        // Because pageUrl changes on every page start, the answer follows navigation: after the
        // page moves to another host, the guarded bridge methods return early or give empty
        // results.
        return StringUtils.isSameHost(pageUrl, url);
    }

    /**
     * Called by VoiceRecordUtils once a recording has been submitted; the URL is handed to the
     * page's assignVoiceUrl inside single quotes, and only while the activity is still alive.
     */
    @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onSubmitSuccess(String url) {
            if (activity != null && !activity.isFinishing() && mywebview != null) {
                mywebview.evaluateJavascript("assignVoiceUrl('" + url + "')", null);
            }
        }


    @Override
    public void complet(int type) {

    }

    /**
     * Resolves a news id that was cut out of a link into a native news screen: the request runs on
     * the io scheduler, and the result is handled on the main thread.
     */
    private void getNewsDetailsInOverride(final String currentnid) {
        LogUtils.i("nid-->" + currentnid);
        Map<String, String> map = new HashMap<String, String>();
        // The uid parameter is left out when no user is logged in; nid and device are always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", currentnid);
        map.put("device", DeviceUtils.getMyUUID(this));
        // Responses whose code is not the string "200" are dropped by the filter and nothing is
        // opened; errors are only logged.
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity detailEntity) {
                        LogUtils.i("detail-->" + detailEntity.code);
                        if ("200".equals(detailEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsDetailEntity>() {
            @Override
            public void call(NewsDetailEntity newsDetailEntity) {
                // Copies the six fields MyActivitymanager needs, then opens the item with type
                // "newsitem" and its tid and rvalue.
                NewsBean nb = new NewsBean();
                nb.setNid(newsDetailEntity.data.getNid());
                nb.setRtype(newsDetailEntity.data.getRtype());
                nb.setNewsurl(newsDetailEntity.data.getNewsurl());
                nb.setTid(newsDetailEntity.data.getTid());
                nb.setRvalue(newsDetailEntity.data.getRvalue());
                nb.setVoteflag(newsDetailEntity.data.getVoteflag());
                MyActivitymanager.pushActivity(activity, nb, nb.getTid(), "newsitem", nb.getRvalue());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("detail-->throwable-->" + throwable);
            }
        });
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Holds the callback the WebView hands over when a video enters full screen.
         */
        WebChromeClient.CustomViewCallback mCallback;

    /**
     * 重写父类的方法：用于弹出对话框
     *
     * @param view
     * @param url
     * @param message
     * @param result
     * @return
     */
    @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {//重写此方法用于弹出对话框

            // Alerts are shown as a native dialog that cannot be cancelled, so the page's alert()
            // call waits until OK confirms the JsResult.
            final JsResult finalJsResult = result;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            // Returning true tells the WebView the alert is handled here, so it shows no dialog of
            // its own.
            return true;
        }

        /**
         * 重写父类的方法：实现加载中进度条的变化效果
         *
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each update shows the bar again, so it reappears when a new load reports low
            // progress.
            if (newsdetails_wv_pb != null) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(newProgress);
                // Example: progress 96 hides the bar, while 95 leaves it showing at 95.
                if (newProgress > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Moves the page's full-screen video view into flVideoContainer and hides the WebView;
         * fullScreen flips the orientation, for example from portrait to landscape.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");

            fullScreen();
            mywebview.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        /**
         * Undoes onShowCustomView; calling fullScreen again flips the orientation back, so
         * portrait to landscape on entry returns to portrait here.
         */
        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            mywebview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Always returns true, so the WebView never loads a link by itself: in-place loads happen
         * through the explicit view.loadUrl calls, and a link with a numeric id opens natively
         * without loading.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Filled by at most one of three patterns, tried in order: "/id.html", then "nid/",
            // then "sid/"; a later pattern is tried only while jumpnid is still empty.
            String jumpnid = "";                                                             // 跳转的nid
            if (url.contains("cloudgx")) {                                                   // 判断是否为新媒栏目的
                // 带有.html
                if (url.contains(".html")) {
                    try {
                        // Example: ".../cloudgx/a/12345.html" gives "12345". If the last "/" comes
                        // after ".html", substring throws; the catch leaves jumpnid empty and the
                        // next patterns are tried.
                        int startIndex = url.lastIndexOf("/") + 1;
                        int endIndex = url.lastIndexOf(".html");
                        jumpnid = url.substring(startIndex, endIndex);                  // 截取 /nid.html 中的 nid
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 不带有html
                if (TextUtils.isEmpty(jumpnid) && url.contains("nid/")) {
                    // Everything after the last "nid/" is kept, query included: "nid/12?a=1" gives
                    // "12?a=1", which fails the digit check and loads in place.
                    int index = url.lastIndexOf("nid/") + "nid/".length();   // nid/
                    jumpnid = url.substring(index);                               // 截取 nid/ 中的nid
                }
                if (TextUtils.isEmpty(jumpnid) && url.contains("sid/")) {
                    int index = url.lastIndexOf("sid/") + "sid/".length();   // sid/
                    jumpnid = url.substring(index);                               // 截取 sid/ 中的nid
                }
                // Without an id, a "tid/" link on the launch host opens a new copy of this
                // activity with that link as its url; any other link loads in this WebView.
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("tid/") && isOwnPage()) {
                        Intent intent = new Intent(activity, NewsListH5Activity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }

                } else {
                    // 是否有nid
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Only http or https links whose id is all digits are opened natively; for
                        // example "sid/abc" loads in place.
                        if (TextUtils.isDigitsOnly(jumpnid)) {                              // 是否为数字
                            getNewsDetailsInOverride(jumpnid);
                        } else {
                            view.loadUrl(url);
                        }

                    } else {
                        view.loadUrl(url);
                    }
                }
            } else {
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            super.onPageFinished(view, url);
            if (mywebview != null) {
                // Measures with both specs set to zero (unspecified); the resulting height is only
                // logged.
                mywebview.measure(0, 0);
                int measuredHeight = mywebview.getMeasuredHeight();
                LogUtils.e("webview height:" + measuredHeight);

            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated at page start, before the new page's scripts run, so isOwnPage already
            // judges the new host.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // On this error callback the whole WebView is hidden; in this class only
            // onHideCustomView sets it visible again.
            mywebview.setVisibility(View.GONE);

        }
    }



    /**
     * Keeps the window flags in step with orientation: landscape gets full screen, portrait is
     * forced out of it. Each branch clears the opposite flag first, so both are never set at once.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:  // 横屏
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:  // 竖屏
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Flips the requested orientation whatever the current one is; the resulting configuration
     * change sets the window flags in onConfigurationChanged.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.e("ToVmp:横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.e("ToVmp:竖屏");
        }
    }

    @OnClick({R.id.img_back, R.id.img_play_id, R.id.tv_title_id, R.id.tv_time_id, R.id.tv_double_id, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:                                 // 返回
                if (mywebview != null) {
                    // Back steps through the WebView's history first; the activity finishes only
                    // when there is no earlier page.
                    if (mywebview.canGoBack()) {
                        mywebview.goBack();
                        return;
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        if (mywebview != null) {
            // Loads about:blank, so the current page is unloaded before the activity closes.
            mywebview.loadUrl("about:blank");
        }
        super.finish();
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
     * Bridge entry for recording; after the host check it only goes ahead while the activity is
     * not finishing, and the permission check then starts the recorder.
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


    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void closeVoiceDialog() {
        if (activity != null && !activity.isFinishing() && mywebview != null && voiceRecordUtils != null) {
            // Bridge methods run off the UI thread, so the script call is posted to the WebView.
            // recordState uses '1' for started, '0' for closed and '2' for destroyed.
            mywebview.post(new Runnable() {
                @Override
                public void run() {
                    mywebview.evaluateJavascript("recordState('0')", null);

                }
            });
            // Stops the recorder, then drops it, so a later openVoiceDialog builds a new one.
            voiceRecordUtils.stopRecord();
            voiceRecordUtils=null;
        }
    }
    /**
     * RxPermissions emits one Boolean for the whole request, true only if all three permissions
     * are granted; denial offers a dialog that can open the settings.
     */
    public void checkVoicePermission() {
        RxPermissions.getInstance(activity)
                .request(PERMISSIONSVOICE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            new AlertDialog.Builder(activity).setTitle("您拒绝了我们必要的一些权限，请在权限中授权！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                }
                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    getAppDetailSettingIntent(activity);
                                }
                            }).show();
                        } else {
                            // Any earlier recorder is destroyed first, so at most one
                            // VoiceRecordUtils is held at a time.
                            if(voiceRecordUtils!=null){
                                voiceRecordUtils.destroy();
                                voiceRecordUtils=null;
                            }
                            voiceRecordUtils=new VoiceRecordUtils(activity);
                            voiceRecordUtils.setDialogListener(NewsListH5Activity.this);
                            if (mywebview != null) {
                                mywebview.post(new Runnable() {
                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                    @Override
                                    public void run() {
                                        mywebview.evaluateJavascript("recordState('1')", null);
                                    }
                                });
                            }
                            // Recording starts right after the recordState('1') call is queued, so
                            // the page is told before the script runs on the UI thread.
                            voiceRecordUtils.startRecordorReStart();
                        }
                    }
                });
    }
    /**
     * Tries the launch intents of two package names in order and starts the first one found; if
     * neither is installed, it opens the system details page for this app.
     */
    private void getAppDetailSettingIntent(Context context) {
        // vivo 点击设置图标
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (appIntent != null) {
            context.startActivity(appIntent);
        } else {
            appIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (appIntent != null) {
                context.startActivity(appIntent);
            } else {
                // The data URI has the form "package:" plus this app's package name, which selects
                // this app in ACTION_APPLICATION_DETAILS_SETTINGS.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }


    }

    /**
     * Bridge entry for the QR scanner; pages on other hosts get nothing, and the camera check
     * decides whether the scanner opens.
     */
    @JavascriptInterface
    /**
     * 打开二维码扫描界面
     */
    public void openScanActivity() {
        if (!isOwnPage()) {
            return;
        }
        checkPermission();
    }

    /**
     * 检查是否有相应权限
     */
    private void checkPermission() {
        // Granted opens CaptureActivity for a result with REQUEST_CODE; denied only shows a toast.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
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
     * Passes a non-empty scan result from the "extra_string" extra to the page's assignValue;
     * missing data, a missing bundle or an empty string does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    /**
     * 二维码扫描结果返回
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            LogUtils.i("requestCode-->" + requestCode);
            LogUtils.i("resultCode-->" + resultCode);
            if (data != null) {
                LogUtils.i("data-->" + data);
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // 显示扫描到的内容
                    String result = bundle.getString("extra_string");
                    LogUtils.e("url:" + result);
                    if (mywebview != null) {
                        if (!TextUtils.isEmpty(result)) {
                            // 扫描内容作为 JS 字符串字面量传入，避免注入
                            mywebview.evaluateJavascript("assignValue(" + JSONObject.quote(result) + ")", null);

                        }
                    }
                }
            }
            return;
        }

    }

    /**
     * 打开图片：供js调用：
     *
     * @param curentImg
     * @param allImg
     */
    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        // position is the index of the last entry equal to curentImg, or 0 if none matches.
        // Example: "a,b,c" with "b" gives 1; "a,b,b" with "b" gives 2.
        int position = 0;
        ArrayList<String> list = new ArrayList<String>();
        String[] temp = allImg.split(",");
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            list.add(img);
            LogUtils.e("img----" + img);
            if (img.equals(curentImg)) {
                position = i;
            }
        }

        // Album_Activity receives the whole list under "imags", the start index under "position"
        // and "news" under "from".
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        intent.setClass(this, Album_Activity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder, then destroys the WebView, then unregisters the receiver only if
        // it was registered, all before super.onDestroy.
        if(voiceRecordUtils!=null){
            voiceRecordUtils.destroy();
            voiceRecordUtils=null;
        }
        if (mywebview != null)
            mywebview.destroy();
        // 注销广播
        if (br != null) {
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }


    /**
     * Does nothing unless a recorder exists; otherwise it destroys it and reports recordState('2')
     * to the page.
     */
    @JavascriptInterface
    public void destroyVoice() {
        if(voiceRecordUtils!=null){
            voiceRecordUtils.destroy();
            voiceRecordUtils=null;
            if (mywebview != null) {
                mywebview.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        mywebview.evaluateJavascript("recordState('2')", null);
                    }
                });
            }
        }

    }

    /**
     * Returns "{}" to pages on other hosts. Otherwise it returns a Gson-serialised
     * LocationBeanForH5 built from the stored string.
     */
    @JavascriptInterface
    public String getLocationH5() {
        if (!isOwnPage()) {
            return "{}";
        }
        LogUtils.e("getLocationH5 called");
        LocationBeanForH5 bean = new LocationBeanForH5();
        if (spu != null && !TextUtils.isEmpty(spu.getH5LocationInfo())) {
            // The stored value is split on commas into lat, lng and location; missing parts stay
            // unset, so "22.8,108.3" sets only lat and lng.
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

    @JavascriptInterface
    public void shareByHtml(String paramJson) {


        H5ImageParam param;
        // Only the image URL from the parameter is used; the shared link is always the launch url,
        // not the current page.
        param = new Gson().fromJson(paramJson, 	H5ImageParam.class);
        if (param != null) {
            Log.e("MyWebView", "分享: --------->");
            // Built on the UI thread because bridge calls come in on a background thread; this
            // activity receives the share-complete callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //分享
                    ShareDialog	mShareDialog = new ShareDialog(activity,R.style.Sharedialog,null,null,url,param.getImageUrl(),1, 1);
                    // 设置回调监听
                    mShareDialog.setOnShareCompletListener(NewsListH5Activity.this);
                    mShareDialog.show();
                }
            });
        }
    }


    @JavascriptInterface
    public void openLink(String url) {
        if (!isOwnPage()) {
            return;
        }
        // An empty url shows a toast on the UI thread; otherwise the link goes to the system as an
        // ACTION_VIEW intent.
        if (TextUtils.isEmpty(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NewsListH5Activity.this, "链接打开失败", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.e("链接获取失败 切为空 ----->");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }


    /** Registers the login broadcast's receiver once; the bridge answers the page when it arrives. */
    private void registerLoginReceiver() {
        // The null check keeps repeated logged-out requests from registering more than one
        // receiver.
        if (br == null) {
            br = new LoginSuccessBR();
            activity.registerReceiver(br, new IntentFilter("com.hzpd.cms.user"));
        }
    }

    @JavascriptInterface
    public String getUserInfo(String paramJson) {
        if (!isOwnPage()) {
            return "";
        }
        H5Param param;
        param = new Gson().fromJson(paramJson, H5Param.class);
        if (param == null) {
            Log.e(TAG, "getUserInfo: ------->参数获取失败" + paramJson);
            // An unreadable argument gets the empty result (it went on to a NullPointerException).
            return "";

        }
        try {
            String result = "";
            // Logged out: prompts, opens login, saves paramJson for replay and returns "". The
            // replay after login goes through getMultiUserInfo, so the page then gets the full
            // user format.
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                userInfoParam = paramJson;
                registerLoginReceiver();
            } else {
                String uid = spu.getUser().getUid();
                String deviceId = DeviceUtils.getMyUUID(this);
                // The trimmed uid is AES-encrypted with AESUtil.key; the encrypted form is used
                // only when needSign is 1.
                String aesUId = AESUtil.encrypt(AESUtil.key, uid.trim());
                H5UidInfo userInfo;

                // needSign "1" sends the encrypted uid and "0" the plain uid; a null or
                // non-numeric value makes parseInt throw, and the catch below returns null.
                if (Integer.parseInt(param.getNeedSign()) == 1) {
                    userInfo = new H5UidInfo(aesUId, deviceId);
                } else {
                    userInfo = new H5UidInfo(uid, deviceId);
                }
                Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(userInfo));
                result = new Gson().toJson(userInfo);
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, "getUserInfo: ----->" + e.getMessage(), e);
            return null;
        }
    }


    /**
     * 获取多用户信息
     *
     * @return
     */
    @JavascriptInterface
    public String getMultiUserInfo(String paramJson) {
        // Same gate and login flow as getUserInfo, but when logged in it returns the whole user
        // from encryptUserInfo; with an unreadable parameter it returns "".
        if (!isOwnPage()) {
            return "";
        }
        H5Param param;
        param = new Gson().fromJson(paramJson, H5Param.class);
        String result = "";
        if (param == null) {
            Log.e(TAG, "getMultiUserInfo: ----->参数获取失败" + paramJson);
        } else {
            LogUtils.e("getMultiUserInfo called");
            // Reloads the preferences helper if it is null, since this method is also called from
            // LoginSuccessBR.
            if (spu == null) {
                spu = SPUtil.getInstance();
            }
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                userInfoParam = paramJson;
                registerLoginReceiver();
            } else {
                result = encryptUserInfo(param);
            }
        }
        return result;
    }

    /**
     * 对用户信息进行加密
     *
     * @param param
     */
    private String encryptUserInfo(H5Param param) {
        // Sets the current device id on the stored user object, then serialises it.
        String result;
        Gson gson = new Gson();
        UserBean userBean = spu.getUser();
        userBean.setDevice(DeviceUtils.getMyUUID(this));
        if (Integer.parseInt(param.getNeedSign()) == 1) {
            String jsonUser = gson.toJson(userBean);
            // The signed form is the encrypted user JSON serialised again as a JSON string, so the
            // page gets a quoted string; the unsigned form is the user as a JSON object.
            result = gson.toJson(AESUtil.encrypt(AESUtil.key, jsonUser));
        } else {
            result = gson.toJson(userBean);
        }
        return result;
    }

    /**
     * 获取多用户信息不登陆
     *
     * @return
     */
    @JavascriptInterface
    public String getUserInfoWithOutLogin(String paramJson) {
        // Like getMultiUserInfo but with no login prompt: with no logged-in user it simply returns
        // "".
        if (!isOwnPage()) {
            return "";
        }
        H5Param param;
        String result = "";
        param = new Gson().fromJson(paramJson, H5Param.class);
        if (param == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + paramJson);
            result = "";
        } else {
            if (spu.getUser() == null) {
                return result;
            } else {
                result = encryptUserInfo(param);
            }
        }
        return result;
    }

    /**
     * 获取登录信息广播
     */
    public class LoginSuccessBR extends BroadcastReceiver {
        /**
         * Runs on the main thread, answering the saved request by passing
         * getMultiUserInfo(userInfoParam) to the page's assignUserInfo inside single quotes.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hzpd.cms.user")) {
                if (mywebview != null) {
                    // getMultiUserInfo still checks isOwnPage, so if the page has left the launch
                    // host by the time login finishes, assignUserInfo receives ''.
                    mywebview.evaluateJavascript("assignUserInfo('" + getMultiUserInfo(userInfoParam) + "')", null);
                }
            }
        }
    }
}
