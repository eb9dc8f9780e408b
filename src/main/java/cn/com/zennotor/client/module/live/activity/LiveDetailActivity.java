/*
 * Hosts one live item in a web view and wraps it with a native bottom bar for sharing, commenting,
 * praising and collecting. The item arrives as a LiveItemBean intent extra (bean). Its id drives a
 * detail request, and the server's answer is kept as ndb, which fills the counters. The share,
 * comment, praise and collect actions do nothing until ndb has arrived. Each action sends a map
 * carrying siteid "1" through the shared HTTP service on an IO thread, then updates views on the
 * main thread and sometimes calls page functions such as h5FetchComments(). The page calls back
 * through methods exposed under the name "imagelistner", and a receiver registered in initView
 * reloads the detail and the page on login-related broadcasts.
 */
package cn.com.zennotor.client.module.live.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.model.H5Param;
import cn.com.zennotor.client.model.H5UidInfo;
import cn.com.zennotor.client.model.UserBeanForH5;
import cn.com.zennotor.client.model.live.LiveDetailEntity;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.CommentBean;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.PraiseNumEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.news.activity.NewsHtmlActivity;
import cn.com.zennotor.client.module.news.dialog.ReplyDialog;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AESUtil;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements ShareCompletListener so a ShareDialog opened from the share button can report a
 * finished share through complet().
 */
public class LiveDetailActivity extends MToolBarActivity implements ShareCompletListener {

    @BindView(R.id.img_back)
    LinearLayout imgBack;

    @BindView(R.id.webview_id)
    WebView webview;

    @BindView(R.id.newsdetails_wv_pb)
    NumberProgressBar newsdetails_wv_pb;

    @BindView(R.id.loading_video_detail)
    ImageView loading_video_detail;

    @BindView(R.id.img_comment)
    ImageView imgComment;//评论图标

    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;//转发数量

    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;//评论数量

    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;

