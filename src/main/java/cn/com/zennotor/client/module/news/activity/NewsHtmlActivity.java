/*
 * Shows one news article in a WebView, with comment, praise, share and collection actions and
 * spoken playback. initData reads the NewsBean from the intent and sets up the WebView. It then
 * either loads the bean's URL and fetches details, or fetches details and loads the URL they
 * return. The detail response fills ndb, which the share, comment, praise and collection handlers
 * and the speech player read. In-page links ending in a short nid switch currentnid and refetch
 * details, and back navigation restores the previous nid. Page scripts call the "imagelistner"
 * bridge to open images or start reading, and a minute countdown can stop playback.
 */
package cn.com.zennotor.client.module.news.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.model.event.PraiseEvent;
import cn.com.zennotor.client.model.news.EmptyEntityList;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.ClearCacheService;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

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
 * Registers itself as the share dialog's completion listener, so a finished share can bump the
 * share counter. It is also the object handed to page scripts, with openImages and playContent
 * annotated for them.
 */
public class NewsHtmlActivity extends MToolBarActivity implements  ShareCompletListener{

    private static final String TAG = "NewsHtmlActivity";

    @BindView(R.id.webview_id)
    WebView mywebview;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;
    @BindView(R.id.img_play_id)
    ImageView img_play_id;
    @BindView(R.id.ll_bottom_id)
    LinearLayout ll_bottom_id;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;

    /**
     * Detail record from the server. It is null until the first successful detail response and is
     * replaced on every later fetch, so handlers that read it see the most recently loaded
     * article.
     */
    private NewsDetailBean ndb;
    /**
     * Gate for link interception. While true, the next tapped link carrying a short nid switches
     * the article. It turns false after one switch and becomes true again only when the back
     * button steps through history.
     */
    private boolean flag = true;
    /**
     * Initial article URL from the intent bean. Once the WebView is showing exactly this URL, the
     * back button finishes the activity instead of stepping back.
     */
    private String url;                  //web页面的url
    /**
     * Article id sent with the detail, visit, share, collection and comment requests. It starts as
     * the bean's nid and is overwritten by link interception and by back navigation.
     */
    private String currentnid;               //当前的新闻id
    private String sharelink = "";
    private NewsBean nb;
    private String tid;
    private String currenturl;

    /**
     * Created on the main thread's looper, so timer ticks and bridge calls that post here can
     * touch views. Messages are told apart only by their what value: 333 counts down, 666 starts
     * reading, and 777 sends a signed-out user to login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the remaining minutes, then decrements. With t = 5 the label reads
            // 5', 4', 3', 2', 1' and 0' on successive ticks. After that t is -1, and resetTimer
            // shuts playback down.
            if (333 == msg.what) {
                try {
                    tvTimeId.setText(t + "'");
                    t--;
                    if (t < 0) {
                        resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Starting playback goes through here so that firstPlay runs on the main thread,
            // whoever posted the message.
            if (666 == msg.what) {
                try {
                    firstPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (777 == msg.what) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity((Activity) mContext);
                }
            }
        }
    };

    /**
     * Remaining minutes for the sleep countdown. The time dialog sets it, and handleMessage
     * decrements it once per tick.
     */
    int t = 60;
    /**
     * Only one countdown timer exists at a time: startTime cancels any previous one before
     * creating a new one, and finish and resetTimer cancel it.
     */
    private Timer timer;
    /**
     * Created lazily by setParam on the first playback, so it is null until reading has started
     * once.
     */
    private SpeechSynthesizer mTts;
    /**
     * Whether speech is currently playing; the play button uses it to choose between pause and
     * resume.
     */
    private boolean isPlay = false;

    /**
     * Dialog labels. Their positions match the switch cases in onViewClicked, so reordering them
     * changes which speed or timeout each row applies.
     */
    private String[] items_double = {"0.8X", "1X", "1.5X", "2X"};
    private String[] items_time = {"5分钟后", "15分钟后", "30分钟后", "不开启定时"};

