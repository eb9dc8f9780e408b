/*
 * Shows a topic page in a WebView and lets a signed-in user share it or toggle it as a favourite.
 * initData reads the NewsBean passed in the intent under "newbean", loads its URL and, when spu
 * holds a user, asks the server whether the item is already collected so the collect icon can be
 * lit. Share and collect clicks need a stored user and otherwise route to login. Returning from
 * the login started with request code 112 reruns the collected check. A successful collect also
 * refreshes the user's level on the cached user object.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.model.news.IsCollectionEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.SubJectTypeBean;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 专题
 */
public class ZhuantiActivityNew extends MToolBarActivity {
    @BindView(R.id.ll_back_1)
    LinearLayout backll;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti_new;
    }

    @BindView(R.id.myztwebview)
    WebView mWebView;

    @BindView(R.id.zhuanti_name)
    TextView zhuantiname;

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.img_collection)
    ImageView img_collect;

    /**
     * Text size read from spu in initView; only 14, 16 and 18 map to distinct zoom levels in
     * setWebViewTextSize.
     */
    private int textsize;

    @Override
    public void initView() {

        textsize = spu.getTextSize();
        // JavaScript is enabled so page scripts can run; wide viewport together with overview mode
        // fits the page width to the screen.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        webSettings.setDefaultFontSize(20);

        // Every link is loaded in this same WebView, and returning true cancels the original load,
        // so doclick and onKeyDown can step back through the history.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The zoom is applied on top of the base font size of 20 set above, so the user's chosen
        // size scales page text through a percentage.
        setWebViewTextSize(textsize);
    }

    /**
     * The toolbar back button first walks the WebView history; only when there is nothing to go
     * back to does it close the activity.
     */
    @OnClick(R.id.ll_back_1)
    public void doclick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * 根据手机中的文字大小设置Webview字体
     */
    private void setWebViewTextSize(int textSize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + textSize);
        WebSettings settings = mWebView.getSettings();
        // Maps the stored size to a text zoom percentage, e.g. 18 gives 115, so text at the
        // default 20 renders at about 23; any size other than 14, 16 or 18 falls back to 100.
        switch (textSize) {
            case 14:  //最小
                settings.setTextZoom(80);
                break;
            case 16: //中
                settings.setTextZoom(100);
                break;
            case 18: //大
                settings.setTextZoom(115);
                break;
            default://默认
                settings.setTextZoom(100);
                break;
        }
    }


    /**
     * The annotation lets page JavaScript call this method once the object is added to a WebView
     * as a JavaScript interface; it opens ImgActivity with the URL under "imgurl" and replaces the
     * default transition with fades.
     */
    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent();
        intent.putExtra("imgurl", img);
        intent.setClass(activity, ImgActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runs a script in the currently loaded page, so only img elements already in the DOM when it
     * runs get the click handler.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}})()");
    }

    /**
     * Item shown on this screen; set in initData and read by the share handler, the collected
     * check and addCollection, which all assume it is non-null.
     */
    private NewsBean newsBean;

    @Override
    public void initData() {
        // The caller must put a NewsBean under "newbean"; the next line dereferences it without a
        // check.
        newsBean = (NewsBean) getIntent().getSerializableExtra("newbean");
        mWebView.loadUrl(newsBean.getNewsurl());
        if(spu.getUser()!=null){
            isCollection();
        }
    }

    /**
     * Asks the server whether the current user has collected this item (type "1"). Only responses
     * with code "200" pass the filter; in the subscriber, status "1" lights the collect icon,
     * while any other status leaves the icon as it is. Network errors are ignored.
     */
    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        // Returns without a request when no user is stored, e.g. when login was left without
        // signing in and onActivityResult still calls this.
        if (spu.getUser() != null) {
            map.put("typeid", newsBean.getNid());
            map.put("uid", spu.getUser().getUid());
            map.put("type", "1");
        } else {
            return;
        }
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because the subscriber changes an ImageView.
        Factory.provideHttpService()
                .newsIsCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200收藏-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            if ("1".equals(entity.data.getStatus())) {
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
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
     * Both icons share this handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.img_share, R.id.img_collection})
    public void shareorcollect(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                if (spu.getUser() != null) {
                    // The item's first image, if any, becomes the share thumbnail; it stays null
                    // for an item with no images.
                    String imgurl = null;
                    if (newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
                        imgurl = newsBean.getImgs().get(0);
                    }
                    // Shares the URL the WebView currently shows, which can be a page the user
                    // navigated to rather than the item's own URL.
                    String sharelink = mWebView.getUrl();
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, newsBean.getTitle(), null, sharelink, imgurl, 1, 0);
                    dialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.img_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    // Request code 112 is matched in onActivityResult to recheck the collected
                    // state after login.
                    Intent intent = new Intent(this, LoginActivityNew.class);
                    activity.startActivityForResult(intent, 112);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code; isCollection itself returns early if login did not store a
        // user.
        if (requestCode == 112) {
            isCollection();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The hardware back key gets the same history-first behaviour as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void getServerList(SubJectTypeBean data) {
    }

    public void setListData(List<NewsBean> list) {
    }

    /**
     * The same request both adds and removes. Status "1" means the item is now collected, and any
     * other status means it was removed. The icon, toast and analytics event follow that status.
     * Responses with any other code show the server's message.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", newsBean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");
        // Unlike the collected check, this request also sends siteid "1".
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        } else {
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            Map<String, Object> paramsMap = new HashMap<>();
                            // The analytics payload carries name and ep only when the item has a
                            // title; otherwise an empty map is reported.
                            if (newsBean != null && !TextUtils.isEmpty(newsBean.getTitle())) {
                                paramsMap.put("name", newsBean.getTitle());
                                paramsMap.put("ep", newsBean.getNewsurl());
                            }
                            if ("1".equals(entity.data.getStatus())) {
                                //埋点
                                MyBFDAgentUtils.reportAction(activity, "Favor", paramsMap);
                                TUtils.toast("收藏成功");
                                // Only adding to the collection triggers the level refresh;
                                // removing does not.
                                initlevel();
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
                            } else {
                                //埋点
                                MyBFDAgentUtils.reportAction(activity, "UnFavor", paramsMap);
                                img_collect.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network or parsing failures log the message and show a generic failure
                    // toast, leaving the icon unchanged.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                        TUtils.toast("收藏失败");
                    }
                });
    }

    /**
     * Fetches the user's level; on code "200" it stores it on the cached user as "Lv" plus the
     * number (level 3 becomes "Lv3") and broadcasts action "com.hzpd.cms.user". Other codes show
     * the server message, and errors are only logged.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(map))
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
                        if (("200").equals(levelEntity.code)) {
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


}
