/*
 * Shows a news article in a WebView and surrounds it with native controls: comment, like,
 * favourite and share counters, a text-to-speech reader with speed and sleep-timer choices, and a
 * JavaScript bridge the page calls for user info, location, scanning, voice recording, images,
 * sharing and links. Article data comes from the news-detail request. When the list item already
 * carries a URL, the page loads at once; otherwise the URL arrives with the details. Bridge
 * methods run off the main thread, so they reach the UI through post, runOnUiThread or the
 * Handler. Most of them first check isOwnPage, which reads the pageUrl kept current by the
 * WebViewClient.
 */
package cn.com.zennotor.client.module.news.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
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
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.EmptyEntityList;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.ViewPaddingTopUtil;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;

import com.brarizo.mobile.BfdAgent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Two callbacks arrive through the implemented interfaces. complet comes from ShareDialog when a
 * share finishes, and onSubmitSuccess comes from VoiceRecordUtils with the URL the recorder
 * reports.
 */
public class NewsH5HtmlActivity_200319 extends MToolBarActivity implements ShareCompletListener,
        VoiceRecordUtils.VoiceRecordDialogListener{



    /**
     * Tag used by the speech listener and the bridge methods for their log lines.
     */
    private static final String TAG = "NewsHtmlActivity";
    /**
     * The fields below are injected by ButterKnife from the layout that setLayoutId returns, so
     * they are only usable once the base activity has bound the views.
     */
    @BindView(R.id.webview_id)
    WebView mywebview;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    /**
     * Progress bar for page loading. MyWebChromeClient shows it on each progress step and hides it
     * once progress passes 95.
     */
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;
    /**
     * Holds the full-screen video view the page hands over in onShowCustomView. While it is
     * visible, the WebView is hidden.
     */
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.webview_root)
    LinearLayout webview_root;
    @BindView(R.id.img_play_id)
    ImageView img_play_id;
    /**
     * Bottom bar of the speech reader. firstPlay shows it, and finishing, closing or the sleep
     * timer hides it.
     */
    @BindView(R.id.ll_bottom_id)
    LinearLayout ll_bottom_id;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;




    /**
     * Request code that links the scanner launched in checkPermission to the result handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * The scanner needs only the camera permission. checkPermission asks for it each time the page
     * requests a scan.
     */
    private static final String[] PERMISSIONS = new String[]{ //动态请求扫码所需权限
            Manifest.permission.CAMERA
    };
    /**
     * Created lazily by registerLoginReceiver. A null value means no receiver is registered, and
     * onDestroy relies on that before unregistering.
     */
    LoginSuccessBR loginReceiver;
    /**
     * The JSON argument of the last user-info call made while logged out. LoginSuccessBR replays
     * it once the login broadcast arrives.
     */
    private String loginParamJson = "";
    /**
     * Created in setParam on the first playback, so it stays null until reading has started once.
     */
    private SpeechSynthesizer mTts;

    /**
     * All three permissions are requested together. RxPermissions emits true only when every one
     * of them is granted.
     */
    private String[] PERMISSIONSVOICE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * The recorder currently in use, or null. Each new recording destroys the previous instance
     * before creating a new one, so only one records at a time.
     */
    private VoiceRecordUtils voiceRecordUtils;


    /**
     * Replies to the page after a login that was started by getMultiUserInfo or getUserInfo while
     * no user was signed in.
     */
    public class LoginSuccessBR extends BroadcastReceiver {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onReceive(Context context, Intent intent) {
            // The action is compared before the WebView is used. The result is placed inside
            // single quotes, so assignUserInfo receives the user JSON as a string argument. If the
            // user is still logged out, getMultiUserInfo returns an empty string and opens the
            // login screen again.
            if (intent.getAction().equals("com.hzpd.cms.user") &&
                    mywebview != null) {
                mywebview.evaluateJavascript("assignUserInfo('" + getMultiUserInfo(loginParamJson) + "')", null);

            }
        }
    }

    /**
     * Read from the intent in initData and never replaced. visits, collection and isOwnPage take
     * the nid and URL from it.
     */
    private NewsBean newsBean;
    /**
     * Stays null until a detail response arrives. Click handlers, sharing and speech check it or
     * depend on it being set.
     */
    private NewsDetailBean newsDetailBean;

    /**
     * Created with the activity on the main thread, so its messages run on the UI thread. Timer
     * ticks and bridge calls post here to touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Sleep-timer tick, sent by the task in startTime once a minute. For countdown 15, the
            // ticks show 15' down to 0'. The tick after that drops countdown to -1 and resetTimer
            // stops the reading, about 15 minutes after the start.
            if (333 == msg.what) {
                try {
                    tvTimeId.setText(countdown + "'");
                    countdown--;
                    if (countdown < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posted by playContent so that reading starts on the UI thread, not on the bridge
            // thread.
            if (666 == msg.what) {
                try {
                    firstPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Opens login only when no user is stored.
            if (777 == msg.what) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity((Activity) mContext);
                }
            }
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    public void initView() {
        super.initView();
        // Moves the root layout down through ViewPaddingTopUtil so the content starts below the
        // top inset.
        ViewPaddingTopUtil.setViewPaddingTop(NewsH5HtmlActivity_200319.this, webview_root);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)

    public void initData() {
        // The intent must carry the "newbean" extra. The code below dereferences newsBean without
        // a null check.
        newsBean = (NewsBean) getIntent().getSerializableExtra("newbean");
        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends an app marker and the version name to the WebView's default user agent, so pages
        // and servers can tell they run inside this app.
        webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));


        // JavaScript must be on for the bridge objects added below and for the evaluateJavascript
        // calls made throughout the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Together with the disabled app cache, this makes each visit fetch fresh content from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存，只从网络获取数据
        webSettings.setAppCacheEnabled(false);//不使用缓存
        // Mixed-content mode only exists from API 21, so older systems keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Lets page audio and video start without a tap, which page-driven playback needs.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name "imagelistner". H5MirrorListener gets its own name.
        mywebview.addJavascriptInterface(this, "imagelistner");
        mywebview.addJavascriptInterface(new H5MirrorListener(activity), "native_zg_handle");


        mywebview.loadUrl("javascript:playNews()");
        //清除缓存
        ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));

        // The override only calls super, so page-finish handling is MyWebViewClient's.
        mywebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });
        MyWebChromeClient client = new MyWebChromeClient();
        mywebview.setWebChromeClient(client);
        // The chrome client is set on the WebView first, then the same instance goes to BfdAgent
        // together with the WebView.
        BfdAgent.setJSInterface(this, mywebview, client);

        //长按事件监听
        mywebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a long press on an image opens the picture dialog, using the image URL from
                // the hit test.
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
                // Returning false lets the WebView continue its own long-press handling.
                return false;
            }
        });
        //加载url和nid，判断页面是直接请求url数据还是，先通过nid获取数据再请求URL
        if (!TextUtils.isEmpty(newsBean.getNewsurl())) {
            setDataFromList();
            getNewsDetails();
        } else {
            getNewsDetails2();
        }



    }

    @Override
    public void complet(int code) {
        // Only completion code 113 records a share, and only after details exist, because addShare
        // reads newsDetailBean.
        if (newsDetailBean != null && 113 == code) {
            addShare(newsDetailBean.getTid());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onSubmitSuccess(String url) {
        // Skips the call when the screen is finishing or the WebView is gone, so no script runs on
        // a destroyed view.
        if (activity != null && !activity.isFinishing() && mywebview != null) {
            mywebview.evaluateJavascript("assignVoiceUrl('" + url + "')", null);
        }
    }

    /**
     * 内部链接打开后，传递参数执行调用该方法
     */
    private void getNewsDetailsInOverride(String currentnid) {
        LogUtils.i("nid-->" + currentnid);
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
                    public void call(NewsDetailEntity entity) {
                        // Copies only the fields pushActivity needs: nid, rtype, URL, tid, rvalue
                        // and vote flag.
                        NewsBean nb = new NewsBean();
                        nb.setNid(entity.data.getNid());
                        nb.setRtype(entity.data.getRtype());
                        nb.setNewsurl(entity.data.getNewsurl());
                        nb.setTid(entity.data.getTid());
                        nb.setRvalue(entity.data.getRvalue());
                        nb.setVoteflag(entity.data.getVoteflag());
                        MyActivitymanager.pushActivity(activity, nb, nb.getTid(), "newsitem", nb.getRvalue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    /**
     * pageUrl is set before loadUrl, so isOwnPage already sees the article host before
     * onPageStarted fires.
     */
    private void setDataFromList() {
        String url = newsBean.getNewsurl();
        pageUrl = url;
        mywebview.loadUrl(url);
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Landscape hides the status bar for video, and portrait brings it back. The two flags are
        // swapped so only one of them is set at a time.
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Flips the orientation each call. onShowCustomView turns a portrait screen to landscape, and
     * onHideCustomView turns it back.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.e("ToVmp:横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.e("ToVmp:竖屏");
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Only URLs containing the marker string are examined; any other URL returns false and
         * loads in this WebView. The id is looked for in order: the ".html" file name, then text
         * after "nid/", then text after "sid/".
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean result = false;
            String jumpnid = "";
            if (url.contains("cloudgx")) {
                if (url.contains(".html")) {
                    try {
                        // Example: ".../news/12345.html" gives start just after the last "/" and
                        // end at ".html", so jumpnid is "12345". For ".../a.html/b" the start lies
                        // past the end, substring throws, and jumpnid stays empty for the later
                        // forms.
                        int startIndex = url.lastIndexOf("/") + 1;
                        int endIndex = url.lastIndexOf(".html");
                        jumpnid = url.substring(startIndex, endIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(jumpnid) && url.contains("nid/")) {
                    // Takes everything after the last "nid/". "…/nid/678" gives "678", but
                    // "…/nid/678?x=1" gives "678?x=1", which fails the digits check below.
                    int index = url.lastIndexOf("nid/") + 4;
                    jumpnid = url.substring(index);
                }
                if (TextUtils.isEmpty(jumpnid) && url.contains("sid/")) {
                    int index = url.lastIndexOf("sid/") + 4;
                    jumpnid = url.substring(index);
                }
                // With no id, a "tid/" link opens the list screen with the whole URL. Any other
                // link returns false and loads normally.
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("tid/")) {
                        Intent intent = new Intent(activity, NewsListH5Activity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        return result;
                    }

                } else {
                    // Only a purely numeric id on an http or https URL is opened natively. An id
                    // like "12a" returns false and the page loads in the WebView.
                    if ((url.startsWith("http://") || url.startsWith("https://"))
                            && (TextUtils.isDigitsOnly(jumpnid))) {
                        getNewsDetailsInOverride(jumpnid);
                    } else {
                        return result;
                    }
                }
                // True tells the WebView not to load the URL itself, because a native screen has
                // taken over.
                result = true;
            }
            return result;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            super.onPageFinished(view, url);
            if (mywebview != null) {
                // Measures with unspecified size only to log the content height. The result is not
                // used for layout.
                mywebview.measure(0, 0);
                int measuredHeight = mywebview.getMeasuredHeight();
                LogUtils.e("webview height:" + measuredHeight);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeps pageUrl on the page actually being loaded, so bridge checks follow navigation
            // away from the article.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // Hides the WebView on a load error. Nothing in this class makes it visible again.
            mywebview.setVisibility(View.GONE);

        }

    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Holds the callback from onShowCustomView. Nothing here reads it afterwards.
         */
        CustomViewCallback mCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new android.app.AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finalJsResult.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (newsdetails_wv_pb != null) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(i);
                // Hides the bar once progress passes 95, so it can disappear before the page
                // reports 100.
                if (i > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            fullScreen();
            mywebview.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;

            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // 退出全屏
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            mywebview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            // Emptying the container drops the video view, so the next onShowCustomView starts
            // from an empty container.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    @OnClick({R.id.img_back, R.id.ll_newdetail_share, R.id.ll_newdetail_comments,
            R.id.ll_newdetail_praise, R.id.ll_newdetail_collection, R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id, R.id.img_play_id
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back goes through WebView history. It finishes instead when the WebView is back
                // on the article's own URL or has no history left.
                if (null != mywebview && mywebview.canGoBack()) {
                    if (null != newsDetailBean && !TextUtils.isEmpty(newsDetailBean.getNewsurl())
                            && newsDetailBean.getNewsurl().equals(mywebview.getUrl())) {
                        finish();
                    } else {
                        mywebview.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_share://分享
                if (newsDetailBean == null) {
                    break;
                }
                // The first detail image becomes the share thumbnail, or an empty string when
                // there are none. The dialog reports back through complet.
                String img = "";
                if (newsDetailBean.getImgs() != null && newsDetailBean.getImgs().size() > 0) {
                    img = newsDetailBean.getImgs().get(0);
                }
                ShareDialog dialog = new ShareDialog(
                        activity, R.style.Sharedialog,
                        newsDetailBean.getTitle(),
                        newsDetailBean.getEyeCon(),
                        newsDetailBean.getNewsurl(),
                        img, 0, 0);
                dialog.setOnShareCompletListener(this);
                dialog.show();
                break;
            case R.id.ll_newdetail_comments:// 查看评论

                //获取是否评论状态,是否可以评论
                if (newsDetailBean != null && !"0".equals(newsDetailBean.getComflag())) {
                    if (spu.getUser() != null) {
                        if (newsDetailBean.getRtype().equals("5")) {
                            PageCtrl.startCommActivity(activity, newsDetailBean.getRvalue(), "1", "NEWS", newsDetailBean.getRvalue(), newsDetailBean);
                        } else {
                            PageCtrl.startCommActivity(activity, newsDetailBean.getNid(), "1", "NEWS", newsDetailBean.getNid(), newsDetailBean);
                        }
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                } else {
                    if (newsDetailBean != null) {
                        TUtils.toast("当前新闻不可评论");
                    }
                }
                break;
            case R.id.ll_newdetail_praise:
                // 点赞
                if (newsDetailBean != null) {
                    praiseContent();
                }
                break;
            case R.id.ll_newdetail_collection:
                // 加入收藏
                if (newsDetailBean != null) {
                    if (spu.getUser() != null) {
                        addCollection();
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                }
                break;
            case R.id.img_close_id:
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                img_play_id.setImageResource(R.drawable.start);
                break;
            // Dialog rows follow items_double. The chosen speed is stored, with "50" as 1.0X, for
            // example 1.5X stores "75". firstPlay then restarts reading from the start at the new
            // speed.
            case R.id.tv_double_id:
                new AlertDialog.Builder(activity).setTitle("语速设置")
                        .setItems(items_double, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0:
                                        tvDoubleId.setText("0.8X");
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
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setCancelable(true)
                        .show();
                break;
            case R.id.tv_time_id:
                // Rows follow items_time. The first three set the sleep timer in minutes; the last
                // one cancels it and leaves countdown unchanged.
                new AlertDialog.Builder(activity).setTitle("选择关闭时间")
                        .setItems(items_time, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0:
                                        tvTimeId.setText("5'");
                                        // Setting countdown after startTime still works: the first
                                        // tick reaches the Handler only after this click handler
                                        // returns on the UI thread.
                                        startTime();
                                        countdown = 5;
                                        break;
                                    case 1:
                                        tvTimeId.setText("15'");
                                        countdown = 15;
                                        startTime();
                                        break;
                                    case 2:
                                        tvTimeId.setText("30'");
                                        countdown = 30;
                                        startTime();
                                        break;
                                    case 3:
                                        tvTimeId.setText("定时");
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setCancelable(true)
                        .show();
                LogUtils.i("5秒倒计时");

                break;
            case R.id.img_play_id:
                // Toggles pause and resume on the running synthesizer and swaps between the static
                // icon and the animated one.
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
        }

    }

    /**
     * Used when the page is already loading. It fills the counters, share visibility, visit count,
     * and favourite and like icons from the detail reply, without loading any URL.
     */
    private void getNewsDetails() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", newsBean.getNid());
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
                    public void call(NewsDetailEntity entity) {
                        newsDetailBean = entity.data;
                        MyBFDAgentUtils.reportReadArtical(
                                activity,
                                newsDetailBean.getNid(),
                                newsDetailBean.getTitle(),
                                newsDetailBean.getImgs() != null
                                        && newsDetailBean.getImgs().size() > 0
                                        ? newsDetailBean.getImgs().get(0) : "",
                                "",
                                newsDetailBean.getPublish_time());
                        commentNumberTx.setText(newsDetailBean.getComcount());
                        LogUtils.e("praisecount:" + newsDetailBean.getPraisecount());
                        praiseNumberTx.setText(newsDetailBean.getPraisecount());
                        collectionNumberTx.setText(newsDetailBean.getFavoritecount());
                        shareNumberTx.setText(newsDetailBean.getSharecount());
                        // An isshare value of "2" hides the share button; any other value shows
                        // it.
                        if ("2".equals(newsDetailBean.getIsshare())) {
                            llNewdetailShare.setVisibility(View.GONE);
                        } else {
                            llNewdetailShare.setVisibility(View.VISIBLE);
                        }
                        // A visit is recorded only after details arrive. addVisits runs whichever
                        // detail path was taken.
                        addVisits(newsDetailBean.getTid());

                        //是否收藏了
                        Log.e("entity.data:", entity.data.toString());
                        if ("1".equals(entity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }
                        //是否点赞了
                        if ("1".equals(entity.data.getIspraise())) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            imgPraise.setImageResource(R.drawable.tabbar_like);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);

                    }
                });
    }

    /**
     * Same as getNewsDetails, but the page URL is known only from this reply, so setNewsData loads
     * it before the counters are filled.
     */
    private void getNewsDetails2() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", newsBean.getNid());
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
                    public void call(NewsDetailEntity entity) {
                        newsDetailBean = entity.data;
                        MyBFDAgentUtils.reportReadArtical(
                                activity,
                                newsDetailBean.getNid(),
                                newsDetailBean.getTitle(),
                                newsDetailBean.getImgs() != null
                                        && newsDetailBean.getImgs().size() > 0
                                        ? newsDetailBean.getImgs().get(0) : "",
                                "",
                                newsDetailBean.getPublish_time());
                        setNewsData();
                        commentNumberTx.setText(newsDetailBean.getComcount());
                        LogUtils.e("praisecount:" + newsDetailBean.getPraisecount());
                        praiseNumberTx.setText(newsDetailBean.getPraisecount());
                        collectionNumberTx.setText(newsDetailBean.getFavoritecount());
                        shareNumberTx.setText(newsDetailBean.getSharecount());
                        if ("2".equals(newsDetailBean.getIsshare())) {
                            llNewdetailShare.setVisibility(View.GONE);
                        } else {
                            llNewdetailShare.setVisibility(View.VISIBLE);
                        }
                        addVisits(newsDetailBean.getTid());

                        //是否收藏了
                        Log.e("entity.data:", entity.data.toString());
                        if ("1".equals(entity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }
                        //是否点赞了
                        if ("1".equals(entity.data.getIspraise())) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            imgPraise.setImageResource(R.drawable.tabbar_like);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);

                    }
                });
    }

    /**
     * Does nothing until details exist. Like setDataFromList, it sets pageUrl before loading.
     */
    private void setNewsData() {
        if (newsDetailBean != null) {
            String url = newsDetailBean.getNewsurl();
            pageUrl = url;
            mywebview.loadUrl(url);
        }
    }

    /**
     * Reports one visit for this article. nid and type come from the list bean, and the reply is
     * only logged.
     */
    public void addVisits(String tid) {

        Map<String, String> map = new HashMap<>();
        map.put("nid", newsBean.getNid());
        map.put("type", newsBean.getRtype());
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {


                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        LogUtils.i("emptyEntityList----liulan" + emptyEntityList.code);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("emptyEntityList----liulan" + throwable.toString());
                        throwable.getStackTrace();
                    }
                });
    }

    /**
     * Needs newsDetailBean, which complet checks before calling. The nid comes from the list bean
     * and the type from the details.
     */
    public void addShare(String tid) {

        Map<String, String> map = new HashMap<>();
        map.put("nid", newsBean.getNid());
        map.put("type", newsDetailBean.getRtype());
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
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                        if ("200".equals(emptyEntityList.code)) {
                            // Increments the shown count only when the detail count is a plain
                            // number. For example, "12" becomes "13". A display such as "1.2万" is
                            // left as it is.
                            if (newsDetailBean != null
                                    && !TextUtils.isEmpty(newsDetailBean.getSharecount())
                                    && !(newsDetailBean.getSharecount().contains("万"))
                                    && StringUtils.isNumber(newsDetailBean.getSharecount())) {
                                shareNumberTx.setText("" + (Integer.parseInt(shareNumberTx.getText().toString()) + 1));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //收藏的方法
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", newsBean.getNid());
        map.put("uid", spu.getUser().getUid());
        String rtype = newsDetailBean.getRtype();
        map.put("type", rtype);
        map.put("siteid", "1");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            Map<String, Object> paramsMap = new HashMap<>();
                            if (newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())) {
                                paramsMap.put("name", newsBean.getTitle());
                                paramsMap.put("ep", newsBean.getNewsurl());
                            }
                            if ("1".equals(entity.data.getStatus())) {
                                MyBFDAgentUtils.reportAction(activity, "Favor", paramsMap);
                                TUtils.toast("收藏成功");
                                // The level is refreshed only after an add, not after a removal.
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(entity.data.getFavcount());
                            } else {
                                MyBFDAgentUtils.reportAction(activity, "UnFavor", paramsMap);
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(entity.data.getFavcount());
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Refreshes the stored user's level and then broadcasts the user-update action. If this screen
     * has registered LoginSuccessBR, that broadcast also sends user info to the page again.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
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
                            // The stored user gets "Lv" plus the returned level, for example level
                            // 3 gives "Lv3".
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(intent);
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

    //点赞的方法
    private void praiseContent() {

        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", newsDetailBean.getNid());
        map.put("tid", newsDetailBean.getTid());
        String rtype = newsDetailBean.getRtype();
        map.put("type", rtype);
        map.put("siteid", "1");
        LogUtils.i("type-->" + rtype);
        Factory.provideHttpService().praiseContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.msg);
                        if ("200".equals(baseEntity.code)) {

                            Map<String, Object> maps = new HashMap<>();
                            maps.put("name", newsDetailBean.getTitle());
                            maps.put("ep", newsDetailBean.getNewsurl());
                            MyBFDAgentUtils.reportAction(activity, "Like", maps);
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            String count = praiseNumberTx.getText().toString();
                            try {
                                // A shown count that is not a plain integer, such as "1.2万", makes
                                // parseInt throw. The catch leaves the text unchanged.
                                int countNew = Integer.parseInt(count) + 1;
                                praiseNumberTx.setText("" + countNew);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(newsDetailBean.getNid());
                            praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                            EventBus.getDefault().post(praiseEvent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }

    @Override
    public void finish() {
        // Stops speech and replaces the page before closing, so neither the reader nor the page
        // keeps playing while the screen goes away.
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        if (mywebview != null) {
            mywebview.loadUrl("about:blank");
        }
        super.finish();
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
        // Runs only while a recorder exists. It tells the page state '0' on the UI thread, because
        // bridge calls run on another thread, then stops the recorder and drops it.
        if (activity != null && !activity.isFinishing() && mywebview != null && voiceRecordUtils != null) {
            mywebview.post(new Runnable() {
                @Override
                public void run() {
                    mywebview.evaluateJavascript("recordState('0')", null);
                }
            });
            voiceRecordUtils.stopRecord();
            voiceRecordUtils = null;
        }
    }


    public void checkVoicePermission() {
        // On denial, it offers a shortcut to settings. On approval, it replaces any old recorder,
        // tells the page state '1' and starts recording.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONSVOICE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            new android.app.AlertDialog.Builder(activity)
                                    .setTitle("您拒绝了我们必要的一些权限，请在权限中授权！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    })
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getAppDetailSettingIntent(activity);
                                        }
                                    })
                                    .show();
                        } else {
                            //开始录音
                            if (voiceRecordUtils != null) {
                                voiceRecordUtils.destroy();
                                voiceRecordUtils = null;
                            }
                            voiceRecordUtils = new VoiceRecordUtils(activity);
                            voiceRecordUtils.setDialogListener(NewsH5HtmlActivity_200319.this);
                            if (mywebview != null) {
                                mywebview.post(new Runnable() {
                                    @Override
                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                    public void run() {
                                        mywebview.evaluateJavascript("recordState('1')", null);
                                    }
                                });
                            }
                            voiceRecordUtils.startRecordorReStart();
                        }
                    }
                });
    }

    /**
     * Opens the first of two security-app launch intents that exist on the device. If neither
     * exists, it falls back to this app's details page in system settings.
     */
    private void getAppDetailSettingIntent(Context context) {

        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (appIntent != null) {
            context.startActivity(appIntent);
        } else {
            appIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (appIntent != null) {
                context.startActivity(appIntent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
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
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. A missing intent or extras bundle ends the method
        // quietly, as does an empty scan result.
        if (requestCode == REQUEST_CODE) {
            LogUtils.i("requestCode-->" + requestCode);
            LogUtils.i("resultCode-->" + resultCode);
            if (data == null) {
                return;
            }
            LogUtils.i("data-->" + data);
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("extra_string");
            LogUtils.e("url:" + result);
            if (mywebview != null && !TextUtils.isEmpty(result)) {
                // 扫码内容放进JS字符串前转义，避免注入脚本
                String escaped = result.replace("\\", "\\\\").replace("'", "\\'");
                mywebview.evaluateJavascript("assignValue('" + escaped + "')", null);
            }
        }

    }

    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        if (!isOwnPage()) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        String[] temp = allImg.split(",");
        int position = 0;
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            list.add(img);
            LogUtils.e("img----" + img);
            if (img.equals(curentImg)) {
                position = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        intent.setClass(this, Album_Activity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        handler.sendEmptyMessage(666);
    }

    /**
     * The sleep timer, replaced on each choice and cancelled by resetTimer, the "不开启定时" choice and
     * onDestroy.
     */
    private Timer timer;

    private void resetTimer() {
        // When no timer was ever started, nothing happens. Otherwise the timer is cancelled and
        // the label is reset, then speech stops and the bar hides.
        if (timer != null) {
            timer.cancel();
            tvTimeId.setText("定时");
            mTts.stopSpeaking();
            ll_bottom_id.setVisibility(View.GONE);
        }

    }

    public void playMusic() {
        // Reads the article content aloud. It needs newsDetailBean to be set. Empty content
        // returns without speaking, leaving the bar that firstPlay already showed.
        LogUtils.i("cotent-->" + newsDetailBean.getContent());
        String text = newsDetailBean.getContent();
        if (StringUtils.isEmpty(text)) {
            return;
        } else {
            LogUtils.i("title-->" + newsDetailBean.getTitle());
            tvTitleId.setText(newsDetailBean.getTitle());
            mTts.startSpeaking(text, mTtsListener);

            Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
        }
    }

    public void firstPlay() {
        // Shows the bar and marks playback first. setParam must run before playMusic, because it
        // creates the synthesizer on first use.
        LogUtils.i("play-->2");
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        setParam();
        playMusic();
    }

    private void startTime() {
        // Cancelling any earlier timer before replacing it keeps a single tick stream. A tick
        // fires at once and then every 60 seconds.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(tt, 0, 60000L);
    }

    /**
     * Minutes left on the sleep timer. Each tick shows and then decrements it.
     */
    int countdown = 60;

    /**
     * True while reading is meant to be playing. firstPlay sets it and the play button toggles it.
     */
    private boolean isPlay = false;

    /**
     * Only completion acts: when reading ends without an error, the reader stops and its bar
     * hides. The other callbacks only log or do nothing.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "onSpeakBegin:" + "开始播放 ");

        }

        @Override
        public void onSpeakPaused() {
            Log.e(TAG, "onSpeakBegin:" + "暂停播放 ");

        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "onSpeakBegin:" + "继续播放 ");

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }


        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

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
     * Row order matches the switch cases in onViewClicked: index 0 is 0.8X or 5 minutes, up to
     * index 3.
     */
    private String[] items_double = {"0.8X", "1X", "1.5X", "2X"};
    private String[] items_time = {"5分钟后", "15分钟后", "30分钟后", "不开启定时"};
    /**
     * Fixed to "cloud", so setParam always takes the online branch with voicer, speed, pitch and
     * volume.
     */
    private String mEngineType = "cloud";
    private int selectedNum = 0;
    private String voicer = "xiaoyan";

    private void setParam() {

        // 清空参数
        if (mTts != null) {
            // Clearing "params" drops earlier settings before they are set again. A new
            // synthesizer is created only when none exists yet.
            mTts.setParameter("params", null);
        } else {
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        }
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            // The speed comes from the stored choice, for example "75" after picking 1.5X.
            String speed = spu.getSpeed();
            //设置合成语速
            mTts.setParameter("speed", speed);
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

        // 设置音频格式和保存路径
        mTts.setParameter("audio_format", "wav");
        // The synthesized audio is also written as a wav file under the external storage root.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");

    }

    @Override
    protected void onDestroy() {
        // Releases the recorder, the WebView, the login receiver, the timer and the synthesizer.
        // The receiver is unregistered only if registerLoginReceiver created it.
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
        }

        if (mywebview != null) {
            mywebview.setVisibility(View.GONE);
            mywebview.removeAllViews();
            mywebview.destroy();
        }
        if (loginReceiver != null) {
            activity.unregisterReceiver(loginReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mTts != null) {
            mTts.destroy();
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void destroyVoice() {
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;

            if (mywebview != null) {
                mywebview.post(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void run() {
                        mywebview.evaluateJavascript("recordState('2')", null);
                    }
                });
            }
        }
    }


    @JavascriptInterface
    public String getLocationH5() {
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


    @JavascriptInterface
    public void shareByHtml(String json) {
        H5ImageParam param = new Gson().fromJson(json, H5ImageParam.class);
        if (param != null && newsDetailBean != null) {
            Log.e("MyWebView", "分享: --------->");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog dialog = new ShareDialog(
                            activity, R.style.Sharedialog,
                            null,
                            null,
                            newsDetailBean.getNewsurl(),
                            param.getImageUrl(),
                            1, 1);
                    dialog.setOnShareCompletListener(NewsH5HtmlActivity_200319.this);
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
        if (TextUtils.isEmpty(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NewsH5HtmlActivity_200319.this, "链接打开失败", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.e("链接获取失败 切为空 ----->");
            return;
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Written on the UI thread by the WebViewClient and read on bridge threads, so volatile makes
     * each new URL visible to isOwnPage.
     */
    private volatile String pageUrl;

    /** True while the page shown is on the host of the address the screen was opened with. */
    private boolean isOwnPage() {
        // The list URL is preferred. Only when it is empty and details have arrived is the detail
        // URL used; the host comparison itself is done in StringUtils.isSameHost.
        String own = TextUtils.isEmpty(newsBean.getNewsurl()) && newsDetailBean != null ? newsDetailBean.getNewsurl() : newsBean.getNewsurl();
        return StringUtils.isSameHost(pageUrl, own);
    }

    /** Registers the login broadcast's receiver once; the bridge answers the page when it arrives. */
    private void registerLoginReceiver() {
        // The null check keeps repeated logged-out calls from registering a second receiver.
        if (loginReceiver == null) {
            loginReceiver = new LoginSuccessBR();
            activity.registerReceiver(loginReceiver, new IntentFilter("com.hzpd.cms.user"));
        }
    }

    @JavascriptInterface
    public String getUserInfo(String json) {
        if (!isOwnPage()) {
            return "";
        }
        String result = null;
        H5Param param = new Gson().fromJson(json, H5Param.class);
        if (param == null) {
            Log.e(TAG, "getUserInfo: ------->参数获取失败" + json);
            // An unreadable argument gets the empty result (it went on to a NullPointerException).
            return "";
        }

        try {
            String uid = null;
            String deviceId = null;
            String aesUId = null;
            if (spu.getUser() != null) {
                uid = spu.getUser().getUid();
                deviceId = DeviceUtils.getMyUUID(this);
                aesUId = AESUtil.encrypt(AESUtil.key, uid.trim());
            } else {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                loginParamJson = json;
                registerLoginReceiver();
                return "";
            }

            H5UidInfo uidInfo = null;
            // Integer.parseInt throws on a null or non-numeric needSign. The catch below turns
            // that into a null result.
            if (Integer.parseInt(param.getNeedSign()) == 1) {
                uidInfo = new H5UidInfo(aesUId, deviceId);

            } else {
                uidInfo = new H5UidInfo(uid, deviceId);
            }

            Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(uidInfo));
            result = new Gson().toJson(uidInfo);
        } catch (Exception e) {
            // The loop body returns on its first pass, so the exception is logged once and null is
            // returned.
            for (Exception lastError = e; ; ) {
                Log.e(TAG,
                        "getUserInfo: ----->" + lastError.getMessage(),
                        lastError);
                return null;
            }
        }
        return result;
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin(String json) {
        if (!isOwnPage()) {
            return "";
        }
        H5Param param = new Gson().fromJson(json, H5Param.class);
        if (param == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + json);
            return "";
        }
        if (spu.getUser() == null) {
            return "";
        } else {
            return encryptUserInfo(param);
        }
    }

    @JavascriptInterface
    public String getMultiUserInfo(String json) {
        if (!isOwnPage()) {
            return "";
        }

        H5Param param = new Gson().fromJson(json, H5Param.class);
        if (param == null) {
            Log.e(TAG, "getMultiUserInfo: ----->参数获取失败" + json);
            return "";
        }
        LogUtils.e("getMultiUserInfo called");
        if (spu == null) {
            // spu is fetched again if missing, because this can be reached from the receiver as
            // well as from page script.
            spu = SPUtil.getInstance();
        }
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
            loginParamJson = json;
            registerLoginReceiver();
            return "";
        } else {
            return encryptUserInfo(param);
        }
    }

    private String encryptUserInfo(H5Param param) {

        Gson gson = new Gson();
        UserBean userBean = spu.getUser();
        // Writes the device id into the bean that spu.getUser() returns before serializing it.
        userBean.setDevice(DeviceUtils.getMyUUID(this));
        String s = null;
        if (Integer.parseInt(param.getNeedSign()) == 1) {
            String jsonUser = gson.toJson(userBean);
            // The encrypted text is passed through toJson again, so the page receives it as a
            // quoted JSON string.
            s = gson.toJson(AESUtil.encrypt(AESUtil.key, jsonUser));
        } else {
            s = gson.toJson(userBean);
        }

        return s;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported only when the list item has a title, so both calls use
        // the same title.
        if (newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())) {
            MyBFDAgentUtils.reportPageStart(activity, newsBean.getTitle());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())) {
            MyBFDAgentUtils.reportPageEnd(activity, newsBean.getTitle());
        }
    }
}
