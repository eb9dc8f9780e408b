/*
 * Shows a news or ad article in an embedded WebView. The article comes either from a VIEW intent
 * whose query parameters carry nid, title and url, or from a NewsBean extra. initView registers a
 * broadcast receiver, and initData sets up the WebView, loads the list URL at once if one is
 * given, then requests details from the server and loads the detail URL when they arrive. Every
 * page address is built as base + "/uid/<uid or 0>/device/<device id>", and the receiver rebuilds
 * and reloads it. Sharing merges server data with values from the page's script, and file-chooser
 * callbacks wait in fields until onActivityResult delivers the picked file.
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
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.model.ShareBeanForH5;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.FjsonUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static cn.com.zennotor.client.utils.LogUtils.e;
import static cn.com.zennotor.client.utils.LogUtils.i;

/**
 * Implements ShareCompletListener so the ShareDialog opened from the share button can report back
 * through complet.
 */
public class NewsADHtmlActivity extends MToolBarActivity implements ShareCompletListener {
    private static final String TAG = "NewsHtmlActivity";
    /**
     * Request code for the openFileChooser overloads, which deliver a single Uri through
     * mUploadMessage.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for onShowFileChooser, whose result is parsed into a Uri array for
     * uploadMessage.
     */
    public final static int REQUEST_SELECT_FILE = 100;
    @BindView(R.id.webview_id)
    WebView mywebview;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout ll_newdetail_share;
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;
    @BindView(R.id.img_share)
    ImageView img_share;
    /**
     * Detail data from the server; it stays null until a detail response with code "200" arrives,
     * and share clicks and complet do nothing while it is null.
     */
    private NewsDetailBean ndb;
    /**
     * Last page address built and loaded; setDataFromList, setNewsData and the receiver each
     * overwrite it before calling loadUrl.
     */
    private String URL;
    private NewsBean nb;
    LoginQuitBR br_login;
    /**
     * Article id sent with both the detail request and the share-visit report, taken from
     * whichever intent path started the activity.
     */
    private       String                        currentnid;
    /**
     * Pending callback from the openFileChooser overloads; it is cleared after its result is
     * delivered, so it fires at most once.
     */
    public        ValueCallback<Uri>            mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; it is cleared after delivery or when a new chooser
     * replaces it.
     */
    public        ValueCallback<Uri[]>          uploadMessage;
    private       String                        from;
    /**
     * Any of these three actions makes LoginQuitBR rebuild the page address with the current uid
     * and reload it.
     */
    public static final  String                        ACTION_QUIT = "com.hzpd.cms.quit";
    public static final  String                        ACTION_QUIT_LOGIN = "com.hzpd.cms.quit.login";
    public static final  String                        ACTION_USER = "com.hzpd.cms.user";

