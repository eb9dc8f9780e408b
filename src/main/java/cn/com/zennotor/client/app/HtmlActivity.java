/*
 * Hosts a web page in a WebView and gives that page a JavaScript bridge for voice recording, QR
 * scanning, photo capture or picking, location, sharing and user identity. initData reads the
 * intent extras and either shows a native mini-program card instead of the page, or configures the
 * WebView, registers this activity as the "imagelistner" bridge and loads the URL. Page requests
 * that need another screen start it for a result, and onActivityResult routes the reply by request
 * code, either to the WebView's pending file-chooser callback (mUploadMessage or uploadMessage) or
 * to a named page function such as uploadPhoto or assignValue. Most bridge methods here first call
 * isOwnPage, which compares pageUrl, updated on every page start, with the starting URL. A
 * user-info request made while logged out opens login and registers a receiver that answers the
 * page through assignUserInfo when the login broadcast arrives.
 */
package cn.com.zennotor.client.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.H5MirrorListener;
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.VoiceRecordUtils;
import cn.com.zennotor.client.model.H5ImageParam;
import cn.com.zennotor.client.model.H5Param;
import cn.com.zennotor.client.model.H5UidInfo;
import cn.com.zennotor.client.model.LocationBeanForH5;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.dialog.SelectPicDialog;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.BitMapUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MiniProUtils;
import cn.com.zennotor.client.utils.NetWorkHelper;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;

import com.brarizo.mobile.BfdAgent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 对接H5接口的类
 */
