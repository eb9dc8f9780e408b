/*
 * Hosts a web page in a WebView and exposes the activity itself to the page's scripts as a bridge;
 * for a mini-program link it instead shows a cover image with an enter button. Page scripts call
 * the @JavascriptInterface methods to read location and user data, open links, scan codes, record
 * voice and pick photos. Most of these first check isOwnPage, which compares the host of pageUrl
 * (updated by the WebViewClient as each page starts) with the starting url. Results flow back by
 * evaluating page functions such as uploadPhoto, assignValue, recordState and assignUserInfo. File
 * inputs park a ValueCallback in mUploadMessage or uploadMessage, which onClick or
 * onActivityResult must later answer with a value or null.
 */
package cn.com.zennotor.client.module.yinsizhengce;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.H5MirrorListener;
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.VoiceRecordUtils;
import cn.com.zennotor.client.model.H5ImageParam;
import cn.com.zennotor.client.model.H5Param;
import cn.com.zennotor.client.model.H5UidInfo;
import cn.com.zennotor.client.model.LocationBeanForH5;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.dialog.SelectPicDialog;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.activity.NewsListH5Activity;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.BitMapUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MiniProUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.NetWorkHelper;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;

import com.brarizo.mobile.BfdAgent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.durban.Durban;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as layout host, page bridge under the name imagelistner, voice-record listener,
 * share-completion listener and click handler for both the share button and the picture-choice
 * dialog; onClick routes these by view id.
 */