    /**
     * 分享图标
     */
    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    /**
     * Routes the bottom-bar and back clicks. Share, comment and collect send a logged-out user to
     * the login page, while praise works without login because it also identifies the caller by
     * device id.
     */
    @OnClick({R.id.img_back, R.id.ll_newdetail_share,
            R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When the current page equals OrginalUrl, the activity closes even if history exists.
            // That history is what came before initView's first load or a login-broadcast reload,
            // so the user never steps back behind the live page. Any other page simply goes back
            // one step.
            case R.id.img_back:
                if (webview.canGoBack()) {
                    if (!TextUtils.isEmpty(OrginalUrl) && OrginalUrl.equals(webview.getUrl())) {
                        finish();
                    }else {
                        webview.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_newdetail_share:
                if (ndb == null) {
                    break;
                }
                // The shared link appends the user id to the server's page address. For example, a
                // newsurl ending "/live/7" with uid "42" becomes ".../live/7/uid/42".
                if (spu.getUser() != null) {
                    Log.e("LiveDetailActivity:","shareurl" + ndb.getNewsurl());
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), null,
                            ndb.getNewsurl() + "/uid/" + spu.getUser().getUid(), ndb.getPic(), 1, 0);
                    dialog.setOnShareCompletListener(this);
                    dialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    popCommentActivity(null);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }


    /**
     * 进入评论页
     * 进入评论输入框
     *
     * @param commentBean 要评论的评论的对象 不传入 null
     */
    private void popCommentActivity(final CommentBean commentBean) {
        // Needs ndb because sendComment reads its title. A non-null commentBean turns the typed
        // text into a reply by passing its cid, and null posts a top-level comment.
        if (ndb != null) {
            ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
                @Override
                public void inputstr(String string) {
                    if (commentBean != null) {
                        sendComment(string, commentBean.getCid());
                    } else {
                        sendComment(string, null);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Callers reach this only with a logged-in user, since the uid is read without a null check.
     * The live id comes from the intent's bean, while the title comes from the server's ndb.
     */
    private void sendComment(String content, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("lid", bean.getId());
        map.put("uid", spu.getUser().getUid());
        // Retrofit refuses a null field, so a top-level comment goes without cid.
        if (cid != null) {
            map.put("cid", cid);
        }
        map.put("title", ndb.getTitle());
        map.put("content", content);
        map.put("siteid", "1");
        Factory.provideHttpService().liveComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        Boolean success = false;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            success = true;
                        } else {
                            LogUtils.i("200失败");
                            success = true;
                        }
                        return success;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity entity) {
                                   // The comment is reported to the analytics helper only when the
                                   // server answers "200".
                                   if ("200".equals(entity.code)) {
                                       Map<String, Object> maps = new HashMap<String, Object>();
                                       maps.put("name", ndb.getTitle());
                                       maps.put("ep", ndb.getNewsurl());
                                       MyBFDAgentUtils.reportAction(activity, "Comment", maps);
                                   }
                                   // The page is asked to refetch its comment list whether the
                                   // post succeeded or not.
                                   if (webview != null) {
                                       webview.evaluateJavascript("h5FetchComments()", null);
                                   }
                                   if("200".equals(entity.code)){
                                       TUtils.toast("评论成功");
                                       // The counter shows the server's new comment count rather
                                       // than adding one locally.
                                       commentNumberTx.setText(entity.data.getComcount());
                                   }else {
                                       TUtils.toast(entity.msg);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("评论失败");
                            }
                        });
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // Each call toggles the collected state on the server. The reply's status tells which way
        // it went: "1" means now collected, anything else means the collection was removed.
        if (ndb == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("lid", ndb.getId());
        map.put("siteid", "1");
        // Non-"200" replies are dropped by this filter, and network errors are ignored, so the
        // icon and count change only on success.
        Factory.provideHttpService().liveCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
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
                                       if ("1".equals(entity.data.getStatus())) {
                                           TUtils.toast("收藏成功");
                                           imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                           collectionNumberTx.setText(entity.data.getFavcount());

                                       } else {
                                           imgCollection.setImageResource(R.drawable.tabbar_collect);
                                           TUtils.toast("收藏取消");
                                           collectionNumberTx.setText(entity.data.getFavcount());
                                       }
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }


                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * 文章的点赞
     */
    private void praiseContent() {
        if (ndb == null) {
            return;
        }
        // The uid is optional here, but the device id is always sent, which lets a logged-out user
        // praise too.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("lid", ndb.getId());
        map.put("siteid", "1");
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        LogUtils.i("id-->" + bean.getId());
        LogUtils.i("siteid-->1");
        // This map goes to the service as built, without the ParamUtils.getRequestParam wrapping
        // used by the comment, collect and visit calls.
        Factory.provideHttpService().livePraise(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                               @Override
                               public void call(PraiseNumEntity baseEntity) {
                                   if ("200".equals(baseEntity.code)) {
                                       // Only a "200" reply lights the icon. The returned count is
                                       // then pushed into the page as a bare script argument, so a
                                       // count of "12" runs h5FetchPraise(12).
                                       imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                       praiseNumberTx.setText(baseEntity.data.getPraisecount());
                                       if(webview != null){
                                           webview.evaluateJavascript("h5FetchPraise("+ baseEntity.data.getPraisecount() +")", null);
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    /**
     * The result code from the dialog is not read. Any completion reports a share visit for the
     * live id from the intent's bean.
     */
    @Override
    public void complet(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("lid", bean.getId());
        map.put("siteid", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addLiveSharevisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                               @Override
                               public void call(RealEmptyEntity emptyEntityList) {
                                   // The displayed count is bumped locally from ndb's share count,
                                   // and only when that value is plain digits. For example, "12"
                                   // becomes "13", while an empty value or one containing 万 leaves
                                   // the view unchanged.
                                   if ("200".equals(emptyEntityList.code) && ndb!=null
                                           && !TextUtils.isEmpty(ndb.getSharecount())
                                           && !ndb.getSharecount().contains("万")
                                           && StringUtils.isNumber(ndb.getSharecount())) {
                                       shareNumberTx.setText(Integer.parseInt(ndb.getSharecount()) + 1 + "");
                                   }
                                   LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }
    /**
     * The item handed in through the intent. Its id and newsurl build the request and page
     * addresses, and its title feeds the analytics page events.
     */
    private LiveItemBean bean;
    /**
     * Registers the login receiver, reads the required "bean" extra, starts the detail request and
     * configures the web view, then loads the page. The detail reply and the page load run
     * independently and can finish in either order.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        br_login = new LoginQuitBR();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.hzpd.cms.quit.login");
        filter1.addAction("com.hzpd.cms.quit");
        filter1.addAction("com.hzpd.cms.user");
        activity.registerReceiver(br_login, filter1);
        // The extra must be present: its id is read on the next line without a check.
        bean = (LiveItemBean) getIntent().getSerializableExtra("bean");
        getLiveDetailData(bean.getId());
        webview.setDownloadListener(new OnDownloadListener());
        // Exposes every @JavascriptInterface method of this activity to page scripts as the object
        // "imagelistner".
        webview.addJavascriptInterface(this, "imagelistner");
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);//支持js
        webSetting.setSupportZoom(true);//缩放
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        // The app cache lives in a "webView" folder under getAllDiskCacheDir(), which prefers
        // external cache storage.
        webSetting.setAppCachePath(getAllDiskCacheDir() + File.separator + "webView");
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Appends the app's version tag to the default user agent so the page can recognise the
        // app.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "; gxrbapp/" + App.getVerName(activity));

        // On SDK levels below 17 these three built-in bridge objects are removed. Failures are
        // only printed, so a missing name does not stop setup.
        if (Build.VERSION.SDK_INT < 17) {
            try {
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        // The anonymous subclass keeps every MyWebViewClient behaviour; its onPageFinished just
        // defers to the parent.
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        webview.setWebChromeClient(new MyWebChromeClient());

        // Both branches store the same address they load, so the back button can recognise it. A
        // logged-in user gets newsurl + "/uid/U/device/D", and otherwise the page gets newsurl +
        // "/device/D".
        if(spu.getUser()!=null) {
            OrginalUrl =  bean.getNewsurl() + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity) ;
            webview.loadUrl(bean.getNewsurl() + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity));
        }else{
            OrginalUrl = bean.getNewsurl() + "/device/" + DeviceUtils.getMyUUID(activity);
            webview.loadUrl(bean.getNewsurl() + "/device/" + DeviceUtils.getMyUUID(activity));
        }
    }

    @Override
    public void finish() {
        // Replaces the live page with a blank one before closing, so its scripts and media stop
        // along with the activity.
        webview.loadUrl("about:blank");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Returns the external cache directory when storage is mounted and the directory exists or can
     * be created. Otherwise it returns the internal cache directory, creating it if needed, so the
     * result is never empty.
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        String state = Environment.getExternalStorageState();
        if ("mounted".equals(state)) {
            File externalFile = getApplicationContext().getExternalCacheDir();
            if (externalFile != null) {
                if (!externalFile.exists()) {
                    if (externalFile.mkdir()) {
                        cachePath = externalFile.getPath();
                    }
                } else {
                    cachePath = externalFile.getPath();
                }
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            File cacheFile = getApplicationContext().getCacheDir();
            if (!cacheFile.exists()) {
                cacheFile.mkdir();
            }
            cachePath = cacheFile.getPath();
        }
        return cachePath;
    }


    /**
     * Records a visit for the server's live id. setData calls it, so a visit is sent on every
     * detail reply, including those triggered by login broadcasts. The reply is only logged and
     * errors are ignored.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("lid", ndb.getId());
        map.put("siteid", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addlivevisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                               @Override
                               public void call(RealEmptyEntity emptyEntityList) {
                                   LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * Drives the numeric progress bar from page loading progress.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            if (newsdetails_wv_pb != null) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(progress);
                // The bar is shown on each update and hidden once progress passes 95. So 96
                // through 100 hide it, and a later reload shows it again.
                if (progress > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取直播详情
     */
    private void getLiveDetailData(String liveid) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("liveId", liveid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().livedetail(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveDetailEntity>() {
                               @Override
                               public void call(LiveDetailEntity entity) {
                                   setData(entity.data);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                            }
                        }
                );
    }

    /**
     * The server's version of the item. It is null until the first detail reply, and the bar
     * actions and JavaScript comment calls check it first.
     */
    private LiveItemBean ndb;
    /**
     * Stores the reply, records a visit, then sets each icon and counter. Icons light only when
     * the flag is exactly "1".
     */
    private void setData(LiveItemBean ndb) {
        this.ndb = ndb;
        addVisits();
        // Any failure while filling the views is printed and skipped, so counters after the
        // failing line keep their previous text.
        try {
            if ("1".equals(ndb.getIsfavorite())) {
                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
            } else {
                imgCollection.setImageResource(R.drawable.tabbar_collect);
            }
            if ("1".equals(ndb.getIspraise())) {
                imgPraise.setImageResource(R.drawable.tabbar_like_light);
            } else {
                imgPraise.setImageResource(R.drawable.tabbar_like);
            }
            commentNumberTx.setText(ndb.getComcount());
            praiseNumberTx.setText(ndb.getPraisecount());
            collectionNumberTx.setText(ndb.getFavoritecount());
            shareNumberTx.setText(ndb.getSharecount());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;

    @BindView(R.id.img_praise)
    ImageView imgPraise;//点赞图标

    @BindView(R.id.img_collection)
    ImageView imgCollection;//收藏图标

    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;//收藏数量

    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;//点赞数量

    /**
     * Keeps navigation inside this web view, except for news pages on the resource site, which
     * open in the native news screen.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 资源站的新闻页交给新闻详情页打开
            if (url.contains("resource.media-portal.example") && url.lastIndexOf(".html") > url.lastIndexOf("/")){
                int startInx = url.lastIndexOf("/") + 1;
                int endInx = url.lastIndexOf(".html");
                currentnid = url.substring(startInx, endInx);
                LogUtils.i("currentnid-->2-->" + currentnid);
                NewsBean newsBean = new NewsBean();
                newsBean.setNid(currentnid);
                newsBean.setNewsurl(url);
                Intent mIntent = new Intent();
                mIntent.putExtra("newbean", newsBean);
                mIntent.putExtra("tid","0");
                mIntent.setClass(activity, NewsHtmlActivity.class);
                startActivity(mIntent);
            }else{
                view.loadUrl(url); // 在当前的webview中跳转到新的url
            }
            // Returning true in both branches means the web view never loads the URL on its own.
            // The else branch loads it explicitly in the same view.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);
            // Measuring with 0,0 (unspecified) gives the page's full content height, which is only
            // logged.
            webview.measure(0, 0);
            int h = webview.getMeasuredHeight();
            LogUtils.e("webview height:"+h);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 设定加载开始的操作
            pageUrl = url;
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 设定加载错误的操作
            LogUtils.i("webview-->finish3");
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // A load error hides the whole web view and leaves the bar visible. A later successful
            // load does not show it again.
            webview.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads are handed to the system as a plain view intent, leaving the handling to whichever
     * app opens the URL.
     */
    private class OnDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /**
     * Registered in initView for the quit-login, quit and user actions. Any of them refreshes the
     * counters and reloads the page with an address built from the login state at that moment,
     * then resets OrginalUrl to match.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getLiveDetailData(bean.getId());
            if (spu.getUser() != null) {
                OrginalUrl = bean.getNewsurl()+"/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity);
                webview.loadUrl(OrginalUrl);
            } else {
                OrginalUrl = bean.getNewsurl()+"/device/" + DeviceUtils.getMyUUID(activity);
                webview.loadUrl(OrginalUrl);
            }

        }
    }

    public class LoginSuccessBR extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only registered for the user action, and created lazily by the bridge methods when
            // they send the user to log in.
            if (intent.getAction().equals("com.hzpd.cms.user")) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here. br exists only if a bridge call asked for login,
        // so it is checked separately.
        if (br_login != null) {
            activity.unregisterReceiver(br_login);
        }
        if (br != null) {
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }

    /**
     * Created in initView. It is non-null for the whole life of the activity.
     */
    LoginQuitBR br_login;
    /**
     * The address last loaded as the live page. The back button compares against it to decide
     * between closing and going back.
     */
    private String OrginalUrl;
    private String currentnid;
    /**
     * Volatile because onPageStarted writes it, while bridge calls read it and may run off the
     * main thread.
     */
    private volatile String pageUrl;

    /**
     * Compares the host of the page now loading with the host of the item's newsurl. If the page
     * has moved to another host, openLink does nothing and encryptUserInfo returns "".
     */
    private boolean isOwnPage() {
        return bean != null && StringUtils.isSameHost(pageUrl, bean.getNewsurl());
    }

    /**
     * An empty URL shows a failure toast. Any other value is handed to the system as a view
     * intent, so the app that opens it depends on the URL's scheme.
     */
    @JavascriptInterface
    public void openLink(String url){
        if (!isOwnPage()) {
            return;
        }
        if(TextUtils.isEmpty(url)){
            Toast.makeText(this,"链接打开失败",Toast.LENGTH_SHORT).show();
            LogUtils.e("链接获取失败 切为空 ----->");
        }else{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    LoginSuccessBR br;
    @JavascriptInterface
    public String getUserInfo(String json){
        H5Param param = new Gson().fromJson(json,H5Param.class);
        if (param == null) {
            Log.e("LiveDetailActivity", "getUserInfo: ------->参数获取失败"+json);
            return "";
        }else{
            String result = null;
            try{
                if (spu.getUser() == null) {
                    TUtils.toast("请先登录");
                    PageCtrl.start2LoginActivity(activity);
                    // The login-success receiver is registered at most once, however many times
                    // the page asks.
                    if (br == null) {
                        br = new LoginSuccessBR();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.hzpd.cms.user");
                        activity.registerReceiver(br, filter);
                    }
                    return "";
                }else{
                    String uid = spu.getUser().getUid();
                    String deviceId = DeviceUtils.getMyUUID(this);
                    String aesUId = AESUtil.encrypt(AESUtil.key,uid.trim());
                    H5UidInfo userInfo;
                    if(Integer.parseInt(param.getNeedSign()) == 1){
                        userInfo = new H5UidInfo(aesUId,deviceId);
                    }else{
                        userInfo = new H5UidInfo(uid,deviceId);
                    }
                    Log.d("MyWebView", "getUserInfo: --------->result:" + new Gson().toJson(userInfo));
                    result = new Gson().toJson(userInfo);
                }
            }catch (Exception e){
                Log.e("LiveDetailActivity", "getUserInfo: ----->" + e.getMessage(), e);
            }
            return result;
        }
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin(String json) {
        H5Param param = new Gson().fromJson(json,H5Param.class);
        if (param == null) {
            Log.e("HtmlAcitivity", "getMultiUserInfo: ----->参数获取失败"+json);
            String result = "";
            return result;
        }
        if (spu.getUser() == null) {
            String result = "";
            return result;
        } else {
            String result = "";
            result = encryptUserInfo(param);
            return result;
        }
    }

    @JavascriptInterface
    public String getMultiUserInfo(String json){
        H5Param param = new Gson().fromJson(json,H5Param.class);
        if(param == null){
            return "";
        }else{
            LogUtils.e("getMultiUserInfo called");
            if (spu == null || spu.getUser() == null) {
                TUtils.toast("请先登录");
                PageCtrl.start2LoginActivity(activity);
                if (br == null) {
                    br = new LoginSuccessBR();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.hzpd.cms.user");
                    activity.registerReceiver(br, filter);
                }
                return "";
            } else {
                String result = "";
                result = encryptUserInfo(param);
                return result;
            }
        }
    }

    /**
     * Adds the device id to the current user bean and serialises it. With needSign 1 the JSON is
     * AES-encrypted and that string is serialised again, so the page receives a quoted JSON string
     * instead of an object.
     */
    private String encryptUserInfo(H5Param param){
        if (!isOwnPage()) {
            return "";
        }
        Gson gson = new Gson();
        UserBean userBean = spu.getUser();
        userBean.setDevice(DeviceUtils.getMyUUID(this));
        String json;
        if(Integer.parseInt(param.getNeedSign()) == 1){
            String jsonUser = gson.toJson(userBean);
            String aesUserInfo = AESUtil.encrypt(AESUtil.key,jsonUser);
            json = gson.toJson(aesUserInfo);
        }else{
            json = gson.toJson(userBean);
        }
        return json;
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin() {
        String json = "";
        if (spu.getUser() != null) {
            UserBeanForH5 bean = new UserBeanForH5();
            bean.setUid(spu.getUser().getUid());
            bean.setDevice(DeviceUtils.getMyUUID(activity));
            json = new Gson().toJson(bean);
            LogUtils.e(json);

        }
        return json;
    }

    @JavascriptInterface
    public void sendcomment(final String lid,final String cid,final String mid,final String hint){
        LogUtils.e("lid:"+lid+",cid:"+cid+",mid:"+mid+",hint:"+hint);
        if (ndb != null) {
            String hinttext = null;
            if(!TextUtils.isEmpty(hint)){
                hinttext = hint;
            }
            ReplyDialog dialogforh5 = new ReplyDialog(activity, R.style.ChangeNamedialog, hinttext, new ReplyDialog.InputListener() {
                @Override
                public void inputstr(final String string) {
                    sendCommentForH5(string,lid,cid,mid);
                }
            });
            dialogforh5.show();
        }
    }

    /**
     * An empty lid shows a retry toast without sending. A non-null cid is sent even when empty,
     * but mid only when it has text. This method runs only after sendcomment found ndb, which
     * supplies the title.
     */
    private void sendCommentForH5(String string,String lid,String cid,String mid) {
        if(TextUtils.isEmpty(lid)){
            TUtils.toast("评论失败，请重试");
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("lid", lid);
            map.put("uid", spu.getUser().getUid());
            if (cid != null) {
                map.put("cid", cid);
            }
            if(!TextUtils.isEmpty(mid)){
                map.put("mid",mid);
            }
            map.put("title", ndb.getTitle());
            map.put("content", string);
            map.put("siteid", "1");
            Factory.provideHttpService().liveComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            LogUtils.i("200-->" + entity.code);
                            Boolean success = false;
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                success = true;
                            } else {
                                LogUtils.i("200失败");
                                success = true;
                            }
                            return success;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                                   @Override
                                   public void call(ComResultEntity entity) {
                                       if (webview != null) {
                                            // Without a mid the page refetches comments, and with
                                            // one it refetches messages; either way this happens
                                            // before the reply code is checked.
                                            if(TextUtils.isEmpty(mid)){
                                                webview.evaluateJavascript("h5FetchComments()", null);
                                            }else {
                                                webview.evaluateJavascript("h5FetchMessage()", null);
                                            }

                                       }
                                       if("200".equals(entity.code)){
                                           TUtils.toast("评论成功");
                                           commentNumberTx.setText(entity.data.getComcount());
                                       }else {
                                           TUtils.toast(entity.msg);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    TUtils.toast("评论失败");
                                }
                            });
        }
    }

    @JavascriptInterface
    public void openRelateLive(String id,String url){
        LogUtils.e("id："+id+",url："+url);
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)){
            LiveItemBean bean = new LiveItemBean();
            bean.setId(id);
            bean.setNewsurl(url);
            PageCtrl.start2LiveDetailActivity(activity,bean);
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_livedetail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bean != null && !TextUtils.isEmpty(bean.getTitle())){
            MyBFDAgentUtils.reportPageEnd(activity, bean.getTitle());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(bean != null && !TextUtils.isEmpty(bean.getTitle())){
            MyBFDAgentUtils.reportPageStart(activity, bean.getTitle());
        }

    }
}