    /**
     * Registers the receiver on activity; onDestroy unregisters the same instance.
     */
    @Override
    public void initView() {
        super.initView();
        //设置广播及过滤器
        br_login = new LoginQuitBR();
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

    /**
     * Default share image: the first detail image, set on share click and read later inside the
     * script callback.
     */
    String imgurl = "";

    /**
     * Decides where the article comes from, sets up the WebView, then starts loading; the order
     * matters because the clients and the script interface are attached before setDataFromList or
     * setNewsData call loadUrl.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Deep-link path: missing query parameters leave the matching NewsBean fields null.
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();//获得传来的Uri
            if (uri != null) {
                nb = new NewsBean();
                String path = uri.getPath();//获得Path部分
                String query = uri.getQuery();//获得Query部分
                e("uri:" + uri + ",path:" + path + ",query:" + query);//观察输出
                nb.setNid(uri.getQueryParameter("nid"));
                nb.setTitle(uri.getQueryParameter("title"));
                String newsUrl = uri.getQueryParameter("url");
                // Only http or https addresses are kept as the news URL; otherwise it stays unset
                // and the page loads only from the detail response.
                if (isWebUrl(newsUrl)) {
                    nb.setNewsurl(newsUrl);
                }
                e("--------------------------");
                e("nid:" + nb.getNid());
                e("title:" + nb.getTitle());
                e("url:" + nb.getNewsurl());
                from = "browser";
                currentnid = nb.getNid();
            }
        } else {
            from = "newsbean";
            // List path: the intent must carry a NewsBean under "newbean"; an isshare value of "2"
            // hides the share bar.
            nb = (NewsBean) getIntent().getSerializableExtra("newbean");
            currentnid = nb.getNid();
            if ("2".equals(nb.getIsshare())) {
                ll_newdetail_share.setVisibility(View.GONE);
            } else {
                ll_newdetail_share.setVisibility(View.VISIBLE);
            }
        }
        //设置UA
        WebSettings webSettings = mywebview.getSettings();
        String     ua          = webSettings.getUserAgentString();
        // Appends an app marker and the version name to the existing user agent, so pages can tell
        // they run inside the app.
        webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));

        //设置是否支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        webSettings.setAllowFileAccess(true); //允许访问文件
        //设置自适应屏幕，两者合用
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //setLoadWithOverviewMode、setUseWideViewPort方法设置webview推荐使用的窗口,使html界面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        mywebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭Application缓存
        mywebview.getSettings().setAppCacheEnabled(false);
        // Exposes this activity to page script under the name "imagelistner"; only methods marked
        // @JavascriptInterface, here checkUserLogin, are callable from it.
        mywebview.addJavascriptInterface(this, "imagelistner");
        mywebview.loadUrl("javascript:playNews()");
        // Clears the cache directory and the Glide photo cache each time the page is set up.
        ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));
        // The override only calls super, so behaviour is MyWebViewClient's.
        mywebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //设置WebChromeClient
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // On a long press over an image, the image address from getExtra goes to the picture
        // dialog; returning false leaves the default long-click handling in place.
        mywebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mywebview.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE: // 处理长按图片的菜单项
                        LogUtils.e("long click result:" + result.getExtra());
                        MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // With a list URL the page shows at once and the detail request still runs, later
        // reloading with the server URL; without one, only the detail response loads a page.
        if (TextUtils.isEmpty(nb.getNewsurl())) {
            getNewsDetails();
        } else {
            setDataFromList();
            getNewsDetails();
        }
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 用列表传来的数据加载网页
     */
    private void setDataFromList() {
        String url = nb.getNewsurl();
        if (spu.getUser() == null) {
            URL = url + "/uid/" + "0" + "/device/" + DeviceUtils.getMyUUID(this);
        } else {
            URL = url + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(this);
        }
        i("url--->" + URL);
        mywebview.loadUrl(URL);
    }

    /**
     * 新闻详情接口数据
     */
    private void getNewsDetails() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", currentnid);
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity newsDetailBeanEntity) {
                        i("detail-->" + newsDetailBeanEntity.code);
                        if ("200".equals(newsDetailBeanEntity.code)) {
                            i("200-->成功");
                            return true;
                        } else {
                            i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsDetailEntity>() {
            @Override
            public void call(NewsDetailEntity newsDetailBeanEntity) {
                // Stores the detail first, because setNewsData, share clicks and complet all read
                // ndb.
                ndb = newsDetailBeanEntity.data;
                // The read report uses the first detail image, or an empty string when the image
                // list is null or empty.
                MyBFDAgentUtils.reportReadArtical(activity,ndb.getNid(),ndb.getTitle(),ndb.getImgs() != null && ndb.getImgs().size() > 0?ndb.getImgs().get(0):"","",ndb.getPublish_time());
                setNewsData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                i("detail-->" + "throwable-->" + throwable);
            }
        });
    }

    /**
     * 加载详情接口返回的URL
     */
    private void setNewsData() {
        if (ndb != null) {
            if ("2".equals(ndb.getIsshare())) {
                img_share.setVisibility(View.GONE);
            } else {
                img_share.setVisibility(View.VISIBLE);
            }
            String url = ndb.getNewsurl();
            if (spu.getUser() == null) {
                URL = url + "/uid/" + "0" + "/device/" + DeviceUtils.getMyUUID(this);
            } else {
                URL = url + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(this);
            }
            i("url--->" + URL);
            mywebview.loadUrl(URL);
        }
    }