public class PublicWebviewActivity extends MToolBarActivity implements VoiceRecordUtils.VoiceRecordDialogListener, View.OnClickListener, ShareCompletListener {
    /**
     * Request code for the chooser started by the openFileChooser overloads; its result goes to
     * mUploadMessage as a single Uri.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the generic any-type chooser; its result is parsed with
     * FileChooserParams.parseResult and given to uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 741;
    /**
     * Pending single-Uri file callback from openFileChooser; it is reset to null once it has been
     * given a value.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser. It stays set while the picture dialog is
     * open and is answered by the camera, gallery, file or cancel paths.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for CaptureActivity, whose scanned text comes back under the extra
     * "extra_string".
     */
    public static final int REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 451;
    private static final int CHOOSE_PHOTO = 452;
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};//需要的打开相机的权限
    /**
     * Dialog offering camera, gallery, file and cancel. Its buttons land in onClick, which
     * dismisses it, so it must have been created before any of those ids can be clicked.
     */
    private SelectPicDialog dialog_select_pic;

    String url;//加载的地址
    /**
     * Address of the page the WebView is now loading. It is volatile because onPageStarted writes
     * it on the UI thread, while bridge methods read it on the WebView's script thread.
     */
    private volatile String pageUrl;
    @BindView(R.id.webview_id)
    WebView webView;

    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.webview_root)
    LinearLayout webview_root;
    /**
     * Page title from the intent, used when sharing and as the analytics page name; an empty title
     * turns the analytics reports off.
     */
    private String title;
    /**
     * Whether analytics bridging and page reporting are on; read from the intent, defaulting to
     * true, and passed to the base class.
     */
    private boolean needbfd = true;
    @BindView(R.id.share_fuwu_img)
    ImageView share_fuwu_img;
    /**
     * Set to "1" by the caller to show the share button; any other value, including null, leaves
     * the button hidden.
     */
    private String needshare;
    /**
     * Active recorder, or null when there is none. It is replaced on each permission grant and
     * nulled on close, destroy and activity destruction.
     */
    private VoiceRecordUtils voiceRecordUtils;
    private String[] PERMISSIONSVOICE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写存储卡
            Manifest.permission.READ_PHONE_STATE,//电话状态
            Manifest.permission.RECORD_AUDIO//录音
    };
    @BindView(R.id.minipro_root)
    RelativeLayout minipro_root;
    @BindView(R.id.minipro_iv)
    ImageView minipro_iv;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPaddingTopUtil.setViewPaddingTop(this, webview_root);
        // A missing "url" extra leaves url null; a missing "needbfd" extra defaults to true.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        needbfd = getIntent().getBooleanExtra("needbfd", true);
        needshare = getIntent().getStringExtra("needshare");
        setNeedbfdresume(needbfd);
        if ("1".equals(needshare)) {
            share_fuwu_img.setVisibility(View.VISIBLE);
            share_fuwu_img.setOnClickListener(this);
        }
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back only while there is history and the current page is not the starting
                // url, so from the starting page the button closes the screen even if history
                // exists. url must be non-null here, or equals throws.
                if (webView.canGoBack() && !url.equals(webView.getUrl())) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // An empty url skips this branch and goes to the WebView like any other address.
        if (!TextUtils.isEmpty(url) && url.contains("gxrbapp://wxminiapp")) {
            try {
                webview_root.setVisibility(View.GONE);
                minipro_root.setVisibility(View.VISIBLE);
                // The callback loads the cover image into minipro_iv, falling back to default_bg
                // on error. Any exception here is only printed and leaves the cover view showing.
                MiniProUtils.gotoMiniPro(activity, url, new MiniProUtils.ParseUrl() {
                    @Override
                    public void loadimg(String url) {
                        Glide.with(activity).load(url).dontAnimate().placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(minipro_iv);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            WebSettings webSettings = webView.getSettings();
            // Appends the app marker and version name to the stock user agent, so pages can tell
            // they are running inside the app.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "; gxrbapp/" + App.getVerName(activity));
            webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);   //设置webView支持file类型文件
            // Exposes this activity's @JavascriptInterface methods to page scripts as the global
            // imagelistner, and a separate H5MirrorListener as native_zg_handle.
            webView.addJavascriptInterface(this, "imagelistner");
            webView.addJavascriptInterface(new H5MirrorListener(activity), "native_zg_handle");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // The cache mode is chosen once, from the network state at creation. Online loads
            // normally; offline prefers cached copies, even stale ones.
            if (NetWorkHelper.isNetConnected(activity)) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先从缓存取数据
            }
            webSettings.setSupportZoom(true);     //支持缩放
            webSettings.setBuiltInZoomControls(true); //支持手势缩放
            webSettings.setUseWideViewPort(true);  //支持viewport
            webSettings.setAppCacheEnabled(true);//开启缓存模式
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);//允许无手势自动播放媒体
            // Set before loading, so isOwnPage already matches the start host for bridge calls
            // that arrive before the first onPageStarted.
            pageUrl = url;
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    handler.cancel();  //证书错误时取消加载
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 非http(s)链接交给系统处理，http(s)链接在当前webView中打开
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        // Non-web schemes open in whatever app handles them. When none does, the
                        // exception is printed, and returning true still keeps the WebView from
                        // loading the link itself.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        // Web links load in this same view, which sends them through onPageStarted
                        // and updates pageUrl.
                        view.loadUrl(url);
                        return true;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Tracking each started page keeps isOwnPage in step with navigation, so
                    // moving to another host turns the guarded bridge methods off.
                    pageUrl = url;
                    super.onPageStarted(view, url, favicon);
                    LogUtils.e("开始加载地址--》" + url);
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    LogUtils.e("加载失败--》" + error.getDescription());
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    LogUtils.e("加载Http失败--》" + errorResponse.getStatusCode());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LogUtils.e("结束加载地址----》" + url);
                }
            });
            // The chrome client is kept in a local so the same instance can be handed to the
            // analytics agent below.
            MyWebChromeClient webChromeClient = new MyWebChromeClient();
            webView.setWebChromeClient(webChromeClient);

            // The analytics agent hooks into the WebView and chrome client only when needbfd is
            // true.
            if (needbfd) {
                BfdAgent.setJSInterface(this, webView, webChromeClient);
            }


            // 长按监听
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on an image first treats getExtra as a data URL,
                    // Base64-decoding the text after the first comma. For example,
                    // "data:image/png;base64,QUJD" yields "QUJD", which decodes to three bytes.
                    // These are saved as the current milliseconds plus "haibao.jpg", and the break
                    // then leaves the switch.
                    WebView.HitTestResult result = webView.getHitTestResult();
                    if (null == result)
                        return false;
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE: // 长按为图片
                            LogUtils.e("long click result:" + result.getExtra());
                            try {
                                byte[] bytes = Base64.decode(result.getExtra().split(",")[1], Base64.DEFAULT);
                                if (bytes != null && bytes.length > 0) {
                                    SDFileHelper fileHelper = new SDFileHelper(App.getContext());
                                    fileHelper.savaFileToSD(System.currentTimeMillis() + "haibao.jpg", bytes);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached when the extra has no comma (index 1 throws and is caught),
                            // fails to decode, or decodes to no bytes. The dialog then works from
                            // the raw extra.
                            MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                            break;
                    }
                    // Returning false lets the WebView's own long-press handling run as well.
                    return false;
                }
            });
        }
    }


    // The bridge serves only pages on the host the screen was opened with, unless "outside"
    // marks that address as none of the app's.
    private boolean isOwnPage() {
        // The check is made on every call, so the answer follows pageUrl as the user navigates
        // within or away from the start host.
        return !getIntent().getBooleanExtra("outside", false) && StringUtils.isSameHost(pageUrl, url);
    }

    @JavascriptInterface
    public void openSecondUrl(String linkurl, String shareurl) {
        if (!isOwnPage()) {
            return;
        }
        String jumpnid = "";
        // The split on "nid=" must give exactly two parts. "…/show?nid=123" gives "123", while a
        // link with no nid= or with it twice leaves jumpnid empty. Text after the id, as in
        // "nid=12&x=1", stays in the value and fails isDigitsOnly below.
        String[] temparr = linkurl.split("nid=");
        if (temparr.length == 2) {
            jumpnid = linkurl.split("nid=")[1];
        }
        if (!TextUtils.isEmpty(jumpnid) && TextUtils.isDigitsOnly(jumpnid)) {
            getNewsDetailsInOverride(jumpnid);
        } else {
            // Only links containing "cloudgx" get the deeper parsing; all others go straight to a
            // new web screen.
            if (linkurl.contains("cloudgx")) {
                if (linkurl.contains(".html")) {
                    try {
                        // Takes the name between the last slash and ".html", so
                        // "…/cloudgx/a/456.html" gives "456". If ".html" comes before the last
                        // slash, substring throws; the exception is printed and jumpnid keeps its
                        // earlier value.
                        int firstindex = linkurl.lastIndexOf("/") + 1;//获取字符串中最后一次出现的指定字符的位置
                        int lastindex = linkurl.lastIndexOf(".html");
                        String tempnid = linkurl.substring(firstindex, lastindex);
                        jumpnid = tempnid;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(jumpnid) && linkurl.contains("nid/")) {
                    // Tried only when the .html form found nothing. Everything after the last
                    // "nid/" (skipping its four characters) becomes the id, so "…/nid/789" gives
                    // "789"; the "sid/" form below works the same way.
                    int firstindex = linkurl.lastIndexOf("nid/") + 4;//获取字符串中最后一次出现的指定字符的位置
                    jumpnid = linkurl.substring(firstindex);
                }
                if (TextUtils.isEmpty(jumpnid) && linkurl.contains("sid/")) {
                    int firstindex = linkurl.lastIndexOf("sid/") + 4;//获取字符串中最后一次出现的指定字符的位置
                    jumpnid = linkurl.substring(firstindex);
                }
                // With no id at all, a link containing "tid/" is treated as a list page and
                // anything else as a plain web page.
                if (TextUtils.isEmpty(jumpnid)) {
                    if (linkurl.contains("tid/")) {
                        Intent intent = new Intent(activity, NewsListH5Activity.class);
                        intent.putExtra("url", linkurl);
                        startActivity(intent);
                    } else {
                        PageCtrl.start2WebviewActivity(activity, linkurl, shareurl);
                    }
                } else {
                    // An id from a web link opens natively only if it is all digits. "abc" or
                    // "12?x=1" falls back to a web screen, as does any id taken from a non-web
                    // link.
                    if (linkurl.startsWith("http://") || linkurl.startsWith("https://")) {
                        if (TextUtils.isDigitsOnly(jumpnid)) {
                            getNewsDetailsInOverride(jumpnid);
                        } else {
                            PageCtrl.start2WebviewActivity(activity, linkurl, shareurl);
                        }
                    } else {
                        PageCtrl.start2WebviewActivity(activity, linkurl, shareurl);
                    }
                }
            } else {
                PageCtrl.start2WebviewActivity(activity, linkurl, shareurl);
            }
        }
    }

    /**
     * Fetches the news detail for nid off the main thread and keeps only responses whose code is
     * "200". On the main thread it copies the routing fields into a NewsBean for
     * MyActivitymanager. Non-200 responses are dropped silently, errors are only logged, and uid
     * is sent only when a user is logged in.
     */
    private void getNewsDetailsInOverride(String nid) {
        LogUtils.i("nid-->" + nid);
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity newsDetailEntity) {
                        // Only nid, rtype, newsurl, tid, rvalue and voteflag are copied;
                        // pushActivity also receives tid and rvalue as separate arguments.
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


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onSubmitSuccess(String url) {
        if (activity == null || activity.isFinishing() || webView == null) {
            return;
        }
        webView.evaluateJavascript("assignVoiceUrl('" + url + "')", null);
    }

    @Override
    public void complet(int code) {

    }

    /**
     * Registered by registerLoginReceiver when a guest asks for user data. When the login
     * broadcast arrives, it calls getMultiUserInfo with the saved loginParamJson and gives the
     * result to the page's assignUserInfo. Because getMultiUserInfo checks isOwnPage, a page that
     * is now on another host receives an empty string.
     */
    public class LoginSuccessBR extends BroadcastReceiver {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hzpd.cms.user")) {
                if (webView != null) {
                    webView.evaluateJavascript("assignUserInfo('" + getMultiUserInfo(loginParamJson) + "')", null);
                }
            }
        }
    }

    /**
     * Chrome callbacks for alerts, fullscreen video and file inputs. Each file callback stores the
     * page's ValueCallback in the activity's fields and starts a picker, whose result
     * onActivityResult or onClick later delivers.
     */
    public class MyWebChromeClient extends WebChromeClient {

        CustomViewCallback mCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finalJsResult.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            fullScreen();
            webView.setVisibility(View.GONE);//如果一个视图不仅需要现实完，还不需要占位置，设置成View.GONE；这个View就会彻底消失，即不显示在布局中也不占空间。
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);

        }

        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            webView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);  //选择文件
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        /**
         * The capture hint is ignored; only acceptType filters the chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtils.e("选择图片");
            uploadMessage = filePathCallback;
            fileChooserParams.createIntent();
            try {
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {

                    for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                        LogUtils.e("type" + i + ":" + fileChooserParams.getAcceptTypes()[i]);
                        if (fileChooserParams.getAcceptTypes()[i].contains("image")
                                || ".jpg".equals(fileChooserParams.getAcceptTypes()[i])
                                || ".jpeg".equals(fileChooserParams.getAcceptTypes()[i])) {
                            dialog_select_pic = new SelectPicDialog(activity, R.style.location_style, PublicWebviewActivity.this);
                            dialog_select_pic.setCancelable(false);
                            dialog_select_pic.show();
                            return true;
                        }
                    }
                }

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // When no app can pick files, the callback is dropped and false is returned, which
                // tells the WebView that no chooser was opened.
                uploadMessage = null;
                return false;
            }
            return true;
        }
    }

    //----------------------- 横竖屏切换
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//这个是去除全屏状态
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//非全屏
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Requests the orientation opposite to the current one: portrait goes to landscape, and
     * landscape or any other value goes to portrait. It is called both when video enters and when
     * it leaves fullscreen, so it toggles rather than forcing one mode.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.e("ToVmp" + ":" + "横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.e("ToVmp" + ":" + "竖屏");
        }
    }

    @Override
    public void finish() {
        // Loading a blank page after finishing replaces the current page, which stops its scripts
        // and any playing media while the screen closes. This requires webView to be bound.
        super.finish();
        webView.loadUrl("about:blank");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_webview;
    }

    @JavascriptInterface
    public String getLocationH5() {
        if (!isOwnPage()) {
            return "{}";
        }
        LogUtils.e("getLocationH5 called");
        LocationBeanForH5 bean = new LocationBeanForH5();
        if (spu != null) {
            String locationinfo = spu.getH5LocationInfo();
            if (!TextUtils.isEmpty(locationinfo)) {
                // Missing parts are skipped by the length checks, and parts after the third are
                // ignored, so a name containing its own comma is cut at that comma.
                String[] locationinfoarr = locationinfo.split(",");
                if (locationinfoarr.length > 0) {
                    bean.setLat(locationinfoarr[0]);
                }
                if (locationinfoarr.length > 1) {
                    bean.setLng(locationinfoarr[1]);
                }
                if (locationinfoarr.length > 2) {
                    bean.setLocation(locationinfoarr[2]);
                }
            }
        }

        Gson gson = new Gson();
        String result = gson.toJson(bean);
        return result;
    }

    //*************************************     JavaScript 调用Java  *********************************

    @JavascriptInterface
    public void openAlbum() {
        if (!isOwnPage()) {
            return;
        }
        Log.d("HtmlActivity", "openAlbum: ------>H5打开相册");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog_select_pic = new SelectPicDialog(PublicWebviewActivity.this, R.style.location_style, PublicWebviewActivity.this);
                dialog_select_pic.setCancelable(false);
                //隐藏从本地选取按钮
                dialog_select_pic.setChooseFileVisible(View.GONE);
                dialog_select_pic.show();
            }
        });
    }

    @JavascriptInterface
    public void shareByHtml(String jsonparam) {
        H5ImageParam h5ImageParam = new Gson().fromJson(jsonparam, H5ImageParam.class);
        if (h5ImageParam != null) {
            Log.e("MyWebView", "分享: --------->");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, null, null, null, h5ImageParam.getImageUrl(), 1, 1);
                    dialog.setOnShareCompletListener(PublicWebviewActivity.this);
                    dialog.show();
                }
            });
        }
    }

    @JavascriptInterface
    public void openLink(String url) {
        if (!isOwnPage()) {
            return;
        }
        // An empty url shows a toast on the UI thread; any other url goes to the system as a VIEW
        // intent, so it may open outside the app.
        if (TextUtils.isEmpty(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PublicWebviewActivity.this, "链接打开失败", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.e("链接获取失败 切为空 ----->");
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public String getUserInfo(String needSign) {
        if (!isOwnPage()) {
            return "";
        }
        H5Param param = new Gson().fromJson(needSign, H5Param.class);
        if (param == null) {
            Log.e("PublicWebviewActivity", "getUserInfo: ------->参数获取失败" + needSign);
            // An unreadable argument gets the empty result (it went on to a NullPointerException).
            return "";
        }
        try {
            String result = "";
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                // Saved before registering, so the receiver has the page's arguments when login
                // completes; a later guest call overwrites it.
                loginParamJson = needSign;
                registerLoginReceiver();

            } else {
                String uid = spu.getUser().getUid();
                String device = DeviceUtils.getMyUUID(this);
                String aesUId = AESUtil.encrypt(AESUtil.key, uid.trim());
                H5UidInfo uidInfo = null;
                // needSign is compared numerically, so both "1" and "01" select encryption.
                if (Integer.parseInt(param.getNeedSign()) == 1) {
                    uidInfo = new H5UidInfo(aesUId, device);
                } else {
                    uidInfo = new H5UidInfo(uid, device);
                }
                Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(uidInfo));
                result = new Gson().toJson(uidInfo);
            }
            return result;
        } catch (Exception e) {
            Log.e("PublicWebviewAcitvity", "getUserInfo: ----->" + e.getMessage(), e);
        }
        return null;
    }

    /** The login receiver is registered once, however many guest calls ask for it. */
    private void registerLoginReceiver() {
        // Keeping a single receiver in br also lets onDestroy unregister it once, since
        // unregistering the same receiver twice throws.
        if (br == null) {
            br = new LoginSuccessBR();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.hzpd.cms.user");
            activity.registerReceiver(br, filter);
        }
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin(String needSign) {
        if (!isOwnPage()) {
            return "";
        }
        H5Param param = new Gson().fromJson(needSign, H5Param.class);
        if (param == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + needSign);
            return "";
        }
        if (spu.getUser() == null) {
            return "";
        }
        return encryptUserInfo(param);
    }

    @JavascriptInterface
    public String getMultiUserInfo(String needSign) {
        if (!isOwnPage()) {
            return "";
        }
        H5Param param = new Gson().fromJson(needSign, H5Param.class);
        if (param == null) {
            Log.e("PublicWebviewActivity", "getMultiUserInfo: ----->参数获取失败" + needSign);
            return "";
        }
        LogUtils.e("getMultiUserInfo called");
        if (spu != null && spu.getUser() != null) {
            return encryptUserInfo(param);
        } else {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            loginParamJson = needSign;
            registerLoginReceiver();
            return "";
        }

    }


    /**
     * Sets the device id on the bean returned by spu.getUser() before serialising it. With
     * needSign 1, toJson on the encrypted String adds quotes and escapes, so ciphertext abc comes
     * back as "abc" with the quotes included. Callers must have checked that a user exists. A
     * non-numeric needSign makes parseInt throw NumberFormatException out to the caller.
     */
    private String encryptUserInfo(H5Param param) {
        Gson gson = new Gson();
        UserBean userBean = spu.getUser();
        userBean.setDevice(DeviceUtils.getMyUUID(this));
        String result = "";
        if (Integer.parseInt(param.getNeedSign()) == 1) {
            String jsonUser = gson.toJson(userBean);
            result = gson.toJson(AESUtil.encrypt(AESUtil.key, jsonUser));
        } else {
            result = gson.toJson(userBean);
        }
        return result;
    }

    /**
     * Login receiver, non-null only after registerLoginReceiver; onDestroy reads it to unregister.
     */
    LoginSuccessBR br;
    /**
     * The needSign argument of the latest guest request, replayed by LoginSuccessBR after login.
     */
    String loginParamJson;

    @Override
    protected void onDestroy() {
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
        }
        if (webView != null) {
            webView.destroy();
        }
        if (br != null) {
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }


    @JavascriptInterface
    public void destroyVoice() {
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

    @JavascriptInterface
    public void openVoiceDialog() {
        if (!isOwnPage()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        checkVoicePermission();
    }

    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void closeVoiceDialog() {
        // Does nothing when no recorder is active. Otherwise it tells the page recordState('0'),
        // stops the recording and drops the recorder, calling stopRecord where destroyVoice calls
        // destroy.
        if (activity == null || activity.isFinishing() || webView == null || voiceRecordUtils == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("recordState('0')", null);
            }
        });
        voiceRecordUtils.stopRecord();
        voiceRecordUtils = null;
    }

    /**
     * Asks for storage, phone state and audio; RxPermissions' request emits a single value that is
     * true only when every one of them is granted. A denial offers the app's settings page. A
     * grant replaces any previous recorder, tells the page recordState('1') and starts recording.
     */
    public void checkVoicePermission() {
        RxPermissions.getInstance(activity)
                .request(PERMISSIONSVOICE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("您拒绝了我们必要的一些权限，请在权限中授权！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getAppDetailSettingIntent(activity);
                                }
                            }).show();
                        } else {
                            // The earlier recorder is destroyed first, so repeated calls do not
                            // leave an older recorder running alongside the new one.
                            if (voiceRecordUtils != null) {
                                voiceRecordUtils.destroy();
                                voiceRecordUtils = null;
                            }
                            voiceRecordUtils = new VoiceRecordUtils(activity);
                            voiceRecordUtils.setDialogListener(PublicWebviewActivity.this);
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


    /**
     * Tries the launch intents of two security-manager packages in turn. If neither is installed,
     * it opens the system app-details page for this package; FLAG_ACTIVITY_NEW_TASK is set only on
     * that last intent.
     */
    private void getAppDetailSettingIntent(Context activity) {
        //vivo 手机管家
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            //OPPO 安全中心
            intent = activity.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                //系统应用详情设置页
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }

    }


    @JavascriptInterface
    public void openScanActivity() {
        if (!isOwnPage()) {
            return;
        }
        checkPermission();
    }

    @JavascriptInterface
    public void closeH5() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void checkPermission() {
        RxPermissions.getInstance(activity)
                .request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        // A denial only shows a toast; the page receives no answer.
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                        } else {
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_fuwu_img://分享当前页面
                // Shares the starting url and title, not whatever page the user has since
                // navigated to.
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, title, getResources().getString(R.string.share_desc), url, null, 1, 0);
                dialog.show();
                break;
            case R.id.tv_1:
                // Camera permission is requested first; a denial leaves the dialog open and the
                // callbacks pending.
                RxPermissions.getInstance(activity)
                        .request(PERMISSIONS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                LogUtils.i("granted-->" + granted);
                                if (!granted) {
                                    TUtils.toast("缺少照相权限");
                                } else {
                                    //调用相机
                                    dialog_select_pic.dismiss();
                                    // The camera result comes back through Album's callbacks. A
                                    // taken photo is compressed, sent to the page as Base64
                                    // through uploadPhoto, and also given to uploadMessage as a
                                    // file Uri; cancelling answers both callbacks with null.
                                    ImageCameraWrapper imageCameraWrapper = Album.camera(activity)
                                            .image();
                                    imageCameraWrapper.requestCode(CAMERA_REQUEST_CODE)
                                            .onResult(new Action<String>() {
                                                @Override
                                                public void onAction(int requestCode, @NonNull final String result) {
                                                    LogUtils.e("string--" + result);
                                                    BitMapUtils.OnCompressImage(PublicWebviewActivity.this, result, new BitMapUtils.OnCompressListener() {
                                                        @Override
                                                        public void onSuccess(File f) {
                                                            Map<String, String> params = new HashMap<>();
                                                            params.put("photo", BitMapUtils.imageToBase64(f.getAbsolutePath()));
                                                            String jsonData = new Gson().toJson(params);
                                                            // The photo is passed as a JSON object literal, as
                                                            // in uploadPhoto({"photo":"…"}), so the page
                                                            // receives an object rather than a string.
                                                            webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                                                            Log.d("publicWebviewActivity", "onActivityResult: 上报图片---->" + jsonData);
                                                            if (uploadMessage != null) {
                                                                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(f)});
                                                                uploadMessage = null;
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }).onCancel(new Action<String>() {
                                        @Override
                                        public void onAction(int requestCode, @NonNull String result) {
                                            if (uploadMessage != null) {
                                                uploadMessage.onReceiveValue(null);
                                                uploadMessage = null;
                                            }
                                            if (mUploadMessage != null) {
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
                // The gallery intent has no chooser wrapper; its result is handled under
                // CHOOSE_PHOTO.
                dialog_select_pic.dismiss();
                //打开系统相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PHOTO);
                break;

            case R.id.tv_3:
                dialog_select_pic.dismiss();
                // Same generic chooser as the fallback in onShowFileChooser, so its result reaches
                // uploadMessage under REQUEST_SELECT_FILE.
                Intent i = new Intent(
                        Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        REQUEST_SELECT_FILE);
                break;

            case R.id.cancel:
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                dialog_select_pic.dismiss();
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //chose from file
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            // On success the single chosen Uri goes to the single-Uri callback; on cancel that
            // callback was already answered and cleared above.
            if (mUploadMessage != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            //chose from file
        } else if (requestCode == REQUEST_SELECT_FILE) {//启动一个意图，用于接收webview的input标签的file类型returning 图片.
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (uploadMessage != null) {
                // parseResult turns the returned intent into the Uri array the page expects, or
                // null for a non-OK result or missing data.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE) {
            LogUtils.i("requestCode-->" + requestCode);
            LogUtils.i("resultCode-->" + resultCode);
            // The scanned text is read without checking resultCode; a missing intent, extras
            // bundle or text leaves the page untouched.
            if (data != null) {
                LogUtils.i("data-->" + data);
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("extra_string");
                    LogUtils.e("url:" + result);
                    if (webView != null && !TextUtils.isEmpty(result)) {
                        // 扫码结果作为转义后的字符串字面量传给页面
                        webView.evaluateJavascript("assignValue(" + JSONObject.quote(result) + ")", null);
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            if (data != null) {
                // Reads the image list from an intent returned under CAMERA_REQUEST_CODE and
                // uploads only the first entry, the same way as the camera callback in onClick; an
                // empty list does nothing.
                ArrayList<String> mImageList = Durban.parseResult(data);
                if (mImageList.size() > 0) {
                    String imgurl = mImageList.get(0);
                    BitMapUtils.OnCompressImage(this, imgurl, new BitMapUtils.OnCompressListener() {
                        @Override
                        public void onSuccess(File f) {
                            Map<String, String> params = new HashMap<>();
                            params.put("photo", BitMapUtils.imageToBase64(f.getAbsolutePath()));
                            String jsonData = new Gson().toJson(params);
                            webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                            Log.d("PublicWebviewActivity", "onActivityResult: 上报图片---->" + jsonData);
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(f)});
                                uploadMessage = null;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }
        } else if (requestCode == CHOOSE_PHOTO) {
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            // The gallery image is compressed before upload. If compression fails, the original
            // path is sent as Base64, and if that yields nothing, the path read back from
            // MediaStore is tried.
            if (resultCode == RESULT_OK) {
                String path = BitMapUtils.intentHandleImage(this, data);
                BitMapUtils.OnCompressImage(this, path, new BitMapUtils.OnCompressListener() {
                    @Override
                    public void onSuccess(File f) {
                        String photo = BitMapUtils.imageToBase64(f.getAbsolutePath());
                        Map<String, String> params = new HashMap<>();
                        params.put("photo", photo);
                        String jsonData = new Gson().toJson(params);
                        webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                        Log.d("PublicWebviewActivity", "onActivityResult: 上报图片---->" + jsonData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String photo = BitMapUtils.imageToBase64(path);
                        if (TextUtils.isEmpty(photo)) {
                            String path2 = getImaPath(data);
                            photo = BitMapUtils.imageToBase64(path2);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("photo", photo);
                        String jsonData = new Gson().toJson(params);
                        webView.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                        Log.d("PublicWebviewActivity", "onActivityResult: 上报图片---->" + jsonData);
                    }
                });
                // uploadMessage is answered at once with the chosen Uri, without waiting for
                // compression to finish.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    uploadMessage = null;
                }

            }
        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. getBitmap reads
     * the image first, so an unreadable image throws and null is returned. Any other failure, such
     * as a missing column or an empty cursor, also gives null.
     */
    private String getImaPath(Intent data) {
        ContentResolver resolver = getContentResolver();
        try {
            Uri originalUri = data.getData(); // 获得图片的uri
            MediaStore.Images.Media.getBitmap(resolver, originalUri); // 先读取bitmap图片
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String imgPath = cursor.getString(column_index);
            return imgPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @OnClick({R.id.minipro_enter})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.minipro_enter:
                MiniProUtils.gotoMiniPro(activity, url, null);
                break;
        }
    }


    //百分点相关功能
    @Override
    protected void onResume() {
        // Reports the page start to analytics under title when needbfd is set and a title was
        // given. onPause reports the end under the same condition, so the two calls stay paired.
        super.onResume();
        if (!TextUtils.isEmpty(title) && needbfd) {
            MyBFDAgentUtils.reportPageStart(activity, title);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(title) && needbfd) {
            MyBFDAgentUtils.reportPageEnd(activity, title);
        }
    }
}