    /**
     * Selects the parameter branch in setParam. With "cloud", the voice name, speed, pitch and
     * volume are set; any other value requests a local engine with an empty voice name.
     */
    private String mEngineType = "cloud";
    private int selectedNum = 0;
    private String voicer = "xiaoyan";

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_newshtml;
    }

    /**
     * Sets up the WebView clients and the bridge before choosing a load path, so both are in place
     * before the article page starts loading.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        Intent intent = getIntent();
        // The bean controls share visibility below: an isshare of "2" hides the share button, and
        // any other value, or a missing bean, shows it.
        nb = (NewsBean) intent.getSerializableExtra("newbean");
        //是否隐藏分享
        if (nb != null && "2".equals(nb.getIsshare())) {
            llNewdetailShare.setVisibility(View.GONE);
        } else {
            llNewdetailShare.setVisibility(View.VISIBLE);
        }
        // From here on nb is used without a null check, so the intent must carry a NewsBean under
        // "newbean".
        currentnid = nb.getNid();
        tid = intent.getStringExtra("tid");
        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends an app marker and the app version name to the default user agent, so pages can
        // recognise requests coming from this app.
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许混合内容
        webSettings.setAppCacheEnabled(true);
        // Exposes this activity to page scripts under the name "imagelistner"; pages call
        // openImages and playContent through that name.
        mywebview.addJavascriptInterface(this, "imagelistner");
        // Asks the page's playNews function to run. onPageFinished repeats this call after every
        // page load.
        mywebview.loadUrl("javascript:playNews()");
        // Empties the app cache directory and Glide's photo cache each time an article screen is
        // opened.
        ClearCacheService.deleteContents(getCacheDir(), Glide.getPhotoCacheDir(this));

        // The anonymous subclass only delegates to MyWebViewClient, so interception, the post-load
        // script call and error hiding all come from that class.
        mywebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // Returns false in every case, so the WebView's own long-press handling still runs after
        // the dialog is shown.
        mywebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mywebview.getHitTestResult();
                if (null != result) {
                    int type = result.getType();
                    switch (type) {
                        // Hit type 5 is an image; its extra holds the image URL, which is handed
                        // to MyDialogHelper's picture dialog.
                        case 5://图片
                            LogUtils.e("long click result:" + result.getExtra());

                            MyDialogHelper.showPicLongClickDialog(result.getExtra(), activity);
                            break;

                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Two load paths. With a URL in the bean, the page loads at once while details are fetched
        // alongside it. Without one, getNewsDetails2 loads the page from the URL in the detail
        // response.
        if (!TextUtils.isEmpty(nb.getNewsurl())) {
            setDataFromList();
            getNewsDetails();
        } else {
            getNewsDetails2();
        }
    }

    /**
     * Called by ShareDialog when sharing ends. Only code 113 sends the share-count request, and
     * nothing happens before details have loaded.
     */
    @Override
    public void complet(int code) {
        if (null != ndb)
            if (113 == code) {
                addShare(ndb.getTid());
            }
    }

    /**
     * Chrome client that turns page alerts into native dialogs and drives the load progress bar.
     */
    public class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
            super();
        }

        /**
         * Returning true tells the WebView the alert is handled. The dialog cannot be cancelled,
         * so the script's alert call waits until OK confirms the result.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new android.app.AlertDialog.Builder(view.getContext())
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

        /**
         * Shows the bar on every progress update and hides it once progress passes 95, so a page
         * that stops at 95 or below leaves the bar visible.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (newsdetails_wv_pb != null) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(i);
                if (i > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps all navigation inside this WebView and tracks which article the page is showing.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Always returns true after loading the URL itself, so the WebView never navigates on its
         * own. Example: with flag set, tapping .../nid/42 finds "nid/" and takes "42", which is
         * under 10 characters. That becomes currentnid, details are refetched and flag is cleared.
         * A URL without "nid/", a longer tail, a non-http scheme, or any tap while flag is false
         * just loads the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                        return true;
                    }
                }
            }
            view.loadUrl(url);
            return true;
        }

        /**
         * After each page finishes, JavaScript is re-enabled and the page's playNews function is
         * invoked; the measure call only feeds a height log.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            view.loadUrl("javascript:playNews()");
            if (mywebview != null) {
                mywebview.measure(0, 0);
                int measuredHeight = mywebview.getMeasuredHeight();
                LogUtils.e("webview height:" + measuredHeight);
            }
        }

        /**
         * Re-enables JavaScript at the start of every load, matching the setting made in initData.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Any reported load error hides the whole WebView rather than showing an error page inside
         * it.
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
     * Loads the bean's article URL and records it in url, which the back button compares against
     * the current page.
     */
    private void setDataFromList() {
        url = nb.getNewsurl();
        mywebview.loadUrl(url);
    }

    /**
     * Single click dispatcher for the back button, the four bottom actions, and the playback bar's
     * close, speed, timer and play controls.
     */
    @OnClick({R.id.img_back, R.id.ll_newdetail_share, R.id.ll_newdetail_comments,
            R.id.ll_newdetail_praise, R.id.ll_newdetail_collection,
            R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id, R.id.img_play_id,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back first steps through page history. When the WebView has no history, or is
            // already on the initial URL, the activity finishes.
            case R.id.img_back:
                if (mywebview != null && mywebview.canGoBack()) {
                    if (url != null && url.equals(mywebview.getUrl())) {
                        finish();
                    } else {
                        // The history copy is taken before goBack, so getCurrentIndex still points
                        // at the page being left and index minus one is the page being returned
                        // to. flag is reset so the next link tap may switch articles again.
                        WebBackForwardList list = mywebview.copyBackForwardList();
                        mywebview.goBack();
                        flag = true;
                        try {
                            // Takes everything after the last "nid/" in the previous entry's URL
                            // as the article id. Entries without "nid/" leave currentnid and the
                            // counters unchanged.
                            String url = list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl();
                            LogUtils.i("nid-->3-->" + url);
                            int index = url.lastIndexOf("nid/");
                            if (index >= 0) {
                                currentnid = url.substring(index + 4);
                                LogUtils.i("nid-->4-->" + currentnid);
                                getNewsDetails();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    finish();
                }
                break;
            // The first image, if any, becomes the share thumbnail. Articles with rtype "1" share
            // an app page built from the nid, plus the uid when signed in; other types share the
            // article's own URL.
            case R.id.ll_newdetail_share:
                if (ndb != null) {
                    String img = "";
                    if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                        img = ndb.getImgs().get(0);
                    }
                    if (ndb.getRtype().equals("1")) {
                        if (spu.getUser() != null) {
                            sharelink = "http://wap.newsapp.example/jhxt/index.php?s=/Public/newsview/nid/" + ndb.getNid() + "/uid/" + spu.getUser().getUid();
                        } else {
                            sharelink = "http://wap.newsapp.example/jhxt/index.php?s=/Public/newsview/nid/" + ndb.getNid();
                        }
                    } else {
                        sharelink = ndb.getNewsurl();
                    }
                    // The dialog reports back through complet, which is where the share counter
                    // gets updated.
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getEyeCon(), sharelink, img, 0, 0);
                    dialog.setOnShareCompletListener(this);
                    dialog.show();
                }
                break;
            case R.id.ll_newdetail_comments:
                if (ndb != null) {   //如果不为空
                    // A comflag of "0" disables commenting. Otherwise signed-in users open the
                    // comment screen and others go to login. For rtype "5", rvalue replaces
                    // currentnid as the comment target.
                    if (!"0".equals(ndb.getComflag())) {  //如果不为0 可以评论
                        if (spu.getUser() != null) {
                            if (ndb.getRtype().equals("5")) {
                                PageCtrl.startCommActivity(activity, ndb.getRvalue(), "1", "NEWS", ndb.getRvalue(), ndb);
                            } else {
                                PageCtrl.startCommActivity(activity, currentnid, "1", "NEWS", currentnid, ndb);
                            }
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    } else {
                        TUtils.toast("当前新闻不可评论");
                    }
                }
                break;
            // Praise is sent whether or not a user is signed in; without a user, the request
            // carries only the device id.
            case R.id.ll_newdetail_praise:
                if (ndb != null) {
                    praiseContent();
                }
                break;
            // Collection requires a signed-in user, because addCollection reads the uid without a
            // check.
            case R.id.ll_newdetail_collection:
                if (ndb != null) {
                    if (spu.getUser() != null) {
                        addCollection();
                    } else {
                        PageCtrl.start2LoginActivity(activity);
                    }
                }
                break;
            // Stops speech, hides the playback bar and restores the play icon.
            case R.id.img_close_id:
                mTts.stopSpeaking();
                ll_bottom_id.setVisibility(View.GONE);
                img_play_id.setImageResource(R.drawable.start);
                break;
            case R.id.tv_double_id:
                // Each speed choice stores 50 per 1X in preferences: 0.8X gives 40, 1X gives 50,
                // 1.5X gives 75 and 2X gives 100. It then calls firstPlay, which reads the value
                // back in setParam and restarts the text from the beginning.
                new AlertDialog.Builder(activity).setTitle("语速设置").setItems(items_double, new DialogInterface.OnClickListener() {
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
                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).show();
                break;
            case R.id.tv_time_id:
                // Choosing a timeout restarts the countdown. In the 5-minute case startTime is
                // called before t is set, but t is still 5 on the first tick. The tick only posts
                // a message to this same main thread, which handles it after this click callback
                // returns. The last row cancels the timer and restores the label.
                new AlertDialog.Builder(activity).setTitle("选择关闭时间").setItems(items_time, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                tvTimeId.setText("5'");
                                startTime();
                                t = 5;
                                break;
                            case 1:
                                tvTimeId.setText("15'");
                                t = 15;
                                startTime();
                                break;
                            case 2:
                                tvTimeId.setText("30'");
                                t = 30;
                                startTime();
                                break;
                            case 3:
                                tvTimeId.setText("定时");
                                if (timer != null) {
                                    timer.cancel();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).show();
                LogUtils.i("5秒倒计时");

                break;
            // Toggles between pausing and resuming the current utterance without starting a new
            // one, so reading must already have begun through firstPlay.
            case R.id.img_play_id:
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


    // 获得新闻详情
    private void getNewsDetails() {
        // Fetches article details for currentnid on the IO scheduler and applies them on the main
        // thread. The filter drops responses whose code is not "200", so ndb, the counters and the
        // icons keep their previous values, and errors are only logged. On success it fills the
        // four counters, lights the collection and praise icons when their flags are "1", and
        // reports one visit.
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
                        Boolean b;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            b = true;
                        } else {
                            LogUtils.i("200失败");
                            b = false;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        ndb = entity.data;
                        commentNumberTx.setText(ndb.getComcount());//动态获得该值
                        LogUtils.e("praisecount:" + ndb.getPraisecount());
                        praiseNumberTx.setText(ndb.getPraisecount());//动态获得该值
                        collectionNumberTx.setText(ndb.getFavoritecount());//动态获得该值
                        shareNumberTx.setText(ndb.getSharecount());
                        addVisits(ndb.getTid());//浏览量自加1
                        Log.e("entity.data:", entity.data.toString());
                        if ("1".equals(entity.data.getIsfavorite())) {//是否收藏，1为收藏
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }
                        //是否点过赞，1为是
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


    // 获得新闻详情
    private void getNewsDetails2() {
        // Same request and handling as getNewsDetails, plus setNewsData, which loads the article
        // page from the URL in the response. initData uses this path when the intent bean carries
        // no URL.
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
                        Boolean b;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            b = true;
                        } else {
                            LogUtils.i("200失败");
                            b = false;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        ndb = entity.data;
                        setNewsData();
                        commentNumberTx.setText(ndb.getComcount());//动态获得该值
                        LogUtils.e("praisecount:" + ndb.getPraisecount());
                        praiseNumberTx.setText(ndb.getPraisecount());//动态获得该值
                        collectionNumberTx.setText(ndb.getFavoritecount());//动态获得该值
                        shareNumberTx.setText(ndb.getSharecount());
                        addVisits(ndb.getTid());//浏览量自加1
                        Log.e("entity.data:", entity.data.toString());
                        if ("1".equals(entity.data.getIsfavorite())) {//是否收藏，1为收藏
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }
                        //是否点过赞，1为是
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
     * Loads the response's article URL into the WebView through a local variable, leaving the url
     * field untouched.
     */
    private void setNewsData() {
        if (ndb != null) {
            String url = ndb.getNewsurl();
            mywebview.loadUrl(url);
        }
    }

    //更新新闻的浏览量
    public void addVisits(String tid) {
        // Reports one view (num "1") for currentnid. It reads ndb's rtype, so it must run after
        // ndb is set, as both detail callbacks ensure. The filter passes everything, and the
        // response is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("nid", currentnid);
        map.put("type", ndb.getRtype());
        map.put("siteid", "1");
        map.put("num", "1");//浏览量递增的值
        map.put("tid", tid);
        if (null != spu.getUser()) {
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

    //更新新闻的分享量
    public void addShare(String tid) {
        // Reports one share. On a "200" response the visible count is bumped locally instead of
        // being refetched: "12" becomes "13", while a value containing 万 or other non-numeric text
        // stays as shown.
        Map<String, String> map = new HashMap<>();
        map.put("nid", currentnid);
        map.put("type", ndb.getRtype());
        map.put("siteid", "1");
        map.put("num", "1");//分享量递增的值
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
                            if (ndb != null && !TextUtils.isEmpty(ndb.getSharecount())) {
                                String count = shareNumberTx.getText().toString();
                                if (!count.contains("万") && StringUtils.isNumber(count)) {
                                    shareNumberTx.setText("" + (Integer.parseInt(count) + 1));
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    //收藏和取消相关
    private void addCollection() {
        // Toggles the collection state on the server, and the response's status decides the new
        // state. Status "1" means collected: it reports a Favor action, refreshes the user's level
        // and lights the icon. Any other status reports UnFavor and dims the icon. Both cases show
        // the server's favcount.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", currentnid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", ndb.getRtype());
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
                            Map<String, Object> paramsMap = new HashMap<String, Object>();   //百分点数据打点
                            if (nb != null && !TextUtils.isEmpty(nb.getTitle())) {
                                paramsMap.put("name", nb.getTitle()); // 文章标题.
                                paramsMap.put("ep", nb.getNewsurl()); // 文章地址
                            }
                            if ("1".equals(entity.data.getStatus())) {
                                MyBFDAgentUtils.reportAction(activity, "Favor", paramsMap);
                                TUtils.toast("收藏成功");
                                initlevel();     //收藏之后更新积分，等级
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

    //更新用户等级等用户信息
    private void initlevel() {
        // Refreshes the signed-in user's level after a collection. On "200" it stores "Lv" plus
        // the level on the cached user object and sends a broadcast with the action string set
        // below; otherwise it toasts the server message.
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

    //点赞
    private void praiseContent() {
        // Sends a praise for the loaded article, passing the raw map rather than
        // ParamUtils.getRequestParam, with no filter. On "200" it reports a Like action and lights
        // the icon. It adds one to the shown count when that parses as an integer ("7" becomes
        // "8", "1.2万" stays) and posts a PraiseEvent carrying the server's count.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", ndb.getNid());
        map.put("tid", ndb.getTid());
        map.put("type", ndb.getRtype());
        map.put("siteid", "1");
        LogUtils.i("type-->" + ndb.getRtype());
        Factory.provideHttpService().praiseContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.msg);
                        if ("200".equals(baseEntity.code)) {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("name", ndb.getTitle()); // 文章标题.
                            maps.put("ep", ndb.getNewsurl()); // 文章地址
                            MyBFDAgentUtils.reportAction(activity, "Like", maps);
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            String count = praiseNumberTx.getText().toString();//点赞数+1
                            try {
                                int countNew = Integer.parseInt(count) + 1;
                                praiseNumberTx.setText(countNew + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(ndb.getNid());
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


    /**
     * Stops and destroys the synthesizer, cancels the countdown and blanks the page before
     * finishing, so audio and ticks end with the screen.
     */
    @Override
    public void finish() {
        if (null != mTts) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mywebview != null) {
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
     * Called from page script with the tapped image and a comma-separated list of all images. The
     * album opens at the index of the last list entry equal to the tapped image, or at 0 if none
     * matches; for example, "b" within "a,b,c" opens at 1.
     */
    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        int position = 0;
        ArrayList<String> list = new ArrayList<>();
        String[] temp = allImg.split(",");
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

    /**
     * Called from page script. It posts message 666 so that firstPlay runs on the main thread
     * through the handler rather than inside the script call.
     */
    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        handler.sendEmptyMessage(666);
    }

    /**
     * Ends the countdown: cancels the timer, restores the label, stops speech and hides the
     * playback bar. It does nothing if no timer was ever started.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            tvTimeId.setText("定时");
            mTts.stopSpeaking();
            ll_bottom_id.setVisibility(View.GONE);
        }
    }

    /**
     * 语音读报
     */
    public void playMusic() {
        // Speaks the article's content text from ndb, not the rendered page. Empty content returns
        // early and leaves the bar shown with no audio. It needs both ndb and mTts, which is why
        // firstPlay calls setParam first.
        LogUtils.i("cotent-->" + ndb.getContent());
        String text = ndb.getContent();
        if (StringUtils.isEmpty(text)) {
            // 没有可朗读的内容
            return;
        } else {
            LogUtils.i("title-->" + ndb.getTitle());
            tvTitleId.setText(ndb.getTitle());
            mTts.startSpeaking(text, mTtsListener);
            Glide.with(this).load(R.drawable.bof_gif).asGif().into(img_play_id);
        }
    }

    //启动读报
    public void firstPlay() {
        // Starts reading from the beginning. It shows the bar, marks playing, and rebuilds the
        // synthesizer parameters so a changed speed takes effect. The speed dialog also calls it,
        // so changing speed restarts the text.
        LogUtils.i("play-->2");
        ll_bottom_id.setVisibility(View.VISIBLE);
        isPlay = true;
        setParam();
        playMusic();
    }

    /**
     * 倒计时操作
     */
    private void startTime() {
        // The task fires immediately and then every 60 seconds. Each tick posts 333, so the
        // decrement and the label update run on the main thread.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(tt, 0, 60000);
    }

    /**
     * Creates the synthesizer on first use; otherwise it clears the previous parameters first, so
     * settings from an earlier play do not linger. Speed comes from preferences, as written by the
     * speed dialog.
     */
    private void setParam() {
        // 清空参数
        if (mTts != null) {
            mTts.setParameter("params", null);
        } else {
            mTts = SpeechSynthesizer.createSynthesizer(activity, null);
        }
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed", spu.getSpeed());// 设置合成语速
            mTts.setParameter("pitch", "50");// 设置合成音调
            mTts.setParameter("volume", "50");//合成音量
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }

        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        mTts.setParameter("audio_format", "wav");
        // Synthesized audio is also saved as a WAV file at msc/tts.wav on external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Only completion acts; the other callbacks log or do nothing.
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

        // A completed utterance without an error stops speech and hides the bar; a completion with
        // an error leaves the bar visible.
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
}
