/*
 * Shows a web page in a WebView, with an optional share button and a URL that carries the current
 * user. initData takes its FloatBean either from a VIEW intent's query parameters or from the
 * "floatbean" extra. It then configures the WebView, exposes this activity to page script as
 * "imagelistner", and loads newsurl with "/uid/<uid or 0>/device/<id>" appended. A receiver
 * registered in initView rebuilds and reloads that URL on login, quit or user broadcasts, and
 * onDestroy unregisters it. Sharing asks the page for share data and lets each non-empty value
 * override the bean's defaults. Page file choosers store their callbacks in fields that
 * onActivityResult later completes.
 */
package cn.com.zennotor.client.module.news.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.model.ShareBeanForH5;
import cn.com.zennotor.client.model.news.FloatBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.FjsonUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewsH5HtmlActivityForFloat extends MToolBarActivity implements ShareCompletListener {

    private static final String TAG = "NewsHtmlActivity";
    /**
     * Source of the page name, news URL, share flag, description and share URL. It is null until
     * initData fills it, so the receiver checks it before rebuilding the URL.
     */
    private FloatBean floatBean;
    @BindView(R.id.webview_id)
    WebView mywebview;
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout ll_newdetail_share;


    //自定义web的content
    private String URL;
    //退出和登陆广播
    LoginQuitBR br_login;
    /**
     * Actions the receiver is registered for. onReceive never reads the action, so all three cause
     * the same reload.
     */
    public static final String ACTION_QUIT = "com.hzpd.cms.quit";
    public static final String ACTION_QUIT_LOGIN = "com.hzpd.cms.quit.login";
    public static final String ACTION_USER = "com.hzpd.cms.user";


    /**
     * The receiver stays registered until onDestroy unregisters it. unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, so this registration must
     * happen before the activity is destroyed.
     */
    @Override
    public void initView() {
        super.initView();
        br_login = new LoginQuitBR();
        //登录完成之后的监听广播
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ACTION_QUIT_LOGIN);
        filter1.addAction(ACTION_QUIT);
        filter1.addAction(ACTION_USER);
        activity.registerReceiver(br_login, filter1);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_ad_html;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {


        Intent intent = getIntent();
        final String action = intent.getAction();
        // A VIEW intent carries its fields in the URI query. For example, name=A&isshare=1 sets
        // the name to A and the share flag to 1. getQueryParameter returns null for an absent key,
        // so any missing field stays null.
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            final Uri uri = intent.getData();
            if (uri != null) {
                floatBean = new FloatBean();

                // 获取root path
                String path = uri.getPath();

                // 获取参数串，也就是key=value形式的串，可以使用getQueryParameter(key)方法获取参数值
                String query = uri.getQuery();

                LogUtils.e("uri:" + uri + ",path:" + path + ",query:" + query);
                floatBean.setName(uri.getQueryParameter("name"));
                floatBean.setNewsurl(uri.getQueryParameter("newsurl"));
                floatBean.setIsshare(uri.getQueryParameter("isshare"));
                floatBean.setDesc(uri.getQueryParameter("desc"));
                floatBean.setShareurl(uri.getQueryParameter("shareurl"));
                LogUtils.e("--------------------------");
            }
        } else {
            // Precondition: any other launch must put a FloatBean under "floatbean", because the
            // code below reads it without a null check.
            floatBean = (FloatBean) intent.getSerializableExtra("floatbean");
        }

        // Only the exact string "1" shows the share entry; null, empty or any other value hides
        // it. Calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(floatBean.getIsshare())) {
            ll_newdetail_share.setVisibility(View.VISIBLE);
        } else {
            ll_newdetail_share.setVisibility(View.GONE);
        }

        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends "; gxrbapp/" and the app's version name to the default user agent, so every
        // request from this WebView carries the app version.
        webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webSettings.setDisplayZoomControls(false);//隐藏缩放控件
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webSettings.setAppCacheEnabled(false);


        // Page script can reach this activity as the object "imagelistner"; checkUserLogin is the
        // method here marked @JavascriptInterface for that bridge.
        mywebview.addJavascriptInterface(this, "imagelistner");
        mywebview.loadUrl("javascript:playNews()");
        ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));
        mywebview.setWebViewClient(new MyWebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mywebview.setWebChromeClient(new MyWebChromeClient());
        // The page loads last, after both clients are attached, so progress, alert and error
        // callbacks also cover the first load.
        setDataFromList();


    }

    /**
     * Fallback share image, used when the page returns no share_image; it starts empty.
     */
    String imgurl = "";

    @Override
    public void complet(int id) {

    }


    /**
     * Builds newsurl + "/uid/" + uid + "/device/" + device id, with uid 0 for a guest. For
     * example, news URL N with uid 12 gives N/uid/12/device/D. LoginQuitBR repeats this rule, so
     * both places must change together.
     */
    private void setDataFromList() {
        String url;
        url = floatBean.getNewsurl();

        if (spu.getUser() == null) {
            URL = url + "/uid/" + 0 + "/device/" + DeviceUtils.getMyUUID(this);
        } else {
            URL = url + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(this);
        }

        LogUtils.i("url--->" + URL);

        mywebview.loadUrl(URL);
    }


    @OnClick({R.id.img_back, R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        // The back entry finishes the activity. The share entry first queries the page and builds
        // the dialog only inside the callback, so the dialog shows the page's answer wherever the
        // page gives one.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_newdetail_share:
                final String finalShareurl = floatBean.getShareurl();
                mywebview.evaluateJavascript(
                        "javascript:getshareinfo()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.e("result form js:" + value);
                                String sharedescforH5 = floatBean.getDesc();
                                String sharetitleforH5 = floatBean.getName();
                                String shareurlforH5 = finalShareurl;
                                String shareimgforH5 = imgurl;
                                // The script's result arrives as JSON text. For example,
                                // {"share_title":"T"} replaces only the title, and the
                                // description, URL and image keep the bean's values and imgurl. If
                                // parsing yields null, all four defaults stay.
                                ShareBeanForH5 beanForH5 = FjsonUtil.parseObject(value, ShareBeanForH5.class);
                                if (beanForH5 != null) {
                                    if (!TextUtils.isEmpty(beanForH5.getShare_desc())) {
                                        sharedescforH5 = beanForH5.getShare_desc();
                                    }
                                    if (!TextUtils.isEmpty(beanForH5.getShare_title())) {
                                        sharetitleforH5 = beanForH5.getShare_title();
                                    }
                                    if (!TextUtils.isEmpty(beanForH5.getShare_url())) {
                                        shareurlforH5 = beanForH5.getShare_url();
                                    }
                                    if (!TextUtils.isEmpty(beanForH5.getShare_image())) {
                                        shareimgforH5 = beanForH5.getShare_image();
                                    }
                                }
                                // This activity is registered as the completion listener, so the
                                // dialog reports back through complet.
                                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, sharetitleforH5, sharedescforH5, shareurlforH5, shareimgforH5, 0, 0);
                                dialog.setOnShareCompletListener(NewsH5HtmlActivityForFloat.this);
                                dialog.show();
                            }
                        });

                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Loading about:blank replaces the current page before the activity closes, so that page's
        // scripts and media stop rather than keep running.
        if (mywebview != null)
            mywebview.loadUrl("about:blank");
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
     * 判断用户是否登录
     */
    @JavascriptInterface
    public void checkUserLogin() {
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the receiver must not outlive the activity.
        activity.unregisterReceiver(br_login);
    }

    public class MyWebChromeClient extends WebChromeClient {


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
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
        public void onProgressChanged(WebView webView, int progress) {
            // Each progress event shows the bar and sets its value, and any value above 95 hides
            // it again. For example, 90 leaves it visible and 96 hides it. The null check covers
            // callbacks that arrive while the bar field is null.
            if (null != newsdetails_wv_pb) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(progress);
                if (progress > 95)
                    newsdetails_wv_pb.setVisibility(View.GONE);
            }
        }


        /**
         * Older chooser entry point. Like the other openFileChooser overloads, it stores the
         * callback in mUploadMessage and starts ACTION_GET_CONTENT with FILECHOOSER_RESULTCODE,
         * which onActivityResult matches to deliver one Uri. This overload accepts any type.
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

        /**
         * Uses the page's accept type directly as the MIME filter of the content request.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtils.e("选择图片");
            // A pending callback is first answered with null, so the earlier request ends before
            // the new one replaces it; each WebView callback expects exactly one value.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            fileChooserParams.createIntent();
            try {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                String accesstype = "*/*";
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    accesstype = fileChooserParams.getAcceptTypes()[0].split("/")[0];
                }
                if (!TextUtils.isEmpty(accesstype)) {
                    i.setType(accesstype + "/*");
                } else {
                    i.setType("*/*");
                }
                // REQUEST_SELECT_FILE lets onActivityResult route the chosen files back to
                // uploadMessage.
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        REQUEST_SELECT_FILE);
                return true;
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                return false;
            }
        }
    }

    /**
     * Reloads the page with the current user's uid, or 0 for a guest, whenever a registered
     * broadcast arrives. Nothing happens while floatBean is still null.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != floatBean) {
                if (spu.getUser() == null) {
                    URL = floatBean.getNewsurl() + "/uid/" + 0 + "/device/" + DeviceUtils.getMyUUID(activity);
                } else {
                    URL = floatBean.getNewsurl() + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity);
                }

                LogUtils.i("url--->" + URL);

                mywebview.loadUrl(URL);
            }
        }
    }

    /**
     * Request codes that tie a result back to its chooser: 1 for the single-Uri openFileChooser
     * path and 100 for the Uri[] path of onShowFileChooser.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending chooser callbacks. Each is set when a chooser opens and cleared once
     * onActivityResult delivers its value, so each field holds at most one outstanding request.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    private class MyWebViewClient extends WebViewClient {


        /**
         * Loads every link inside this same WebView and returns true, so navigation stays in this
         * activity.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // measure(0, 0) passes UNSPECIFIED specs, so the logged height is the WebView's height
            // without size limits.
            mywebview.measure(0, 0);
            int measuredHeight = mywebview.getMeasuredHeight();
            LogUtils.e("webview height:" + measuredHeight);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error hides the whole WebView, and no method in this class makes it visible
            // again, not even a later successful load.
            mywebview.setVisibility(View.GONE);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.i("requestCode-->" + requestCode);
        LogUtils.i("resultCode-->" + resultCode);
        LogUtils.i("resultCode-->" + resultCode);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }


}