    @Override
    public void complet(int code) {
        if (ndb == null) {
            return;
        }
        switch (code) {
            case 113:
                addShare(ndb.getTid());
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back steps through WebView history first and closes the activity only when no
                // history is left.
                if (mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_share:
                // Sharing needs detail data, so clicks before a successful detail response do
                // nothing.
                if (ndb != null) {
                    if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                        imgurl = ndb.getImgs().get(0);
                    }
                    // Captured before the asynchronous script call so the callback can use it as
                    // its default URL.
                    final String finalShareurl = ndb.getShareurl();
                    // Runs the page's getshareinfo function; its return value is parsed as JSON
                    // into ShareBeanForH5. Each non-empty field overrides one default: description
                    // from getEyeCon, title from the NewsBean, URL from the detail shareurl, image
                    // from imgurl. If parsing yields null, all defaults are used.
                    mywebview.evaluateJavascript("javascript:getshareinfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            e("result form js:" + value);
                            String sharedescforH5 = ndb.getEyeCon();
                            String sharetitleforH5 = nb.getTitle();
                            String shareurlforH5 = finalShareurl;
                            String shareimgforH5 = imgurl;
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
                                    shareimgforH5 =beanForH5.getShare_image();
                                }
                            }
                            ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, sharetitleforH5, sharedescforH5, shareurlforH5, shareimgforH5, 0, 0);
                            // Routes the dialog's completion back to complet, which reports the
                            // share for code 113.
                            dialog.setOnShareCompletListener(NewsADHtmlActivity.this);
                            dialog.show();
                        }
                    });

                }
                break;
        }
    }

    /**
     * Reports one share visit for the current article, with siteid and num fixed at "1". It reads
     * ndb without a null check, so callers must have detail data, as complet ensures. Every
     * response passes the filter and only its code goes to i; errors are dropped.
     */
    public void addShare(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", currentnid);
        map.put("type", ndb.getRtype());
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addsharevisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RealEmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(RealEmptyEntity emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity emptyEntityList) {
                        i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void finish() {
        if (mywebview != null) {
            mywebview.loadUrl("about:blank");
        }
        super.finish();
    }

    /**
     * Called from page script; opens the login screen only when spu.getUser() returns null.
     */
    @JavascriptInterface
    public void checkUserLogin() {
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }

    @Override
    protected void onDestroy() {
        if (br_login != null) {                                 //如果不为空则消除
            activity.unregisterReceiver(br_login);
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        i("requestCode-->" + requestCode);
        i("resultCode-->" + resultCode);
        i("resultCode-->" + resultCode);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

    /**
     * Reloads the page with the current uid. It prefers the detail URL and falls back to the list
     * URL, and does nothing if nb is null or both URLs are empty.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (nb != null) {
                String url = ndb != null && !TextUtils.isEmpty(ndb.getNewsurl()) ? ndb.getNewsurl() : nb.getNewsurl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (spu.getUser() == null) {
                    URL = url + "/uid/" + "0" + "/device/" + DeviceUtils.getMyUUID(activity);
                } else {
                    URL = url + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity);
                }
                i("url--->" + URL);
                mywebview.loadUrl(URL);
            }
        }
    }

    /**
     * Handles navigation and load events for the article WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link inside the same WebView; returning true stops the link from going
            // to any other app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            i("webview-->finish");
            e(url);
            // Turns JavaScript back on for each finished page, matching onPageStarted.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Measuring with zero (unspecified) specs gives the content's natural height, which is
            // only passed to e.
            mywebview.measure(0, 0);
            int measuredHeight = mywebview.getMeasuredHeight();
            e("webview height:" + measuredHeight);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the whole WebView when a load error is reported.
            mywebview.setVisibility(View.GONE);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * alert
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finalJsResult.confirm();
                }
            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (newsdetails_wv_pb != null) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(newProgress);
                if (newProgress > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        /**
         * Same flow as the other overloads, but uses the page's accept type as the intent type.
         */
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

        //Android 5.0+
        @Override
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            boolean result = false;
            e("选择图片");
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;
            fileChooserParams.createIntent();
            try {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                //取第一个接受类型的主类型，如 image/png -> image/*
                String accesstype = "*/*";
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    accesstype = fileChooserParams.getAcceptTypes()[0].split("/")[0];
                }

                if (!TextUtils.isEmpty(accesstype)) {
                    i.setType(accesstype + "/*");
                } else {
                    i.setType("*/*");
                }
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_SELECT_FILE);
                result = true;
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;

            }
            return result;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nb != null && !TextUtils.isEmpty(nb.getTitle())) {
            MyBFDAgentUtils.reportPageStart(activity,nb.getTitle());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nb != null && !TextUtils.isEmpty(nb.getTitle())) {
            MyBFDAgentUtils.reportPageEnd(activity,nb.getTitle());
        }
    }
}
