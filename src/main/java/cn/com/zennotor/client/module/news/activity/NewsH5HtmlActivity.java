/*
 * Shows one news item either as a mini-program entry card or as a web page in a WebView, with a
 * native bottom bar for comment, praise, favourite and share counts. initData picks the mode from
 * the intent's NewsBean; in web mode it loads the page URL and fetches the news detail, whose
 * response fills newsDetailBean, the counters and the text for speech playback. The activity is
 * registered as the page's JavaScript bridge, so its @JavascriptInterface methods hand the page
 * user info, location, photos, scan results and voice-recording state, and many of them return
 * early unless isOwnPage matches the loaded page against the item's own URL. Page file requests
 * are held in uploadMessage or mUploadMessage until a dialog button or onActivityResult answers
 * them, and a main-looper Handler drives playback and the sleep timer.
 */
package cn.com.zennotor.client.module.news.activity;

import android.Manifest;
import android.app.Activity;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import cn.com.zennotor.client.module.dialog.SelectPicDialog;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.BitMapUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MiniProUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.ReportUtils;
import cn.com.zennotor.client.utils.SDFileHelper;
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
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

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
 * H5新闻详情页，小程序链接时跳转微信小程序
 * */

public class NewsH5HtmlActivity extends MToolBarActivity implements ShareCompletListener, VoiceRecordUtils.VoiceRecordDialogListener, View.OnClickListener {
    /**
     * All page content, bridge calls and evaluateJavascript replies go through this view; finish
     * points it at about:blank and onDestroy destroys it, so nothing may touch it after onDestroy.
     */
    @BindView(R.id.webview_id)
    WebView mywebview;
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * Built fresh by onShowFileChooser and openAlbum and dismissed by every branch of onClick, so
     * onClick relies on one having been shown before any of its buttons can be pressed.
     */
    private SelectPicDialog dialog_select_pic;
    /**
     * Read from the "newbean" extra in initData; the mini-program check, isOwnPage, addVisits, the
     * page start and end reports and reportReadTime all read this intent copy rather than the
     * fetched detail.
     */
    private NewsBean newsBean;
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;
    /**
     * Stays null until a news-detail response arrives; the bottom-bar handlers, complet and
     * shareByHtml skip their work while it is null, and playMusic reads the spoken text from it.
     */
    private NewsDetailBean newsDetailBean;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.img_play_id)
    ImageView img_play_id;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    @BindView(R.id.ll_bottom_id)
    LinearLayout ll_bottom_id;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.minipro_iv)
    ImageView minipro_iv;
    @BindView(R.id.minipro_root)
    RelativeLayout minipro_root;
    @BindView(R.id.webview_root)
    LinearLayout webview_root;

    private String tid;
    /**
     * News id sent by the detail, visit, share and favourite requests and used for comments; it
     * starts as the intent bean's nid and is replaced once when shouldOverrideUrlLoading follows
     * an article link.
     */
    private String currentnid;
    private String currenturl;
    /**
     * Lets shouldOverrideUrlLoading take over only the first qualifying article link; it is
     * cleared there and nothing in this class sets it back to true.
     */
    private boolean flag = true;
    /**
     * Multi-file callback from onShowFileChooser; each path that answers it also sets it to null,
     * because a WebView file request takes exactly one answer and null means the pick was
     * cancelled.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Single-URI callback stored by the openFileChooser overloads; answered under
     * FILECHOOSER_RESULTCODE, by the camera cancel action or by the dialog's cancel button.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * These request codes and the two private ones below must stay distinct, because
     * onActivityResult chooses its branch from the request code alone.
     */
    public static final int REQUEST_SELECT_FILE = 741;
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Created lazily by setParam on the first playback; the close and play buttons call it
     * directly, so they expect playback to have started at least once.
     */
    private SpeechSynthesizer mTts;
    /**
     * Sleep timer from startTime; it is cancelled when another time is picked, on the no-timer
     * choice, by resetTimer and in onDestroy.
     */
    private Timer timer;

    private static final String TAG = "NewsHtmlActivity";
    public static final int REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 0x1c3;
    private static final int CHOOSE_PHOTO = 0x1c4;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Runs after the base class has bound the views, then gives webview_root the top padding
     * computed by ViewPaddingTopUtil.
     */
    @Override
    public void initView() {
        super.initView();
        ViewPaddingTopUtil.setViewPaddingTop(this,webview_root);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    public void initData() {
        // Chooses between the mini-program card and the web page from the intent's NewsBean, then
        // in web mode configures the WebView, attaches both clients and bridges, and starts the
        // first load and detail request.
        Intent intent = getIntent();
        newsBean = (NewsBean) intent.getSerializableExtra("newbean");

        // Only a newsurl containing the app's wxminiapp scheme takes this branch; the WebView and
        // all four bottom-bar buttons are hidden, no detail is fetched, so newsDetailBean stays
        // null for the whole screen.
        if (newsBean != null && !TextUtils.isEmpty(newsBean.getNewsurl()) && newsBean.getNewsurl().contains("gxrbapp://wxminiapp")) {
            try {
                minipro_root.setVisibility(View.VISIBLE);
                webview_root.setVisibility(View.GONE);
                llNewdetailComments.setVisibility(View.GONE);
                llNewdetailPraise.setVisibility(View.GONE);
                llNewdetailCollection.setVisibility(View.GONE);
                llNewdetailShare.setVisibility(View.GONE);
                // MiniProUtils calls loadimg with a cover image URL, which Glide draws into
                // minipro_iv with default_bg shown both while loading and on failure; any
                // exception thrown while opening the mini-program is only printed.
                MiniProUtils.gotoMiniPro(activity, newsBean.getNewsurl(), new MiniProUtils.ParseUrl() {
                    @Override
                    public void loadimg(String url) {
                        Glide.with(activity).load(url).dontAnimate().placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(minipro_iv);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Web mode: the nid comes from the intent bean and is later sent by getNewsDetails,
            // the visit counter and the comment screen.
            currentnid = newsBean.getNid();
            tid = intent.getStringExtra("tid");
            WebSettings webSettings = mywebview.getSettings();
            String ua = webSettings.getUserAgentString();
            // Appends "; gxrbapp/" plus the app version to the WebView's own user agent so the
            // page can tell it is running inside the app.
            webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));
            // JavaScript must be on for the page to reach imagelistner and native_zg_handle;
            // onPageStarted and onPageFinished switch it on again on each navigation.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes each load go to the network rather than the WebView's HTTP
            // cache, so an edited article shows its latest version.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCacheEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                // From Android 5.0 on, compatibility mode lets an https page load some http
                // sub-resources such as images that strict mode would block.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Lets page audio and video start without a user tap, which the speech and media
            // features of the page rely on.
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // The page sees this activity as window.imagelistner, so every @JavascriptInterface
            // method below becomes callable from page scripts; those calls arrive on a WebView
            // thread, not the UI thread.
            mywebview.addJavascriptInterface(this, "imagelistner");
            mywebview.addJavascriptInterface(new H5MirrorListener(activity), "native_zg_handle");
            mywebview.loadUrl("javascript:playNews()");
            // Hands the app cache directory and Glide's photo cache directory to
            // ClearCacheService.deleteContents each time a web article opens.
            ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));

            // The anonymous subclass only forwards onPageFinished to MyWebViewClient, so URL
            // interception, pageUrl tracking and error hiding all come from MyWebViewClient.
            mywebview.setWebViewClient(new MyWebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

            MyWebChromeClient client = new MyWebChromeClient();
            mywebview.setWebChromeClient(client);
            // BfdAgent is given the same WebView and chrome client the page uses.
            BfdAgent.setJSInterface(this, mywebview, client);

            // Long-pressing an image saves it when the hit-test extra is an inline base64 image
            // and otherwise opens the picture dialog for that extra.
            mywebview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView.HitTestResult result = mywebview.getHitTestResult();
                    if (null == result)
                        return false;
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                            LogUtils.e("long click result:" + result.getExtra());
                            try {
                                // The extra is split on commas and the second part decoded, e.g. a
                                // data URI of the form data:image/png;base64,XXXX yields the bytes
                                // of XXXX; a plain image URL has no comma, so indexing [1] throws
                                // and falls through to the dialog.
                                byte[] imageByte = Base64.decode(result.getExtra().split(",")[1], Base64.DEFAULT);
                                if (imageByte != null && imageByte.length > 0) {
                                    SDFileHelper helper = new SDFileHelper(App.getContext());
                                    helper.savaFileToSD(System.currentTimeMillis() + "haibao.jpg", imageByte);

                                    // After a successful save the dialog is skipped; an empty
                                    // decode or any exception reaches showPicLongClickDialog
                                    // instead.
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                            break;
                    }
                    // Returning false leaves the long press unconsumed, so the WebView still runs
                    // its own long-press handling.
                    return false;
                }
            });

            // With a newsurl in the intent the page loads at once and the detail only fills the
            // counters; without one, getNewsDetails2 must fetch the detail first to learn which
            // URL to load.
            if (!TextUtils.isEmpty(newsBean.getNewsurl())) {
                setDataFromList();
                getNewsDetails();
            } else {
                getNewsDetails2();
            }
        }
    }


    @Override
    public void complet(int code) {
        if (newsDetailBean != null) {
            if (113 == code) {
                addShare(newsDetailBean.getTid());
            }
        }
    }

    /**
     * Called by VoiceRecordUtils with the uploaded recording's URL, which is passed to the page's
     * assignVoiceUrl inside single quotes; it is skipped once the activity is finishing.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSubmitSuccess(String url) {
        if (activity != null && !activity.isFinishing() && mywebview != null) {
            mywebview.evaluateJavascript("assignVoiceUrl('" + url + "')", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1://拍照
                // Camera capture asks for the CAMERA permission first; a refusal only shows a
                // toast and leaves the dialog open, so the user can still pick another option or
                // cancel.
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
                                    Album.camera(activity)
                                            .image()
                                            .requestCode(CAMERA_REQUEST_CODE)
                                            .onResult(new Action<String>() {
                                                @Override
                                                public void onAction(int requestCode, @NonNull String result) {
                                                    LogUtils.e("result--" + result);
                                                    Log.e(TAG, "onAction: result----->" + result);
                                                    // The shot is compressed first; on success the
                                                    // compressed file is base64-encoded and handed to
                                                    // the page, while a compression error leaves the
                                                    // page and any pending callback unanswered.
                                                    BitMapUtils.OnCompressImage(NewsH5HtmlActivity.this, result, new BitMapUtils.OnCompressListener() {
                                                        @Override
                                                        public void onSuccess(File file) {
                                                            String imageToBase64 = BitMapUtils.imageToBase64(file.getAbsolutePath());
                                                            Map<String, String> params = new HashMap<>();
                                                            params.put("photo", imageToBase64);
                                                            String s = new Gson().toJson(params);
                                                            // Gson turns the one-entry map into an object like
                                                            // {"photo":"<base64 text>"}, which is placed
                                                            // straight into a javascript: URL as the argument of
                                                            // the page's uploadPhoto.
                                                            mywebview.loadUrl("javascript:uploadPhoto(" + s + ")");
                                                            Log.d(TAG, "onActivityResult: 上报图片相机1---->" + s);
                                                            if (uploadMessage != null) {
                                                                // The file request, if one is pending, is answered
                                                                // with the original capture path rather than the
                                                                // compressed copy.
                                                                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(result))});
                                                                uploadMessage = null;
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable throwable) {

                                                        }
                                                    });

                                                }
                                            })
                                            .onCancel(new Action<String>() {
                                                @Override
                                                public void onAction(int requestCode, @NonNull String result) {
                                                    // Cancelling the camera answers both kinds of
                                                    // pending file request with null so the page can
                                                    // start a new one.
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
                                            })
                                            .start();
                                }
                            }
                        });

                break;
            case R.id.tv_2://图片选择
                dialog_select_pic.dismiss();
                // Gallery pick; its result returns under CHOOSE_PHOTO, where it is compressed and
                // sent to the page.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, CHOOSE_PHOTO);
                break;
            case R.id.tv_3://文件选择
                dialog_select_pic.dismiss();
                // Any file type through the system chooser; the result returns under
                // REQUEST_SELECT_FILE and is turned into URIs by FileChooserParams.parseResult.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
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

    private void setDataFromList() {
        // Loads the intent's URL; pageUrl is set before loading so isOwnPage already matches while
        // the first page is still starting, and open_time starts the reading-time measure used by
        // reportReadTime.
        String url = newsBean.getNewsurl();
        pageUrl = url;
        mywebview.loadUrl(url);
        open_time = System.currentTimeMillis();
    }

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
            default:
                break;
        }
    }

    private void fullScreen() {
        // 切换横竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.e("ToVmp:横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.e("ToVmp:竖屏");
        }
    }


    /**
     * Chrome client that gives page alerts a native dialog, drives the progress bar, puts
     * fullscreen video into flVideoContainer and routes page file requests into this activity's
     * pickers.
     */
    public class MyWebChromeClient extends WebChromeClient {


        WebChromeClient.CustomViewCallback mCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {

            final JsResult finalJsResult = jsResult;
            new android.app.AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finalJsResult.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is serialized with Gson into the log, then passed on to the
            // default handling.
            LogUtils.e(new Gson().toJson(consoleMessage));
            Log.e(TAG, "onConsoleMessage: ---->" + new Gson().toJson(consoleMessage));
            return super.onConsoleMessage(consoleMessage);


        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (null != newsdetails_wv_pb) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(i);
                if (i > 95)
                    newsdetails_wv_pb.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {//实现加载自定义视图的全屏显示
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
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            mywebview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();

        }

        /**
         * Single-URI file request; the result returns under FILECHOOSER_RESULTCODE, where
         * data.getData() or null answers mUploadMessage.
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
         * Same as the one-argument version but the chooser is limited to the page's accept type.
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

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtils.e("选择图片");
            boolean customImage = false;
            uploadMessage = filePathCallback;
            fileChooserParams.createIntent();
            try {
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    for (int index = 0; index < fileChooserParams.getAcceptTypes().length; index++) {
                        LogUtils.e("type" + index + ":" + fileChooserParams.getAcceptTypes()[index]);
                        if (fileChooserParams.getAcceptTypes()[index].contains("image") || ".jpg".equals(fileChooserParams.getAcceptTypes()[index]) || ".jpeg".equals(fileChooserParams.getAcceptTypes()[index])) {
                            customImage = true;
                            dialog_select_pic = new SelectPicDialog(activity, R.style.location_style, NewsH5HtmlActivity.this);
                            dialog_select_pic.setCancelable(false);
                            dialog_select_pic.show();
                            break;
                        }
                    }
                }
                if (!customImage) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(
                            Intent.createChooser(i, "File Chooser"),
                            REQUEST_SELECT_FILE);
                }
            } catch (ActivityNotFoundException e) {
                // If no activity can handle the chooser, the stored callback is dropped and false
                // tells the WebView the request was not taken.
                uploadMessage = null;
                return false;
            }
            return true;
        }
    }

    /**
     * Tracks the page URL for isOwnPage, lets one article link reload in place with a fresh detail
     * request, and hides the WebView on a load error.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http or https URLs with "nid/" whose tail is shorter than 10 characters
            // qualify, e.g. a URL ending in /nid/12345 gives nid "12345", is loaded by hand with a
            // new detail request and returns true; any later link returns false and the WebView
            // loads it itself.
            boolean link = false;
            if (flag) {
                LogUtils.i("nid-->1-->" + url);
                int index = url.lastIndexOf("nid/");
                String nid = index >= 0 ? url.substring(index + 4) : "";

                LogUtils.i("nid-->2-->" + nid);
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (index >= 0 && nid.length() < 10) {
                        currentnid = nid;
                        mywebview.loadUrl(url);
                        getNewsDetails();
                        flag = false;
                        link = true;
                    }
                }
            }
            return link;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Measuring with 0, 0 only records the WebView's current height in the log; no layout
            // depends on it.
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            if (mywebview != null) {
                mywebview.measure(0, 0);
                int measuredHeight = mywebview.getMeasuredHeight();
                LogUtils.e("webview height:" + measuredHeight);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // pageUrl follows each navigation so the bridge methods check the page actually shown,
            // not only the first URL.
            pageUrl = url;
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported load error hides the whole WebView and nothing in this class shows it
            // again.
            super.onReceivedError(view, errorCode, description, failingUrl);
            mywebview.setVisibility(View.GONE);
        }
    }

    /**
     * 获取新闻详情
     */
    private void getNewsDetails() {
        // Detail request for currentnid used when the page is already loading; it fills the
        // counters, share visibility and icon states, and then counts a visit.
        LogUtils.i("nid-->" + currentnid);
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", currentnid);
        map.put("device", DeviceUtils.getMyUUID(this));
        // The request runs on an io thread and the result is observed on the main thread, because
        // the subscriber writes to views.
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        newsDetailBean = entity.data;
                        // The read report uses the first image when the detail has any and an
                        // empty string otherwise.
                        MyBFDAgentUtils.reportReadArtical(activity, newsDetailBean.getNid(), newsDetailBean.getTitle(), newsDetailBean.getImgs() != null && newsDetailBean.getImgs().size() > 0 ? newsDetailBean.getImgs().get(0) : "", "", newsDetailBean.getPublish_time());
                        commentNumberTx.setText(newsDetailBean.getComcount());
                        LogUtils.e("praisecount:" + newsDetailBean.getPraisecount());
                        praiseNumberTx.setText(newsDetailBean.getPraisecount());
                        collectionNumberTx.setText(newsDetailBean.getFavoritecount());
                        shareNumberTx.setText(newsDetailBean.getSharecount());
                        // isshare "2" hides the share button; any other value, including null,
                        // shows it.
                        if ("2".equals(newsDetailBean.getIsshare())) {
                            llNewdetailShare.setVisibility(View.GONE);
                        } else {
                            llNewdetailShare.setVisibility(View.VISIBLE);
                        }
                        // Counting the visit waits for the detail because it needs the tid from
                        // the response.
                        addVisits(newsDetailBean.getTid());
                        Log.e("entity.data:", entity.data.toString());
                        // Only "1" lights the favourite and praise icons; any other value shows
                        // the plain ones.
                        if ("1".equals(entity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }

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
     * Same request as getNewsDetails, used when the intent had no newsurl; it also calls
     * setNewsData, so here the page URL comes from the detail response.
     */
    private void getNewsDetails2() {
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        newsDetailBean = entity.data;
                        MyBFDAgentUtils.reportReadArtical(activity, newsDetailBean.getNid(), newsDetailBean.getTitle(), newsDetailBean.getImgs() != null && newsDetailBean.getImgs().size() > 0 ? newsDetailBean.getImgs().get(0) : "", "", newsDetailBean.getPublish_time());
                        // Loading the page from the response before setting the counters is what
                        // lets a list item without a URL still show its article.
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
                        Log.e("entity.data:", entity.data.toString());
                        if ("1".equals(entity.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }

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

    private void setNewsData() {
        // Loads the detail's newsurl and starts the reading clock; pageUrl is set first so
        // isOwnPage holds while that page starts.
        if (newsDetailBean != null) {
            String url = newsDetailBean.getNewsurl();
            pageUrl = url;
            mywebview.loadUrl(url);
            open_time = System.currentTimeMillis();
        }
    }

    /**
     * 浏览人数统计
     *
     * @param tid
     */
    public void addVisits(String tid) {
        // Reports one visit for currentnid; the type comes from the intent's newsBean, and uid is
        // added only for a logged-in user while the device id is always sent.
        Map<String, String> map = new HashMap<>();
        map.put("nid", currentnid);
        map.put("type", newsBean.getRtype());
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The response is only logged; errors are swallowed, so a failed count never disturbs the
        // screen.
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        LogUtils.i("emptyEntityList----liulan" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.getStackTrace();
                    }
                });
    }

    /**
     * 分享数统计
     *
     * @param tid
     */
    public void addShare(String tid) {
        // Reports one share; the type comes from newsDetailBean, so this needs the detail loaded,
        // which complet checks before calling.
        Map<String, String> map = new HashMap<>();
        map.put("nid", currentnid);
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
                .subscribeOn(Schedulers.io()).filter(new Func1<RealEmptyEntity, Boolean>() {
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
                        // The shown count rises by one only for a plain number, e.g. sharecount
                        // "12" shows "13", while "1.2万" or an empty value leaves the text as it
                        // is.
                        if ("200".equals(emptyEntityList.code)) {
                            if (newsDetailBean != null && !TextUtils.isEmpty(newsDetailBean.getSharecount()) && !newsDetailBean.getSharecount().contains("万") && StringUtils.isNumber(newsDetailBean.getSharecount())) {
                                shareNumberTx.setText((Integer.parseInt(shareNumberTx.getText().toString()) + 1) + "");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void addCollection() {
        // Toggles the favourite; callers ensure a logged-in user and a loaded detail, because uid
        // and rtype are read without null checks.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", currentnid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", newsDetailBean.getRtype());
        map.put("siteid", "1");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<IsCollectionEntity, Boolean>() {
            @Override
            public Boolean call(IsCollectionEntity entity) {
                LogUtils.i("200-->" + entity.code);
                Boolean _b = true;
                if ("200".equals(entity.code)) {
                    _b = true;
                } else {
                    _b = false;
                }
                return _b;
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
                            // Status "1" takes the favourited branch: it reports Favor, refreshes
                            // the user level and lights the icon; any other status reports
                            // UnFavor, and both show the server's new count.
                            if ("1".equals(entity.data.getStatus())) {
                                MyBFDAgentUtils.reportAction(activity, "Favor", paramsMap);
                                TUtils.toast("收藏成功");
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
     * 请求用户等级
     */
    private void initlevel() {
        // Refreshes the stored user's level after a favourite, e.g. level 3 is saved as "Lv3".
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            // Broadcasts the same action LoginSuccessBR listens for, so once that
                            // receiver is registered, a favourite also makes it send user info to
                            // the page again.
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

    /**
     * 点赞
     */
    private void praiseContent() {
        // Sends a praise for the detail's nid, tid and rtype; uid goes only for a logged-in user,
        // so guests can praise too.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", newsDetailBean.getNid());
        map.put("tid", newsDetailBean.getTid());
        map.put("type", newsDetailBean.getRtype());
        map.put("siteid", "1");
        LogUtils.i("type-->" + newsDetailBean.getRtype());
        // The plain map is passed as is, unlike the other requests, which wrap theirs with
        // ParamUtils.getRequestParam.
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
                            // The shown count rises by one only if it parses as an int, e.g. "8"
                            // becomes "9", while a value such as "1.2万" throws and stays
                            // unchanged.
                            String count = praiseNumberTx.getText().toString();
                            try {
                                int countNew = Integer.parseInt(count) + 1;
                                praiseNumberTx.setText("" + countNew);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Other screens get the server's praise count for this nid through
                            // EventBus.
                            PraiseEvent praiseEvent=new PraiseEvent();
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

    @OnClick({R.id.img_back, R.id.ll_newdetail_share, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection, R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id, R.id.img_play_id, R.id.minipro_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.minipro_enter:
                if (newsBean != null && !TextUtils.isEmpty(newsBean.getNewsurl())) {
                    // A null listener opens the mini-program again without reloading the cover
                    // image.
                    MiniProUtils.gotoMiniPro(activity, newsBean.getNewsurl(), null);
                }
                break;
            case R.id.img_back:
                // Back walks the WebView history first and only finishes the activity when there
                // is none.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_share:
                if (newsDetailBean != null) {
                    String img = "";
                    // The share uses the first detail image when there is one and an empty string
                    // otherwise.
                    if (newsDetailBean.getImgs() != null && newsDetailBean.getImgs().size() > 0) {
                        img = newsDetailBean.getImgs().get(0);
                    }
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog
                            , newsDetailBean.getTitle()
                            , newsDetailBean.getEyeCon()
                            , newsDetailBean.getNewsurl()
                            , img
                            , 0, 0);
                    dialog.setOnShareCompletListener(this);
                    dialog.show();
                }
                break;
            case R.id.ll_newdetail_comments:
                if (newsDetailBean != null) {
                    // comflag "0" blocks comments; otherwise a logged-out user goes to login
                    // first.
                    if ("0".equals(newsDetailBean.getComflag())) {
                        TUtils.toast("当前新闻不可评论");
                    } else {
                        if (spu.getUser() != null) {
                            // For rtype "5" the comment screen gets rvalue as its id instead of
                            // currentnid.
                            if (newsDetailBean.getRtype().equals("5")) {
                                PageCtrl.startCommActivity(activity, newsDetailBean.getRvalue(), "1", "NEWS", newsDetailBean.getRvalue(), newsDetailBean);
                            } else {
                                PageCtrl.startCommActivity(activity, currentnid, "1", "NEWS", currentnid, newsDetailBean);
                            }
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    }
                }


                break;
            case R.id.ll_newdetail_praise:
                if (newsDetailBean != null) {
                    praiseContent();
                }
                break;
            case R.id.ll_newdetail_collection:
                if (newsDetailBean != null) {
                    // Favourites need a logged-in user because addCollection sends uid without a
                    // null check.
                    if (spu.getUser() != null) {
                        addCollection();
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                }

                break;

            case R.id.img_close_id://音频播放关闭

                // Stops speech, hides the player bar and resets the play icon.
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                img_play_id.setImageResource(R.drawable.start);
                break;
            case R.id.tv_double_id: //设置倍速

                // Each choice stores a speed string that is 50 times the label's multiple, e.g.
                // 1.5X stores "75" and 2.0X stores "100", then firstPlay restarts speech from the
                // start so setParam picks the new value up.
                new android.support.v7.app.AlertDialog.Builder(activity)
                        .setTitle("语速设置")
                        .setItems(items_double, new DialogInterface.OnClickListener() {
                            @Override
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
            case R.id.tv_time_id://倒计时
                // Picks how many one-minute ticks remain before playback is stopped; the last
                // choice only cancels the timer.
                new android.support.v7.app.AlertDialog.Builder(activity)
                        .setTitle("选择关闭时间")
                        .setItems(items_time, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    // startTime is called before remainingTime is set here, which
                                    // still works: the first tick is queued on the main-thread
                                    // handler and is only handled after this click callback
                                    // returns.
                                    case 0:
                                        tvTimeId.setText("5'");
                                        startTime();
                                        remainingTime = 5;
                                        break;
                                    case 1:
                                        tvTimeId.setText("15'");
                                        remainingTime = 15;
                                        startTime();
                                        break;
                                    case 2:
                                        tvTimeId.setText("30'");
                                        remainingTime = 30;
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
            case R.id.img_play_id://播放或者取消


                // Toggles pause and resume of the current speech and swaps the static icon for the
                // animated one.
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

    @Override
    public void finish() {
        if (null != mTts) {
            mTts.stopSpeaking();
        }
        if (mywebview != null) {
            mywebview.loadUrl("about:blank");
        }
        super.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end reports use the intent bean's title and are skipped when it has none.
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


    @JavascriptInterface
    public void openVoiceDialog() {
        if (!isOwnPage()) {
            return;
        }
        if (null != activity && !activity.isFinishing()) {
            checkVoicePermission();
        }
    }

    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void closeVoiceDialog() {
        // Tells the page recording is off, stops the recorder and drops it; evaluateJavascript is
        // posted to the WebView because bridge calls arrive off the UI thread.
        if (null != activity && !activity.isFinishing() && null != mywebview && voiceRecordUtils != null) {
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
     * Current recorder; replaced on each new recording and destroyed by destroyVoice and
     * onDestroy.
     */
    private VoiceRecordUtils voiceRecordUtils;

    public void checkVoicePermission() {
        // Storage, phone-state and microphone permissions must all be granted; a refusal offers a
        // dialog that leads to the app's settings screen.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONSVOICE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            new android.app.AlertDialog.Builder(activity).setTitle("您拒绝了我们必要的一些权限，请在权限中授权！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {


                                        }
                                    })
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            getAppDetailSettingIntent(activity);

                                        }
                                    }).show();
                        } else {
                            // An earlier recorder is destroyed before a new one is made, so at
                            // most one recorder is held.
                            if (voiceRecordUtils != null) {
                                voiceRecordUtils.destroy();
                                voiceRecordUtils = null;
                            }
                            voiceRecordUtils = new VoiceRecordUtils(activity);
                            voiceRecordUtils.setDialogListener(NewsH5HtmlActivity.this);
                            //开启录音
                            if (null != mywebview) {
                                // The page is told recording state '1' before startRecordorReStart
                                // runs.
                                mywebview.post(new Runnable() {
                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                    @Override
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


    private void getAppDetailSettingIntent(Context context) {

        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (appIntent != null) {
            context.startActivity(appIntent);
            return;
        }
        appIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (appIntent != null) {
            context.startActivity(appIntent);
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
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
                            // The scanner's result comes back under REQUEST_CODE in
                            // onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch that handles a file request answers the stored callback and clears it, with
        // null on cancel, so the page can make another request.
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
            // Once the cancel block has run, mUploadMessage is already null and this step is
            // skipped; on success it receives the picked URI, or null when there is no data.
            if (mUploadMessage != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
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

                // parseResult turns the result intent into the URI array the page callback
                // expects.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE) {
            LogUtils.i("requestCode-->" + requestCode);
            LogUtils.i("resultCode-->" + resultCode);
            if (data != null) {
                LogUtils.i("data-->" + data);
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("extra_string");
                    LogUtils.e("url:" + result);
                    // The scanner puts its text under "extra_string"; an empty result is not sent
                    // to the page.
                    if (mywebview != null && !TextUtils.isEmpty(result)) {
                        // 扫码结果作为JS字符串字面量传入，避免引号等字符破坏脚本
                        mywebview.evaluateJavascript("assignValue(" + JSONObject.quote(result) + ")", null);
                    }
                }
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            //相机
            Log.d(TAG, "onActivityResult: 拍照回调了！！！！");
            // Camera result: a failed code answers pending callbacks with null, then any returned
            // data is still read through Durban and its first image is compressed and sent to the
            // page.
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
                ArrayList<String> mImageList = Durban.parseResult(data);
                Log.e(TAG, "onActivityResult: 拍照--------->" + new Gson().toJson(mImageList));
                if (mImageList.size() > 0) {
                    String imgurl = mImageList.get(0);
                    BitMapUtils.OnCompressImage(this, imgurl, new BitMapUtils.OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            Map<String, String> params = new HashMap<>();
                            params.put("photo", BitMapUtils.imageToBase64(file.getAbsolutePath()));
                            String s = new Gson().toJson(params);
                            mywebview.loadUrl("javascript:uploadPhoto(" + s + ")");
                            Log.d(TAG, "onActivityResult: 上报图片相机---->" + s);
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                                uploadMessage = null;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });

                }

            }
        } else if (requestCode == CHOOSE_PHOTO) {
            //图片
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
            // Gallery result: the chosen image's path is compressed, base64-encoded and handed to
            // uploadPhoto, and the pending callback gets parseResult of the same intent.
            if (resultCode == RESULT_OK) {
                String path = BitMapUtils.intentHandleImage(this, data);
                Log.e(TAG, "onActivityResult: path----->" + path);
                BitMapUtils.OnCompressImage(this, path, new BitMapUtils.OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        String imageToBase64 = BitMapUtils.imageToBase64(file.getAbsolutePath());
                        // If the compressed file yields no base64 text, the path found through
                        // MediaStore is tried instead.
                        if (TextUtils.isEmpty(imageToBase64)) {
                            String imaPath = getImaPath(data);
                            imageToBase64 = BitMapUtils.imageToBase64(imaPath);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("photo", imageToBase64);
                        String s = new Gson().toJson(params);
                        mywebview.loadUrl("javascript:uploadPhoto(" + s + ")");
                        Log.d(TAG, "onActivityResult: 上报图片相册---->" + s);
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                            uploadMessage = null;
                        }
                    }

                    // When compression fails, the uncompressed path is encoded instead; an empty
                    // path sends a null photo value.
                    @Override
                    public void onError(Throwable throwable) {
                        String imageToBase64 = null;
                        if (!TextUtils.isEmpty(path)) {
                            imageToBase64 = BitMapUtils.imageToBase64(path);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("photo", imageToBase64);
                        String s = new Gson().toJson(params);
                        mywebview.loadUrl("javascript:uploadPhoto(" + s + ")");
                        Log.d(TAG, "onActivityResult: 上报图片相册---->" + s);
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                            uploadMessage = null;
                        }
                    }
                });


            }
        }
    }

    private String getImaPath(Intent data) {
        // Resolves a content URI to a file path through the MediaStore DATA column; any exception,
        // including a missing column, returns null.
        ContentResolver resolver = getContentResolver();

        // 照片的原始资源地址
        String imgPath = null;
        try {
            Uri originalUri = data.getData();
            MediaStore.Images.Media.getBitmap(resolver,
                    originalUri);  //获取原图
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imgPath = cursor.getString(column_index);  //根据不同的uri获取不同的路径
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgPath;
    }


    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        if (!isOwnPage()) {
            return;
        }
        int position = 0;
        ArrayList<String> list = new ArrayList<>();
        String temp[] = allImg.split(",");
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

    @JavascriptInterface//销毁录音
    public void destroyVoice() {
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
            if (null != mywebview) {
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

    @JavascriptInterface//开始播放
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        // Bridge calls arrive off the UI thread, so playback is requested through the main-looper
        // handler's 666 message.
        handler.sendEmptyMessage(666);
    }

    @JavascriptInterface
    public String getLocationH5() {
        if (!isOwnPage()) {
            return "{}";
        }
        LogUtils.e("getLocationH5 called");
        LocationBeanForH5 bean = new LocationBeanForH5();
        if (spu != null && !TextUtils.isEmpty(spu.getH5LocationInfo())) {

            String locationinfo[] = spu.getH5LocationInfo().split(",");//lat、lng、location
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
        String json = gson.toJson(bean);
        return json;
    }

    /**
     * Runs on the main looper so the timer and bridge threads can touch views: 333 is a timer
     * tick, 666 starts playback and 777 opens login for a guest.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (333 == msg.what) {
                try {
                    // Shows the minutes left and then counts down; choosing 5 shows 5' at minute 0
                    // and 0' at minute 5, where the count drops to -1 and resetTimer stops
                    // playback.
                    tvTimeId.setText(remainingTime + "'");
                    remainingTime--;
                    if (remainingTime < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (666 == msg.what) {
                try {
                    firstPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (777 == msg.what) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(((Activity) mContext));
                }
            }
        }
    };

    private void resetTimer() {
        // Only acts when a timer has been started; it clears the label, stops speech and hides the
        // player bar.
        if (null != timer) {
            timer.cancel();
            tvTimeId.setText("定时");
            mTts.stopSpeaking();
            ll_bottom_id.setVisibility(View.GONE);
        }
    }

    /**
     * Minutes left on the sleep timer, set from the chosen item before the ticks count it down.
     */
    int remainingTime = 60;
    private boolean isPlay = false;
    /**
     * Positions in these arrays must match the case numbers in the speed and timer dialogs of
     * onViewClicked.
     */
    private String[] items_double = new String[]{"0.8X", "1X", "1.5X", "2X"};
    private String[] items_time = new String[]{"5分钟后", "15分钟后", "30分钟后", "不开启定时"};
    private String mEngineType = "cloud";
    private int selectedNum = 0;
    //默认发音人
    private String voicer = "xiaoyan";
    /**
     * All three must be granted before recording starts; checkVoicePermission requests them
     * together.
     */
    private String[] PERMISSIONSVOICE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Only completion matters here: a run that ends without error stops the synthesizer and hides
     * the player bar, while the other callbacks just log.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Log.e(TAG, "onSpeakBegin:开始播放 ");
        }

        @Override
        public void onSpeakPaused() {
            Log.e(TAG, "onSpeakBegin:暂停播放 ");
        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG, "onSpeakBegin:继续播放 ");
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
                //播放完毕 可退出
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public void firstPlay() {
        // Shows the player bar and marks it playing before setting parameters and starting speech;
        // if the content is empty, the bar stays shown with nothing speaking.
        LogUtils.i("play-->2");
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        setParam();
        playMusic();
    }

    /**
     * Stays -1 until a page URL is loaded, so reportReadTime does nothing for the mini-program
     * mode.
     */
    private long open_time = -1;

    public void playMusic() {
        // Speaks newsDetailBean's content and shows its title; it needs the detail loaded, since
        // it reads content without a null check.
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


    private void startTime() {
        // Any earlier timer is cancelled first so only one sends ticks; the task posts message 333
        // at once and then every 60000 ms, one minute apart.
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
        timer.schedule(tt, 0, 60000);
    }

    private void setParam() {
        // An existing synthesizer has its earlier parameters cleared first; otherwise one is
        // created here on first use.
        if (null != mTts) {
            mTts.setParameter("params", null);
        } else {
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        }

        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // Cloud mode takes the speed saved by the speed dialog, so the chosen speed holds on
            // later articles too.
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", spu.getSpeed());
            //设置合成音调
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // 设置合成音频格式及保存路径
        mTts.setParameter("audio_format", "wav");
        // The synthesized audio is written as a wav file at msc/tts.wav on external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");

    }


    private void reportReadTime() {
        // Reading time is whole seconds since the page load, e.g. 95,400 ms gives 95.
        if (open_time < 0) return;
        long time = System.currentTimeMillis();

        int seconds_read = (int) ((time - open_time) / 1000);
        ReportUtils.reportReadtime(newsBean.getNid(), seconds_read + "");
    }

    @Override
    protected void onDestroy() {
        // Reading time is reported first and its exceptions are swallowed so the recorder,
        // WebView, receiver and timer cleanup below still runs.
        try {
            reportReadTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (voiceRecordUtils != null) {
            voiceRecordUtils.destroy();
            voiceRecordUtils = null;
        }
        if (mywebview != null) {
            mywebview.destroy();
        }
        // The login receiver exists only if a bridge call asked for user info while logged out.
        if (null != loginReceiver) {
            activity.unregisterReceiver(loginReceiver);
        }
        if (null != timer) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Written on the UI thread by page loads and read by bridge methods on a WebView thread, which
     * is why it is volatile.
     */
    private volatile String pageUrl;

    /** True while the page shown is on the host of the address the screen was opened with. */
    private boolean isOwnPage() {
        // The reference URL is the intent's newsurl, or, when that is empty and the detail has
        // loaded, the detail's newsurl; StringUtils.isSameHost then compares it with the shown
        // page.
        String own = TextUtils.isEmpty(newsBean.getNewsurl()) && newsDetailBean != null ? newsDetailBean.getNewsurl() : newsBean.getNewsurl();
        return StringUtils.isSameHost(pageUrl, own);
    }

    /** Registers the login broadcast's receiver once; the bridge answers the page when it arrives. */
    private void registerLoginReceiver() {
        // Registered at most once and unregistered in onDestroy.
        if (loginReceiver == null) {
            loginReceiver = new LoginSuccessBR();
            activity.registerReceiver(loginReceiver, new IntentFilter("com.hzpd.cms.user"));
        }
    }

    @JavascriptInterface
    public String getMultiUserInfo(String arges) {
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param param = new Gson().fromJson(arges, H5Param.class);
        if (param == null) {
            Log.e(TAG, "getMultiUserInfo: ----->参数获取失败" + arges);
        } else {
            LogUtils.e("getMultiUserInfo called");
            // spu may be null when this runs, so it is fetched from SPUtil.
            if (spu == null) {
                spu = SPUtil.getInstance();
            }
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                // The original argument is saved so the receiver can repeat this call after login.
                loginParamJson = arges;
                registerLoginReceiver();
            } else {
                result = encryptUserInfo(param);
            }
        }
        return result;
    }

    @JavascriptInterface
    public String getUserInfo(String arges) {
        if (!isOwnPage()) {
            return "";
        }
        String result = null;
        H5Param param = new Gson().fromJson(arges, H5Param.class);
        if (param == null) {
            Log.e(TAG, "getUserInfo: ------->参数获取失败" + arges);
            // An unreadable argument gets the empty result (it went on to a NullPointerException).
            return "";
        }
        try {
            if (spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                loginParamJson = arges;
                registerLoginReceiver();
                result = "";
            } else {
                String uid = spu.getUser().getUid();
                String deviceId = DeviceUtils.getMyUUID(this);
                String aesUId = AESUtil.encrypt(AESUtil.key, uid.trim());
                H5UidInfo userInfo = null;
                // needSign "1" sends the AES-encrypted uid and any other number the plain uid; a
                // non-numeric value throws and returns null.
                if (Integer.parseInt(param.getNeedSign()) == 1) {
                    userInfo = new H5UidInfo(aesUId, deviceId);
                } else {
                    userInfo = new H5UidInfo(uid, deviceId);
                }
                Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(userInfo));
                result = new Gson().toJson(userInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, "getUserInfo: ----->" + e.getMessage(), e);
            return null;
        }

        return result;
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin(String arges) {
        if (!isOwnPage()) {
            return "";
        }
        String result = "";
        H5Param param = new Gson().fromJson(arges, H5Param.class);
        if (param == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败" + arges);
        } else {
            if (spu.getUser() != null) {
                result = encryptUserInfo(param);
            }
        }
        return result;
    }

    private String encryptUserInfo(H5Param param) {
        // Stamps the device id on the UserBean returned by spu.getUser, then serializes it.
        Gson gson = new Gson();
        UserBean userBean = spu.getUser();
        userBean.setDevice(DeviceUtils.getMyUUID(this));
        if (Integer.parseInt(param.getNeedSign()) == 1) {
            String jsonUser = gson.toJson(userBean);
            // The encrypted text is serialized once more by Gson, so the page gets it as a quoted
            // JSON string.
            jsonUser = gson.toJson(AESUtil.encrypt(AESUtil.key, jsonUser));
            return jsonUser;
        } else {
            return gson.toJson(userBean);
        }
    }

    @JavascriptInterface
    public void shareByHtml(String arges) {
        H5ImageParam param = new Gson().fromJson(arges, H5ImageParam.class);
        if (param != null && newsDetailBean != null) {
            Log.e("MyWebView", "分享: --------->");
            final String newsurl = newsDetailBean.getNewsurl();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog
                            , null
                            , null
                            , newsurl
                            , param.getImageUrl()
                            , 1, 1);
                    dialog.setOnShareCompletListener(NewsH5HtmlActivity.this);
                    dialog.show();
                }
            });
        }
    }

    @JavascriptInterface
    public void openAlbum() {
        if (!isOwnPage()) {
            return;
        }
        Log.e(TAG, "openAlbum: ------>H5打开相册");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog_select_pic = new SelectPicDialog(activity, R.style.location_style, NewsH5HtmlActivity.this);
                dialog_select_pic.setCancelable(false);
                dialog_select_pic.show();
            }
        });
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
                    Toast.makeText(NewsH5HtmlActivity.this, "链接打开失败", Toast.LENGTH_SHORT).show();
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
    public void openSecondUrl(String url, String title) {
        if (!isOwnPage()) {
            return;
        }
        String jumpnid = "";
        // Exactly one "nid=" must occur, e.g. "...?nid=42" gives "42" and a digits-only nid opens
        // the news natively; "nid=42&x=1" is not all digits and falls through.
        String temparr[] = url.split("nid=");
        if (temparr.length == 2) {
            jumpnid = url.split("nid=")[1];
        }
        if (!TextUtils.isEmpty(jumpnid) && TextUtils.isDigitsOnly(jumpnid)) {
            getNewsDetailsInOverride(jumpnid);
        } else {
            // Only URLs containing "cloudgx" are searched further: first a name before ".html",
            // then text after "nid/" or "sid/".
            if (url.contains("cloudgx")) {
                if (url.contains(".html")) {
                    try {
                        int startIndex = url.lastIndexOf("/") + 1;
                        int endIndex = url.lastIndexOf(".html");
                        jumpnid = url.substring(startIndex, endIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("nid/")) {
                        int index = url.lastIndexOf("nid/") + 4;
                        jumpnid = url.substring(index);
                    }
                }
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("sid/")) {
                        int index = url.lastIndexOf("sid/") + 4;
                        jumpnid = url.substring(index);
                    }
                }
                // With no id, a "tid/" URL opens the list screen and any other opens the web
                // screen.
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("tid/")) {
                        Intent intent = new Intent(activity, NewsListH5Activity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        PageCtrl.start2WebviewActivity(activity, url, title, "1");
                    }
                } else {
                    // An id found in an http or https URL opens natively only if it is all digits;
                    // other schemes always go to the web screen.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        PageCtrl.start2WebviewActivity(activity, url, title, "1");
                    } else {
                        if (TextUtils.isDigitsOnly(jumpnid)) {
                            getNewsDetailsInOverride(jumpnid);
                        } else {
                            PageCtrl.start2WebviewActivity(activity, url, title, "1");
                        }
                    }
                }
            } else {
                PageCtrl.start2WebviewActivity(activity, url, title, "1");
            }
        }
    }


    private void getNewsDetailsInOverride(String currentnid) {
        // The parameter shadows the currentnid field, so this request leaves the current page's id
        // unchanged.
        LogUtils.i("nid-->" + currentnid);
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", currentnid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<NewsDetailEntity, Boolean>() {
            @Override
            public Boolean call(NewsDetailEntity entity) {
                LogUtils.i("detail-->" + entity.code);
                Boolean _b = true;
                if ("200".equals(entity.code)) {
                    LogUtils.i("200-->成功");
                    _b = true;
                } else {
                    LogUtils.i("200失败");
                    _b = false;
                }
                return _b;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        // A NewsBean is built from the response fields that MyActivitymanager
                        // needs to open the item as a new screen.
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
     * Set once by registerLoginReceiver and unregistered in onDestroy.
     */
    LoginSuccessBR loginReceiver;
    /**
     * Last argument from a user-info call made while logged out, replayed by LoginSuccessBR after
     * login.
     */
    String loginParamJson;

    public class LoginSuccessBR extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            // The same action is broadcast after login and by initlevel, and both cases resend the
            // user info.
            if (action.equals("com.hzpd.cms.user")) {
                if (null != mywebview) {
                    // The result of getMultiUserInfo is placed inside single quotes as the
                    // argument of the page's assignUserInfo; a page that is no longer the item's
                    // own gets an empty string.
                    mywebview.evaluateJavascript("assignUserInfo('" + getMultiUserInfo(loginParamJson) + "')", null);
                }
            }
        }
    }

}