public class HtmlActivity extends MToolBarActivity implements VoiceRecordUtils.VoiceRecordDialogListener, View.OnClickListener, ShareCompletListener {
    @BindView(R.id.webview_id)
    WebView webView;
    /**
     * Share button, visible only when the intent carried a non-empty share image or share link.
     */
    @BindView(R.id.share_fuwu_img)
    ImageView share_fuwu_img;
    /**
     * Holds the page's full-screen video view between onShowCustomView and onHideCustomView, while
     * the WebView itself is hidden.
     */
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.webview_root)
    LinearLayout webview_root;
    @BindView(R.id.minipro_root)
    RelativeLayout minipro_root;
    @BindView(R.id.minipro_iv)
    ImageView minipro_iv;
    /**
     * Close control, shown once the WebView moves away from the first URL and hidden again when
     * back navigation leaves no history.
     */
    @BindView(R.id.closed)
    RelativeLayout closed;

    /**
     * Address actually loaded: firsturl itself, or firsturl with uid and device path segments when
     * type is "3". It is also the share-link fallback and the start page that onPageStarted
     * compares against.
     */
    private String URL;
    /**
     * Raw "url" extra; isOwnPage compares page hosts against it and the mini-program entry button
     * reuses it.
     */
    private String firsturl;
    /**
     * The four share fields start as "" but initData overwrites them with getStringExtra, which
     * gives null for an absent extra, so readers test them with TextUtils.isEmpty to treat null
     * and "" alike. sharetitle is later replaced by each page title.
     */
    private String shareimgurl = "";
    private String sharetitle = "";
    private String shareurl = "";
    private String sharedesc = "";
    /**
     * Photo-source dialog, recreated for each request by onShowFileChooser or openAlbum; its
     * buttons report back to onClick.
     */
    private SelectPicDialog dialog_select_pic;
    /**
     * Pending chooser callbacks: mUploadMessage comes from the single-Uri openFileChooser
     * overloads and uploadMessage from onShowFileChooser. Every path answers a callback once, with
     * a result or null, and then sets it to null so a later request starts fresh.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request codes routed in onActivityResult: 100 for the generic file pick, 1 for the legacy
     * chooser, 333 for the scanner; 451 and 452 below are camera and gallery.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public final static int FILECHOOSER_RESULTCODE = 1;
    public static final int REQUEST_CODE = 333;
    /**
     * Current recorder, or null when no recording session exists. checkVoicePermission replaces
     * it; closeVoiceDialog, destroyVoice and onDestroy release it.
     */
    private VoiceRecordUtils voiceRecordUtils;
    /**
     * Camera permission, requested both before photo capture and before opening the scanner.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * RxPermissions.request delivers a single Boolean for the whole array, true only when every
     * permission listed here is granted.
     */
    private String[] PERMISSIONSVOICE = {//写SD卡权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //读取手机信息权限
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    private static final int CAMERA_REQUEST_CODE = 451;
    private static final int CHOOSE_PHOTO = 452;
    /**
     * Set by openAlbum. The CAMERA_REQUEST_CODE and CHOOSE_PHOTO branches of onActivityResult read
     * it to decide whether to also push the photo to the page through uploadPhoto, and it is
     * cleared once that push is made.
     */
    private Boolean isOpenAlbum = false;
    /**
     * Written on the UI thread by onPageStarted and read by bridge methods, which WebView runs on
     * a background thread; volatile makes the latest write visible there.
     */
    private volatile String pageUrl;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html;
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        Intent intent = getIntent();
        firsturl = intent.getStringExtra("url");
        shareimgurl = intent.getStringExtra("shareimgurl");
        sharetitle = intent.getStringExtra("sharetitle");
        shareurl = intent.getStringExtra("shareurl");
        sharedesc = intent.getStringExtra("sharedesc");
        // The button shows when either a share image or a share link was passed; with neither, no
        // share entry exists.
        if (!TextUtils.isEmpty(shareimgurl)) {
            share_fuwu_img.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(shareurl)) {
            share_fuwu_img.setVisibility(View.VISIBLE);
        } else {
            share_fuwu_img.setVisibility(View.GONE);
        }
        // A mini-program link never reaches the WebView. The card replaces it, MiniProUtils
        // handles the link and supplies a cover image URL through loadimg, and initData returns
        // before any WebView setup, even if the call throws.
        if (!TextUtils.isEmpty(firsturl) && firsturl.contains("gxrbapp://wxminiapp")) {
            try {
                minipro_root.setVisibility(View.VISIBLE);
                webview_root.setVisibility(View.GONE);
                MiniProUtils.gotoMiniPro(activity, firsturl, new MiniProUtils.ParseUrl() {
                    @Override
                    public void loadimg(String url) {
                        // Placeholder and error both use the default background, so a failed cover
                        // load looks the same as one still loading.
                        Glide.with(activity)
                                .load(url)
                                .dontAnimate()
                                .placeholder(R.drawable.default_bg)     //预加载图片
                                .error(R.drawable.default_bg)//异常时候显示的图片
                                .into(minipro_iv);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        String type = intent.getStringExtra("type");
        WebSettings websetting = webView.getSettings();
        // Appends a marker and the app version to the default user agent, so pages can read it in
        // navigator.userAgent; for example "...Mobile Safari/537.36" becomes "...Mobile
        // Safari/537.36; gxrbapp/<versionName>". Reading it back logs the value actually in
        // effect.
        String ua = websetting.getUserAgentString();
        LogUtils.i("ua-->" + ua);
        ua = ua + "; gxrbapp/" + App.getVerName(activity);
        websetting.setUserAgentString(ua);
        ua = websetting.getUserAgentString();
        LogUtils.i("ua-->" + ua);
        webView.getSettings().setJavaScriptEnabled(true);//设置开启js交互
        webView.getSettings().setDomStorageEnabled(true);//设置开启dom api
        webView.getSettings().setUseWideViewPort(true);//自适应屏幕
        webView.getSettings().setSupportZoom(true);

        //支持缩放(适配到当前屏幕)
        webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setAppCachePath(App.getInstance().getAllDiskCacheDir());
        // From API 21, compatibility mode lets an HTTPS page load some plain HTTP subresources,
        // such as images, at the WebView's discretion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets the page start audio or video without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Both bridge objects are exposed to whatever page is loaded in this WebView. Of this
        // activity's methods, the ones that call isOwnPage are the ones limited to the starting
        // host.
        webView.addJavascriptInterface(this, "imagelistner");
        webView.addJavascriptInterface(new H5MirrorListener(activity), "native_zg_handle");
        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Connectivity is checked once, here: online uses normal HTTP caching, while offline
        // prefers cached copies even when stale and uses the network only for misses.
        if (NetWorkHelper.isNetConnected(activity)) {//有网络
            websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {//无网络
            websetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setAllowFileAccess(true);
        if ("3".equals(type)) {
            if (spu.getUser() == null) {
                URL = firsturl + "/uid/0/device/" + DeviceUtils.getMyUUID(this);
            } else {
                URL = firsturl + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(this);
            }
        } else {
            URL = firsturl;
        }
        LogUtils.i("URL-->" + URL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation the WebView offers to the app reveals the close control; the
                // super value lets the WebView load the URL itself.
                closed.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // pageUrl must be updated here, before the new page runs scripts, so that
                // isOwnPage judges bridge calls by the page now loading. The URL test is an exact
                // string match, so even a redirect to the same address with a trailing slash shows
                // the close control.
                pageUrl = url;
                if (!url.equals(URL)) {
                    closed.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with certificate errors are never loaded; cancel makes the WebView stop
                // the request.
                sslErrorHandler.cancel();
            }

        });
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
        BfdAgent.setJSInterface(this, webView, myWebChromeClient);
        // Only long presses on images are handled; returning false leaves the event to the
        // WebView's own handling as well.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result != null) {
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:// 长按图片
                            LogUtils.e("long click result:" + result.getExtra());
                            try {
                                // For a data URI such as "data:image/png;base64,AAAA", the part
                                // after the first comma is decoded and saved as
                                // "<millis>haibao.jpg", and the break skips the dialog. An
                                // ordinary http image URL has no comma, so index 1 throws; the
                                // catch swallows it and the URL goes to the long-click dialog
                                // instead, as does an empty decode.
                                byte[] imadata = Base64.decode(result.getExtra().split(",")[1], Base64.DEFAULT);
                                if (imadata != null && imadata.length > 0) {
                                    SDFileHelper sdFileHelper = new SDFileHelper(App.getContext());
                                    sdFileHelper.savaFileToSD(System.currentTimeMillis() + "haibao" + ".jpg", imadata);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Set before loadUrl so that a bridge call made during the first load compares the start
        // URL with itself.
        pageUrl = URL;
        webView.loadUrl(URL);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSubmitSuccess(final String cloudpath) {
        // Recorder callback: hands the uploaded recording's path to the page function
        // assignVoiceUrl, but only while the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            if (webView != null) {
                webView.evaluateJavascript("assignVoiceUrl('" + cloudpath + "')", null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons of SelectPicDialog: tv_1 takes a photo, tv_2 picks from the gallery, tv_3 picks
        // any file, and cancel answers the pending chooser with nothing.
        switch (v.getId()) {
            case R.id.tv_1://拍照
            {
                // On denial only a toast is shown and the dialog stays open for another choice.
                RxPermissions.getInstance(activity)
                        .request(PERMISSIONS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                LogUtils.i("granted-->" + granted);
                                if (!granted) {
                                    TUtils.toast("缺少照相权限");
                                } else {
                                    dialog_select_pic.dismiss();
                                    // The captured image path arrives in onResult, and a cancelled
                                    // capture arrives in onCancel.
                                    Album.camera(HtmlActivity.this.activity)
                                            .image() // Image capture.
                                            .requestCode(CAMERA_REQUEST_CODE)
                                            .onResult(new Action<String>() {
                                                @Override
                                                public void onAction(int requestCode, @NonNull String string) {
                                                    LogUtils.e("string--" + string);
                                                    // The compressed file goes two ways: as JSON
                                                    // {"photo":"<base64>"} to the page's uploadPhoto,
                                                    // and, if a file input is waiting, as a file Uri to
                                                    // uploadMessage.
                                                    BitMapUtils.OnCompressImage(HtmlActivity.this, string, new BitMapUtils.OnCompressListener() {
                                                        @Override
                                                        public void onSuccess(File file) {
                                                            Map<String, String> paramsPortrait = new HashMap<>();
                                                            paramsPortrait.put("photo", BitMapUtils.imageToBase64(file.getAbsolutePath()));
                                                            String jsonData = new Gson().toJson(paramsPortrait);
                                                            webView.loadUrl("javascript:uploadPhoto("+jsonData+")");
                                                            Log.d("publicWebviewActivity", "onActivityResult: 上报图片---->"+jsonData);
                                                            if (HtmlActivity.this.uploadMessage != null) {
                                                                HtmlActivity.this.uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                                                                HtmlActivity.this.uploadMessage = null;
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            })
                                            .onCancel(new Action<String>() {
                                                @Override
                                                public void onAction(int requestCode, @NonNull String string) {
                                                    // A cancelled capture answers both pending callbacks
                                                    // with null, so the page's file input can be used
                                                    // again.
                                                    if (uploadMessage != null) {
                                                        uploadMessage.onReceiveValue(null);
                                                        uploadMessage = null;
                                                    }
                                                    if (mUploadMessage != null) {
                                                        // 1.等于null才相当于重置控件到原始状态
                                                        mUploadMessage.onReceiveValue(null);
                                                        mUploadMessage = null;
                                                    }
                                                    TUtils.toast("取消");
                                                }
                                            })
                                            .start();
                                }
                            }
                        });
            }

            break;
            case R.id.tv_2://选择图片
            {
                // Gallery pick through ACTION_GET_CONTENT; the reply is handled in the
                // CHOOSE_PHOTO branch.
                dialog_select_pic.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
            }
            break;
            case R.id.tv_3: {
                // Any-type pick, offered only when the dialog came from onShowFileChooser; the
                // reply is handled in the REQUEST_SELECT_FILE branch.
                dialog_select_pic.dismiss();
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_SELECT_FILE);
            }
            break;
            case R.id.cancel:
                // Cancel answers both pending callbacks with null before closing the dialog.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    // 1.等于null才相当于重置控件到原始状态
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;

                }
                dialog_select_pic.dismiss();
                break;
        }
    }

    @Override
    public void complet(int status) {

    }

    //监听屏幕的横竖屏变化状态
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs when the activity handles orientation changes itself rather than being recreated.
        // Landscape swaps the force-not-fullscreen flag for fullscreen, and portrait does the
        // reverse, so the status bar hides only in landscape.
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Chrome client that takes page titles and console output, switches video to full screen, and
     * opens file choosers on the page's behalf. It writes into the activity's share title, video
     * container and pending chooser callbacks.
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Callback from the last onShowCustomView, kept while the custom view is shown.
         */
        CustomViewCallback mCallback;

        /**
         * 获得网页的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page title replaces sharetitle, so the share button uses the current page's
            // title rather than the intent extra.
            sharetitle = title;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.e("data--" + newProgress);
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.e("data--" + consoleMessage.message() + "----" + consoleMessage.sourceId() + "--" + consoleMessage.messageLevel() + "--" + consoleMessage.lineNumber());
            // Returning true marks console messages as handled; they go to LogUtils with their
            // source, level and line instead.
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            // fullScreen flips the requested orientation, so entering video from portrait turns
            // the screen to landscape and onHideCustomView flips it back.
            fullScreen();
            //横屏
            webView.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            // The same toggle as on entry, which restores portrait only if the orientation is
            // still the landscape one set when the video opened.
            fullScreen();
            //竖屏
            webView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }

        /**
         * 旧版WebView的文件选择回调(隐藏方法)
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The three legacy overloads carry no @Override; each stores its callback in
            // mUploadMessage and routes the pick through FILECHOOSER_RESULTCODE. This one-argument
            // form asks for images.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * 旧版WebView的文件选择回调(隐藏方法)
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

            // The raw callback type accepts any value; acceptType is ignored and the chooser
            // offers all types, unlike the two overloads that ask for images.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * 旧版WebView的文件选择回调(隐藏方法)
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // acceptType and capture are ignored; only images are offered.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(
                    i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * android 5.0以上的会调用
         */
        @Override
        @RequiresApi(api = 21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtils.e("选择图片");
            uploadMessage = filePathCallback;
            fileChooserParams.createIntent();
            try {
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                        LogUtils.e("type" + i + ":" + fileChooserParams.getAcceptTypes()[i]);
                        if (fileChooserParams.getAcceptTypes()[i].contains("image") || ".jpg".equals(fileChooserParams.getAcceptTypes()[i]) || ".jpeg".equals(fileChooserParams.getAcceptTypes()[i])) {
                            //显示图片选择菜单
                            dialog_select_pic = new SelectPicDialog(HtmlActivity.this.activity, R.style.location_style, HtmlActivity.this);
                            dialog_select_pic.setCancelable(false);
                            dialog_select_pic.setChooseFileVisible(View.VISIBLE);
                            dialog_select_pic.show();
                            return true;
                        }
                    }
                }
                // Fallback for no or non-image accept types; the reply is handled in the
                // REQUEST_SELECT_FILE branch.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // With no activity to handle the pick, the callback is dropped and false is
                // returned, handing the request back to the WebView's default handling.
                uploadMessage = null;
                return false;
            }
            return true;
        }
    }

    //横竖屏切换
    private void fullScreen() {
        // Portrait becomes landscape, and any other orientation becomes portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.e("ToVmp:" + "横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.e("ToVmp:" + "竖屏");
        }
    }


    @OnClick(R.id.title_left_image)
    public void GoBack(View v) {
        // The title bar's left image closes the screen at once, whereas ll_back first steps back
        // through web history.
        activity.finish();
    }

    @OnClick({R.id.ll_back, R.id.share_fuwu_img, R.id.minipro_enter})
    public void goBack(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back steps through web history first and closes the screen only when there is
                // none left; the close control stays visible while more history remains.
                if (webView.canGoBack()) {
                    webView.goBack();
                    closed.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                } else activity.finish();
                break;
            case R.id.share_fuwu_img:
                String imgurl = shareimgurl;
                // Fallbacks for missing values: the link falls back to the loaded URL, the image
                // to a resource string and the description to a resource text, while the title is
                // the current page's.
                String sharelink = TextUtils.isEmpty(shareurl) ? URL : shareurl;
                if (StringUtils.isEmpty(imgurl))
                    imgurl = getResources().getString(R.string.shared_img);
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, sharetitle,
                        TextUtils.isEmpty(sharedesc) ? getResources().getString(R.string.share_desc) : sharedesc, sharelink, imgurl, 1, 0);
                dialog.show();
                break;
            case R.id.minipro_enter:
                // Reopens the mini program without an image callback, since the card's cover is
                // already loaded.
                MiniProUtils.gotoMiniPro(activity, firsturl, null);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Loading about:blank after finishing replaces the current page, so its scripts and media
        // end as the screen closes.
        webView.loadUrl("about:blank");
    }

    // The bridge serves only pages on the host the screen was opened with, unless "outside"
    // marks that address as none of the app's.
    private boolean isOwnPage() {
        // getBooleanExtra defaults to false, so without the extra only the host comparison
        // decides.
        return !getIntent().getBooleanExtra("outside", false) && StringUtils.isSameHost(pageUrl, firsturl);
    }

    //要确保名称与H5给你提供的一致,否则拿不到内容
    @JavascriptInterface
    public void openVoiceDialog() {
        // Pages on another host get no recording.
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
        // Without a recorder nothing happens and the page is not notified. Otherwise state '0' is
        // sent to the page, and the recorder is stopped and dropped.
        if (activity != null && !activity.isFinishing() && webView != null && voiceRecordUtils != null) {
            // Bridge calls arrive on a background thread, so the script call is posted to the
            // WebView's UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("recordState('0')", null);
                }
            });
            voiceRecordUtils.stopRecord();
            voiceRecordUtils = null;
        }
    }

    @JavascriptInterface
    public void closeH5() {
        // finish must run on the UI thread, and bridge calls do not.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    public void checkVoicePermission() {
        // Full voice flow: request storage, phone-state and audio permissions; on denial offer
        // settings; on grant replace any old recorder, send state '1' to the page and start
        // recording.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONSVOICE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            // "Cancel" only closes the dialog, while "Go to settings" opens the
                            // settings screen chosen by getAppDetailSettingIntent.
                            new AlertDialog.Builder(activity).setTitle("您拒绝了我们必要的一些权限，请在权限中授权！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getAppDetailSettingIntent(activity);
                                }
                            }).show();
                        } else {
                            // The old recorder is destroyed first, so at most one recorder exists
                            // at a time.
                            if (voiceRecordUtils != null) {
                                voiceRecordUtils.destroy();
                                voiceRecordUtils = null;
                            }
                            voiceRecordUtils = new VoiceRecordUtils(activity);
                            voiceRecordUtils.setDialogListener(HtmlActivity.this);
                            if (webView != null) {
                                webView.post(new Runnable() {

                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                    @Override
                                    public void run() {
                                        webView.evaluateJavascript("recordState('1')", null);
                                    }
                                });
                            }
                            voiceRecordUtils.startRecordorReStart();
                        }
                    }
                });
    }


    private void getAppDetailSettingIntent(Context context) {
        // Tries the launch intents of two fixed packages in order and opens the first that
        // resolves. Otherwise it opens the system app-details settings for this package, with
        // NEW_TASK added only on that fallback.
        Intent localIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (localIntent != null) {
            context.startActivity(localIntent);
            return;
        }
        localIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (localIntent != null) {
            context.startActivity(localIntent);
            return;
        } else {
            localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(localIntent);
            return;
        }

    }

    //要确保名称与H5给你提供的一致,否则拿不到内容
    @JavascriptInterface
    public void openScanActivity() {
        // Pages on another host cannot open the scanner.
        if (!isOwnPage()) {
            return;
        }
        checkPermission();
    }

    private void checkPermission() {
        RxPermissions.getInstance(activity)
                .request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                        } else {
                            // The scanner's reply comes back under REQUEST_CODE and is handled in
                            // onActivityResult.
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // In every chooser branch, a non-OK result first answers both pending callbacks with null,
        // so the later null checks find nothing and return. For example, a cancelled legacy pick
        // leaves mUploadMessage null and returns at once.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode != Activity.RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    // 1.等于null才相当于重置控件到原始状态
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (mUploadMessage == null) {
                return;
            }
            Uri result = null;
            // An OK result passes intent.getData, which may itself be null; a missing intent
            // passes null.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (resultCode != Activity.RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    // 1.等于null才相当于重置控件到原始状态
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }

            }
            if (uploadMessage == null) {
                return;
            }
            // parseResult turns an OK result's data into a Uri array, and gives null otherwise.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else if (requestCode == REQUEST_CODE) {
            // The result code is not checked; only the "extra_string" extra in the scanner's reply
            // counts, and an empty one is ignored.
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String code = bundle.getString("extra_string");
                    LogUtils.e("url:" + code);
                    if (webView != null && !TextUtils.isEmpty(code)) {
                        //转义扫码结果,避免破坏js字符串
                        String escaped = code.replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        // For example, the code "it's" becomes "it\'s", so that
                        // assignValue('it\'s') stays a single string literal.
                        webView.evaluateJavascript("assignValue('" + escaped + "')", null);
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    // 1.等于null才相当于重置控件到原始状态
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (intent != null) {
                // Only the first path from Durban's result list is used. The page gets a
                // compressed copy only when isOpenAlbum is set, while the file input gets a Uri of
                // the uncompressed path.
                ArrayList<String> mImageList = Durban.parseResult(intent);
                if (mImageList.size() > 0) {
                    final String imgurl = mImageList.get(0);
                    if (isOpenAlbum) {
                        BitMapUtils.OnCompressImage(this, imgurl, new BitMapUtils.OnCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                Map<String, String> paramsPortrait = new HashMap<>();
                                paramsPortrait.put("photo", BitMapUtils.imageToBase64(file.getAbsolutePath()));
                                String jsonData = new Gson().toJson(paramsPortrait);
                                webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                                // isOpenAlbum is cleared only after a successful compression, so a
                                // failed one leaves it set for the next result.
                                isOpenAlbum = false;
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(imgurl))});
                        uploadMessage = null;
                    }
                }
            }
        } else if (requestCode == CHOOSE_PHOTO) {
            if (resultCode != Activity.RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    // 1.等于null才相当于重置控件到原始状态
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                if (isOpenAlbum) {
                    // intentHandleImage resolves the gallery reply to a file path. If the
                    // compressed file yields no base64, getImaPath is used as a second source; on
                    // a compression error the original path is encoded directly.
                    final String imgurl = BitMapUtils.intentHandleImage(this, intent);
                    BitMapUtils.OnCompressImage(this, imgurl, new BitMapUtils.OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            String imageToBase64 = BitMapUtils.imageToBase64(file.getAbsolutePath());
                            if (TextUtils.isEmpty(imageToBase64)) {
                                imageToBase64 = BitMapUtils.imageToBase64(getImaPath(intent));
                            }
                            Map<String, String> paramsPortrait = new HashMap<>();
                            paramsPortrait.put("photo", imageToBase64);
                            String jsonData = new Gson().toJson(paramsPortrait);
                            webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                            Log.d("HtmlActivity", "onActivityResult: 上报图片---->" + jsonData);
                            isOpenAlbum = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            String imageToBase64 = BitMapUtils.imageToBase64(imgurl);
                            if (TextUtils.isEmpty(imageToBase64)) {
                                imageToBase64 = BitMapUtils.imageToBase64(getImaPath(intent));
                            }
                            Map<String, String> paramsPortrait = new HashMap<>();
                            paramsPortrait.put("photo", imageToBase64);
                            String jsonData = new Gson().toJson(paramsPortrait);
                            webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                            Log.d("HtmlActivity", "onActivityResult: 上报图片---->" + jsonData);
                            isOpenAlbum = false;
                        }
                    });
                }
                // The file input is answered on any OK result, whether or not the page also
                // received uploadPhoto.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessage = null;
                }
            }
        }
    }

    private String getImaPath(Intent data) {
        // Looks up the file path behind a content Uri through the MediaStore DATA column; a null
        // intent, a missing row or any other exception gives null.
        ContentResolver resolver = getContentResolver();
        String path = null;
        try {
            Uri originalUri = data.getData();//获得图片的URI
            MediaStore.Images.Media.getBitmap(resolver, originalUri);
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();//将光标移至开头
            path = cursor.getString(column_index);//根据索引值获取图片路径
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        // The recorder is released first, then the WebView. The receiver is unregistered only if
        // it was ever registered, since unregistering an unknown receiver throws
        // IllegalArgumentException.
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
        }
        if (webView != null)
            webView.destroy();
        if (br != null) {
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void openAlbum() {
        // The dialog is built on the UI thread with the any-file option hidden, while isOpenAlbum
        // is set straight from the bridge thread, so the photo result also goes to uploadPhoto.
        if (!isOwnPage()) {
            return;
        }
        Log.d("HtmlActivity", "openAlbum: ------>H5打开相册");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog_select_pic = new SelectPicDialog(HtmlActivity.this, R.style.location_style, HtmlActivity.this);
                dialog_select_pic.setCancelable(false);
                dialog_select_pic.setChooseFileVisible(View.GONE);
                dialog_select_pic.show();
            }
        });
        isOpenAlbum = true;
    }

    @JavascriptInterface
    public void openLink(String link) {
        if (!isOwnPage()) {
            return;
        }
        // An empty link only shows a toast on the UI thread; any other value is opened with
        // ACTION_VIEW by whatever app handles that Uri.
        if (TextUtils.isEmpty(link)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(HtmlActivity.this, "链接打开失败", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.e("链接获取失败 切为空 ----->");
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(link);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * 得到当前位置的经纬度和详细地址
     */
    @JavascriptInterface
    public String getLocationH5() {
        // Other hosts get "{}". The stored location string is split on commas into latitude,
        // longitude and address, so an address containing a comma keeps only its part before that
        // comma. With no stored value, an empty bean is serialised.
        if (!isOwnPage()) {
            return "{}";
        }
        LogUtils.e("getLocationH5 called");
        LocationBeanForH5 bean = new LocationBeanForH5();
        if (spu != null && !TextUtils.isEmpty(spu.getH5LocationInfo())) {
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
     * H5分享图片接口
     */
    @JavascriptInterface
    public void shareByHtml(String json) {

        // Gson returns null for empty input, and that case is skipped. Only imageUrl is used: the
        // title and description are passed as null, and the link falls back to the loaded URL.
        H5ImageParam paramH5 = new Gson().fromJson(json, H5ImageParam.class);
        if (paramH5 != null) {
            Log.e("MyWebView", "分享: --------->");
            String shareLink = TextUtils.isEmpty(shareurl) ? URL : shareurl;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog,
                            null, null, shareLink, paramH5.getImageUrl(), 1, 1);
                    dialog.setOnShareCompletListener(HtmlActivity.this);
                    dialog.show();
                }
            });
        }

    }


    /** Registers the login broadcast's receiver once; the bridge answers the page when it arrives. */
    private void registerLoginReceiver() {
        // The null check keeps it to one receiver per activity; it stays registered until
        // onDestroy, so every later login broadcast answers the page again.
        if (br == null) {
            br = new HtmlActivity.LoginSuccessBR();
            activity.registerReceiver(br, new IntentFilter("com.hzpd.cms.user"));
        }
    }

    /**
     * 返回用户uid和设备id,需要签名时uid经AES加密;未登录时跳转登录页
     */
    @JavascriptInterface
    public String getUserInfo(String json) {
        // When logged out, "" is returned at once after opening login. The later broadcast answers
        // with getMultiUserInfo's result for the stored json, not with the uid pair built here.
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param paramH5 = new Gson().fromJson(json, H5Param.class);
        if (paramH5 == null) {
            Log.e("HtmlActivity", "getUserInfo: ------->参数获取失败" + json);
            // An unreadable argument gets the empty result (it went on to a NullPointerException).
            return "";
        }
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            loginParamJson = json;
            registerLoginReceiver();

        } else {
            String aesUId, uid, deviceId;
            uid = spu.getUser().getUid();
            deviceId = DeviceUtils.getMyUUID(this);
            // Only the encrypted branch trims the uid; the plain branch passes it as stored.
            aesUId = AESUtil.encrypt(AESUtil.key, uid.trim());
            H5UidInfo h5UidInfo;
            //是否需要签名
            if (Integer.parseInt(paramH5.getNeedSign()) == 1) {
                h5UidInfo = new H5UidInfo(aesUId, deviceId);
            } else {
                h5UidInfo = new H5UidInfo(uid, deviceId);
            }
            Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(h5UidInfo));
            result = new Gson().toJson(h5UidInfo);
        }
        return result;

    }

    /**
     * 返回当前用户的全部信息(Json格式),需要签名时经AES加密;未登录时跳转登录页
     */
    @JavascriptInterface
    public String getMultiUserInfo(String json) {
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param paramH5 = new Gson().fromJson(json, H5Param.class);
        if (paramH5 == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + json);
        } else {
            LogUtils.e("getMultiUserInfo called");
            // Same logged-out handling as getUserInfo; the json is kept so the login receiver can
            // answer with the full user info.
            if (spu == null || spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                loginParamJson = json;
                registerLoginReceiver();
            } else {
                result = encryptUserInfo(paramH5);
            }
        }
        return result;
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin(String json) {
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param paramH5 = new Gson().fromJson(json, H5Param.class);
        if (paramH5 == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + json);
        } else {
            if (spu.getUser() != null) {
                result = encryptUserInfo(paramH5);
            }
        }
        return result;
    }

    private String encryptUserInfo(H5Param paramH5) {
        // Sets the device id on the UserBean returned by spu before serialising it. With needSign
        // "1", the user JSON is encrypted and the cipher string is itself run through toJson, so
        // the page gets a quoted string such as "\"<cipher>\"". Otherwise it gets the plain object
        // {...}.
        Gson gson = new Gson();
        UserBean user = spu.getUser();
        user.setDevice(DeviceUtils.getMyUUID(this));
        String bean = "";
        if (Integer.parseInt(paramH5.getNeedSign()) == 1) {
            String userInfo = gson.toJson(user);
            bean = gson.toJson(AESUtil.encrypt(AESUtil.key, userInfo));
        } else {
            bean = gson.toJson(user);
        }
        return bean;
    }


    @JavascriptInterface
    public void destroyVoice() {
        // Unlike closeVoiceDialog, this destroys the recorder rather than stopping it, and reports
        // state '2'; without a recorder the page is not notified.
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
            if (webView != null) {
                webView.post(new Runnable() {

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        webView.evaluateJavascript("recordState('2')", null);
                    }
                });
            }
        }


    }

    /**
     * Null until the first user-info request made while logged out.
     */
    LoginSuccessBR br;
    /**
     * json of the latest logged-out user-info request; each such request overwrites it.
     */
    String loginParamJson;

    /**
     * Receives the login broadcast and sends getMultiUserInfo's result to the page's
     * assignUserInfo. That call runs the isOwnPage check again against the page current at that
     * moment, and the result is placed inside single quotes.
     */
    public class LoginSuccessBR extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.hzpd.cms.user") && webView != null) {
                webView.evaluateJavascript("assignUserInfo('" + getMultiUserInfo(loginParamJson) + "')", null);
            }
        }
    }
}
