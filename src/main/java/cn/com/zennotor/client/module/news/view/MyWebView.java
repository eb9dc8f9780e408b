/*
 * Wraps a com.tencent.smtt WebView that shows news pages and links them to native screens. The
 * constructor inflates the layout and configures the view in initView; getView then loads a URL
 * and returns the root for the caller to attach. Link taps go through MyWebViewClient, which opens
 * other activities or fetches a news record and navigates, while MyWebChromeClient drives the
 * progress bar, alerts and fullscreen video. Page script calls back through the bridge named
 * "imagelistner" to resize the view, open images, links or the photo picker, and to signal the
 * host through its Handler. Picked or captured photos are compressed, Base64-encoded and returned
 * to the page via uploadPhoto.
 */
package cn.com.zennotor.client.module.news.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.MyDialogHelper;
import cn.com.zennotor.client.custorm.NumberProgressBar;
import cn.com.zennotor.client.model.UserBeanForH5;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.module.dialog.SelectPicDialog;
import cn.com.zennotor.client.module.news.activity.Album_Activity;
import cn.com.zennotor.client.module.news.activity.NewsListH5Activity;
import cn.com.zennotor.client.module.personal.acticity.EditorNewsListActivity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.BitMapUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.NetWorkHelper;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyWebView implements View.OnClickListener {
    private static final String TAG = "MyWebView";
    private View root;
    private WebView webview;
    /**
     * Called by MyWebViewClient after any load error, once the 404 panel has replaced the WebView.
     */
    private hidewhile404 myhide;
    /**
     * Notified at the end of every page load, after the page's playNews, checkLogin and
     * goMediaList scripts have been requested.
     */
    private newscomplete mycomplete;
    private LinearLayout ll_root_id;
    private LinearLayout ll_404_id;
    private ImageView img_icon_id;
    private TextView tv_writertitle_id;
    private TextView tv_date_id;
    private ImageView img_subscribe_id;
    private ImageView img_remove_subscribe_id;
    private boolean isPraise = false;
    private boolean isDownPraise = false;
    private Activity mActivity;


    /**
     * Font size read from SPUtil when the view is built; setWebViewTextSize maps it to a zoom
     * percentage.
     */
    private int textSize;
    /**
     * Photo source dialog, created on the first openAlbum call and then reused; onClick dismisses
     * it, so the tv_1, tv_2 and cancel cases rely on openAlbum having run first.
     */
    private SelectPicDialog dialog_select_pic;
    /**
     * Runtime permission requested before the camera is launched from the tv_1 choice.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * 拍照回调码
     */
    private static final int CAMERA_REQUEST_CODE = 0x01c3;
    /**
     * 打开相册
     */
    private static final int CHOOSE_PHOTO = 0x01c4;

    /**
     * Same as calling the constructor directly.
     */
    public static MyWebView instance(Activity activity, String tid, hidewhile404 myhide, newscomplete mycomplete, Handler handler, FrameLayout flVideoContainer) {
        return new MyWebView(activity, tid, myhide, mycomplete, handler, flVideoContainer);
    }

    /**
     * Stores the collaborators before initView runs, because the clients and bridge methods
     * created there read handler, flVideoContainer and the callbacks later; the layout and WebView
     * exist as soon as this returns.
     */
    public MyWebView(Activity mActivity, String tid, hidewhile404 myhide, newscomplete mycomplete, Handler handler, FrameLayout flVideoContainer) {
        this.myhide = myhide;
        this.mycomplete = mycomplete;
        this.mActivity = mActivity;
        this.handler = handler;
        this.flVideoContainer = flVideoContainer;
        spu = SPUtil.getInstance();
        initView(tid);
    }

    public String getWebviewUrl() {
        return webview.getUrl();
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    /**
     * Steps back one history entry only when one exists, so a call with empty history does
     * nothing.
     */
    public void goback() {
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    private String currentnid;

    /**
     * Starts loading url and returns the root inflated in initView; every call returns that same
     * root view.
     */
    public View getView(String url) {
        LogUtils.i("url5-->" + url);
        webview.loadUrl(url);
        return root;
    }

    /**
     * Host's Handler; receives plain message codes 2455, 2456, 666 and 777 from fullscreen video
     * changes and bridge calls.
     */
    private Handler handler;

    public WebView getWebview() {
        return webview;
    }


    /**
     * Preferences wrapper used to look up the logged-in user for requests and for
     * getUserInfoWithOutLogin.
     */
    private final SPUtil spu;
    NumberProgressBar newsdetails_wv_pb;
    private TextView error_id;


    /**
     * Receives the fullscreen video view while the WebView is hidden.
     */
    private FrameLayout flVideoContainer;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView(String tid) {
        // The stored size is read first because setWebViewTextSize, called near the end of this
        // method, applies it.
        SPUtil spu = SPUtil.getInstance();
        textSize = spu.getTextSize();
        root = mActivity.getLayoutInflater().inflate(R.layout.view_my_webview, null);
        webview = (WebView) root.findViewById(R.id.webview_id);
        ll_root_id = (LinearLayout) root.findViewById(R.id.ll_root_id);
        img_icon_id = (ImageView) root.findViewById(R.id.img_icon_id);
        tv_writertitle_id = (TextView) root.findViewById(R.id.tv_writertitle_id);
        tv_date_id = (TextView) root.findViewById(R.id.tv_date_id);
        img_subscribe_id = (ImageView) root.findViewById(R.id.img_subscribe_id);
        img_remove_subscribe_id = (ImageView) root.findViewById(R.id.img_remove_subscribe_id);
        ll_404_id = (LinearLayout) root.findViewById(R.id.ll_404_id);
        newsdetails_wv_pb = (NumberProgressBar) root.findViewById(R.id.newsdetails_wv_pb);
        refresh_id = (TextView) root.findViewById(R.id.refresh_id);
        error_id = (TextView) root.findViewById(R.id.error_id);
        refresh_id.setOnClickListener(this);
        error_id.setOnClickListener(this);

        // Logs the content height only when it differs from the last picture, so repeated redraws
        // at one height stay silent.
        webview.setPictureListener(new WebView.PictureListener() {
            private int previousHeight;

            @Override
            public void onNewPicture(WebView w, Picture p) {
                int height = w.getContentHeight();
                if (previousHeight != height) {
                    previousHeight = height;
                    LogUtils.e("WebView height" + height);
                }
            }
        });

        // Only image hits open the save dialog with the image URL; returning false leaves the
        // default long-click handling in place.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webview.getHitTestResult();
                if (null != result) {
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:// 图片类型
                            LogUtils.e("long click result:" + result.getExtra());
                            MyDialogHelper.showPicLongClickDialog(result.getExtra(), mActivity);
                            break;
                    }
                }
                return false;
            }
        });
        WebSettings webSettings = webview.getSettings();
        // 重点，在User Agent 后面加上标志  把javaScript里用的UserAgent改了，进行区分
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(mActivity));
        //不保存密码
        webSettings.setSavePassword(false);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //允许js调用window.open()方法
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置DOM存储API
        webSettings.setDomStorageEnabled(true);
        //设置数据库api
        webSettings.setDatabaseEnabled(true);
        //允许手势放大，默认允许手势放大
        webSettings.setSupportZoom(true);
        //显示缩放放大按钮，默认不显示
        webSettings.setBuiltInZoomControls(true);
        //设置显示格式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //支持应用缓存
        webSettings.setAppCacheEnabled(true);
        //开启页面自适应功能
        webSettings.setLoadWithOverviewMode(true);
        //缓存路径
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        //允许https页面加载http图片和音视频，不加载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Guarded because this platform setter exists only from Lollipop onward.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //网页媒体无需点击即可播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Exposes every @JavascriptInterface method of this object to page script as
        // window.imagelistner; the resize scripts in this class call back through this name.
        webview.addJavascriptInterface(this, "imagelistner");
        // These run against whatever is loaded at this moment; the same three calls are repeated
        // after every finished page in onPageFinished.
        webview.loadUrl("javascript:playNews()");
        webview.loadUrl("javascript:checkLogin()");
        webview.loadUrl("javascript:goMediaList()");

        webview.setHorizontalScrollBarEnabled(false);//滚动条相关的设置
        webview.setVerticalScrollBarEnabled(false);//滚动条相关的设置
        //网络状态的判断
        if (NetWorkHelper.isNetConnected(mActivity)) {
            // Cache mode is chosen once here: with a connection the normal policy, offline cached
            // copies first. It is not changed again when connectivity changes later.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //开启文件权限
        webSettings.setAllowFileAccess(true);

        // Applied after the other settings so the zoom is in place before the first page loads.
        setWebViewTextSize(textSize);
        // Its onPageFinished calls super first, so the base class's resize script runs, then the
        // three page hooks, then mycomplete.loadfinished.
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:playNews()");
                view.loadUrl("javascript:checkLogin()");
                view.loadUrl("javascript:goMediaList()");
                mycomplete.loadfinished();
                LogUtils.e("加载完成----》" + url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e("加载开始------》" + url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so such pages never render.
                sslErrorHandler.cancel();
            }
        });
        webview.setWebChromeClient(new MyWebChromeClient() {
        });
    }

    /**
     * Handles results for the two request codes; the host Activity must forward its own
     * onActivityResult here, and other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            Log.d(TAG, "onActivityResult: 拍照回调了！！！！");
            if (data != null) {
                // Only the first returned path is used; an empty list sends nothing to the page.
                ArrayList<String> mImageList = Durban.parseResult(data);
                Log.e(TAG, "onActivityResult: 拍照--------->" + new Gson().toJson(mImageList));
                if (mImageList.size() > 0) {
                    String imgurl = mImageList.get(0);
                    BitMapUtils.OnCompressImage(mActivity, imgurl, new BitMapUtils.OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            Map<String, String> params = new HashMap<>();
                            params.put("photo", BitMapUtils.imageToBase64(file.getAbsolutePath()));
                            String jsonData = new Gson().toJson(params);
                            // The JSON object with key "photo" is inlined as a JavaScript object
                            // literal argument to the page's uploadPhoto function.
                            webview.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                            Log.d(TAG, "onActivityResult: 上报图片---->" + jsonData);
                        }

                        // Compression failures send nothing to the page.
                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                }
            }
        } else if (requestCode == CHOOSE_PHOTO) {
            // A cancelled pick, or any result other than RESULT_OK, does nothing.
            if (resultCode == Activity.RESULT_OK) {
                String path = BitMapUtils.intentHandleImage(mActivity, data);
                BitMapUtils.OnCompressImage(mActivity, path, new BitMapUtils.OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {

                        String imageToBase64 = BitMapUtils.imageToBase64(file.getAbsolutePath());

                        // If encoding the compressed file gives nothing, falls back to encoding
                        // the file at the path resolved from the returned content Uri.
                        if (TextUtils.isEmpty(imageToBase64)) {
                            imageToBase64 = BitMapUtils.imageToBase64(getImaPath(data));
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("photo", imageToBase64);
                        String jsonData = new Gson().toJson(params);
                        webview.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                        Log.d(TAG, "onActivityResult: 上报图片---->" + jsonData);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            }
        }
    }

    /**
     * 获取返回图片的路径
     */
    private String getImaPath(Intent data) {
        // Returns null on any exception, such as a null Intent or Uri or a missing DATA column, so
        // callers must accept a null path.
        String path = null;
        ContentResolver resolver = mActivity.getContentResolver();
        try {
            Uri originalUri = data.getData();        //获得图片的uri
            // The decoded bitmap is discarded; the call only matters in that an unreadable Uri
            // throws here and skips the query.
            MediaStore.Images.Media.getBitmap(resolver, originalUri);              //显得到bitmap图片
            String[] proj = {MediaStore.Images.Media.DATA};                 //这里开始的第二部分，获取图片的路径：
            // Reads the DATA column of the first row of the Uri's query as the file path.
            Cursor cursor = mActivity.managedQuery(originalUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }


    /**
     * Maps the stored size to a text zoom percentage: 14 gives 80, 16 gives 100, 18 gives 115, any
     * other value 100. The page is then asked for its new height, since a zoom change alters it.
     */
    private void setWebViewTextSize(int textSize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + textSize);
        WebSettings settings = webview.getSettings();
        switch (textSize) {
            case 14:
                settings.setTextZoom(80);
                break;
            case 16:
                settings.setTextZoom(100);
                break;
            case 18:
                settings.setTextZoom(115);
                break;
            default:
                settings.setTextZoom(100);
                break;
        }

        // The page's answer arrives at the resize(float) bridge method, which resizes the view.
        webview.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
    }

    /**
     * Unsubscribes from the author given by uid; on code "200" the subscribe icon is shown again
     * and the remove icon hidden, while errors leave both icons as they were.
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        // uid is sent only for a logged-in user; the device id is always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", uid);
        Factory.provideHttpService().removeFocusUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {

                        if ("200".equals(baseEntity.code)) {
                            img_subscribe_id.setVisibility(View.VISIBLE);
                            img_remove_subscribe_id.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Implemented by the host to learn that a page finished loading.
     */
    public interface newscomplete {
        public void loadfinished();
    }

    /**
     * Implemented by the host; called once the error panel replaces the WebView.
     */
    public interface hidewhile404 {
        void hide();
    }

    /**
     * Subscribes to the author given by uid; mirrors removeFocusUser, swapping the icons the other
     * way on code "200".
     */
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", uid);
        Factory.provideHttpService().focusUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {

                        if ("200".equals(baseEntity.code)) {
                            img_subscribe_id.setVisibility(View.GONE);
                            img_remove_subscribe_id.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Called from page script with the tapped image URL and a comma-separated list of all image
     * URLs; opens Album_Activity at the tapped image. Example: allImg "a,b,c" with curentImg "b"
     * gives position 1; with no match position stays 0, and with duplicates the last match wins.
     */
    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        ArrayList<String> list = new ArrayList<>();
        // An empty allImg yields a one-element list holding the empty string.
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
        intent.setClass(mActivity, Album_Activity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Lets the page request a re-measure; the script must run on the UI thread, so it is posted
     * there, and the page's answer returns through resize(float).
     */
    @JavascriptInterface
    public void resize() {
        LogUtils.i("resize-->1");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //这里面才是ui线程
                webview.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
            }
        });


    }

    /**
     * Sets the view to full screen width and to the page height in CSS pixels times screen
     * density. Example: height 1200 at density 3 gives 3600 pixels. Bridge calls arrive off the UI
     * thread, so the layout change is posted.
     */
    @JavascriptInterface
    public void resize(final float height) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A new RelativeLayout.LayoutParams replaces any margins or rules set in the
                // layout file.
                webview.setLayoutParams(new RelativeLayout.LayoutParams(mActivity.getResources().getDisplayMetrics().widthPixels,
                        (int) (height * mActivity.getResources().getDisplayMetrics().density)));
            }
        });


    }

    /**
     * Drives the progress bar, JavaScript alerts and the fullscreen video swap for the WebView.
     */
    public class MyWebChromeClient extends WebChromeClient {
        IX5WebChromeClient.CustomViewCallback mCallback;//视频播放页面全屏之后的回调

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.i("title-->" + title);
            LogUtils.i("webview-->finish5");
        }

        /**
         * Shows page alerts as a native dialog that back and outside touches cannot close; the
         * script stays blocked until OK calls confirm. Returning true stops the default alert.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,

                            new AlertDialog.OnClickListener() {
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
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            // Tells the host with message 2455 before swapping views; onHideCustomView sends 2456
            // for the reverse.
            handler.sendEmptyMessage(2455);
            //重写此方法，让webview能够处理H5全屏播放视频的问题
            webview.setVisibility(View.GONE);
            // The video view goes into flVideoContainer while the WebView is hidden;
            // onHideCustomView undoes both.
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // The bar is shown on every update and hidden above 95, so it disappears slightly
            // before the load reaches 100; at exactly 100 the page is asked for its height.
            if (null != newsdetails_wv_pb) {
                newsdetails_wv_pb.setVisibility(View.VISIBLE);
                newsdetails_wv_pb.setProgress(i);
                if (i > 95) {
                    newsdetails_wv_pb.setVisibility(View.GONE);
                }
                if (i == 100) {
                    LogUtils.i("resize-->100");
                    webview.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
                }
            }

        }


        @Override
        public void onHideCustomView() {
            handler.sendEmptyMessage(2456);
            Log.i("ToVmp", "onHideCustomView");
            webview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            // Dropping the video view leaves the container empty for the next fullscreen request.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    /**
     * Receives clicks from the photo dialog's options (tv_1 camera, tv_2 gallery, cancel) and from
     * the 404 panel's refresh button; other ids fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:

                // Asks for the camera permission first; a denial only shows a toast and leaves the
                // dialog open.
                RxPermissions.getInstance(mActivity)
                        .request(PERMISSIONS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                LogUtils.i("granted-->" + granted);
                                if (!granted) {
                                    TUtils.toast("缺少照相权限");
                                } else {
                                    dialog_select_pic.dismiss();
                                    Album.camera(mActivity) // 调用拍照功能。
                                            .image()
                                            .requestCode(CAMERA_REQUEST_CODE)
                                            .onResult(new Action<String>() {
                                                @Override
                                                public void onAction(int requestCode, @NonNull String result) {

                                                    LogUtils.e("result--" + result);
                                                    Log.e(TAG, "onAction: result----->" + result);

                                                    // The captured file path is compressed,
                                                    // Base64-encoded and passed to the page's
                                                    // uploadPhoto the same way as in onActivityResult.
                                                    BitMapUtils.OnCompressImage(mActivity, result, new BitMapUtils.OnCompressListener() {
                                                        @Override
                                                        public void onSuccess(File file) {
                                                            Map<String, String> params = new HashMap<>();
                                                            params.put("photo", BitMapUtils.imageToBase64(file.getAbsolutePath()));
                                                            String jsonData = new Gson().toJson(params);
                                                            webview.loadUrl("javascript:uploadPhoto(" + jsonData + ")");
                                                            Log.d(TAG, "onActivityResult: 上报图片---->" + jsonData);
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
                                                    TUtils.toast("取消");
                                                }
                                            })
                                            .start();
                                }
                            }
                        });


                break;

            case R.id.tv_2:
                dialog_select_pic.dismiss();
                // Gallery pick with any image MIME type; the result returns through the host's
                // onActivityResult under CHOOSE_PHOTO.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                mActivity.startActivityForResult(intent, CHOOSE_PHOTO);
                break;

            case R.id.cancel:
                dialog_select_pic.dismiss();
                break;
            // Hides the error panel and reloads the current page; another failure shows the panel
            // again through onReceivedError.
            case R.id.refresh_id:
                ll_404_id.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.reload();
                break;
        }
    }

    /**
     * Fetches the news record for nid and opens it through MyActivitymanager. Responses whose code
     * is not "200" are dropped by the filter, so nothing opens and nothing is shown; network
     * errors are only logged.
     */
    private void getNewsDetailsInOverride(final String currentnid) {
        LogUtils.i("nid-->" + currentnid);
        Map<String, String> map = new HashMap<String, String>();
        // uid is sent only for a logged-in user.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", currentnid);
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        // The request and the filter run on the io scheduler; the navigation after observeOn runs
        // on the main thread.
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);
                        Boolean b = "200".equals(entity.code);
                        if (b) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        // Copies only the routing fields into a NewsBean; tid and rvalue are also
                        // passed separately to pushActivity.
                        NewsBean nb = new NewsBean();
                        nb.setNid(entity.data.getNid());
                        nb.setRtype(entity.data.getRtype());
                        nb.setNewsurl(entity.data.getNewsurl());
                        nb.setTid(entity.data.getTid());
                        nb.setRvalue(entity.data.getRvalue());
                        nb.setVoteflag(entity.data.getVoteflag());
                        MyActivitymanager.pushActivity(mActivity, nb, nb.getTid(), "newsitem", nb.getRvalue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    /**
     * Base client: decides where every link goes and handles page completion and load errors.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never follows a link by itself; it loads only
            // through the explicit view.loadUrl calls here. URLs without "cloudgx" open in
            // HtmlActivity flagged as outside.
            Intent intent = new Intent();
            LogUtils.i("url--->" + url);
            String jumpnid = "";
            // For "cloudgx" URLs an id is taken, in order, from the last path segment before
            // ".html", the text after the last "nid/", or the text after the last "sid/"; the
            // first non-empty one wins.
            if (url.contains("cloudgx")) {
                if (url.contains(".html")) {//包含这个.html后缀
                    int startIndex = -1;
                    int endIndex = -1;
                    try {
                        // Example: a URL ending in "/a/12345.html" starts after the last slash and
                        // ends at ".html", giving "12345". If a slash follows ".html", start
                        // exceeds end, substring throws, and jumpnid stays empty for the next
                        // checks.
                        startIndex = url.lastIndexOf("/") + 1;
                        endIndex = url.lastIndexOf(".html");
                        jumpnid = url.substring(startIndex, endIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(jumpnid) && url.contains("nid/")) {
                    // Takes everything after the last "nid/", query string included; a URL ending
                    // in "/nid/987" gives "987".
                    int index = url.lastIndexOf("nid/") + 4;
                    jumpnid = url.substring(index);
                }
                if (TextUtils.isEmpty(jumpnid) && url.contains("sid/")) {
                    int index = url.lastIndexOf("sid/") + 4;
                    jumpnid = url.substring(index);
                }
                // With no id, a URL holding "tid/" opens NewsListH5Activity and any other URL
                // loads in place.
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("tid/")) {
                        intent.setClass(mActivity, NewsListH5Activity.class);
                        intent.putExtra("url", url);
                        mActivity.startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                } else if ((url.startsWith("http://") || url.startsWith("https://"))) {
                    getNewsDetailsInOverride(jumpnid);
                } else {
                    view.loadUrl(url);
                }
            } else {
                intent.setClass(mActivity, HtmlActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("outside", true);
                mActivity.startActivity(intent);
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("resize-->-->finish");
            LogUtils.e(url);
            // JavaScript is re-enabled on each start and finish so the bridge scripts can run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Measures with unspecified size only to log the height; the actual resize comes from
            // the page through the bridge.
            webview.measure(0, 0);
            int measuredHeight = webview.getMeasuredHeight();
            LogUtils.e("webview height:" + measuredHeight);
            webview.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("webview-->finish3");
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // Any load error swaps the WebView for the 404 panel and notifies the host; the
            // refresh button reverses this.
            ll_404_id.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            myhide.hide();
        }
    }

    private PlayListener listener;

    /**
     * Callback type for play clicks, registered through setOnPlayClickListener.
     */
    public interface PlayListener {
        void playMM();
    }

    public void setOnPlayClickListener(PlayListener listener) {
        this.listener = listener;
    }

    /**
     * h5 开相册
     */
    @JavascriptInterface
    public void openAlbum() {
        Log.d(TAG, "openAlbum: ------>H5打开相册");
        // Built and shown on the UI thread because bridge calls arrive on another thread; the
        // dialog is created once, cannot be closed by back or outside touch, and hides its file
        // option.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog_select_pic == null) {
                    dialog_select_pic = new SelectPicDialog(mActivity, R.style.location_style, MyWebView.this);
                    dialog_select_pic.setCancelable(false);
                    dialog_select_pic.setChooseFileVisible(View.GONE);
                }
                dialog_select_pic.show();
            }
        });
    }


    @JavascriptInterface
    public void openLink(String url) {
        // An empty or null url shows a toast, posted to the UI thread; otherwise the system opens
        // the URL with ACTION_VIEW.
        if (TextUtils.isEmpty(url)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "链接打开失败", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.e("链接获取失败 切为空 ----->");
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 播放新闻
     */
    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        // Only signals the host with message 666; what playback means is left to the host's
        // Handler.
        handler.sendEmptyMessage(666);
    }

    @JavascriptInterface
    public void checkUserLogin() {
        LogUtils.i("JavascriptInterface-->777");
        // Signals the host with message 777; the host's Handler decides how a login check is
        // handled.
        handler.sendEmptyMessage(777);
    }

    @JavascriptInterface
    public void goForMediaList(String uid, String tid) {
        LogUtils.i("JavascriptInterface-->" + uid + "-->" + tid);
        // Opens the subscription detail screen for the given uid and tid through PageCtrl.
        PageCtrl.start2SubscribeDetailActivity(mActivity, uid, tid);
    }

    /**
     * @param editorname 订阅号名字
     */
    @JavascriptInterface
    public void openEditorNews(String editorname) {
        LogUtils.e("editorname:" + editorname);
        // The name travels in the "editorname" extra to EditorNewsListActivity.
        Intent intent = new Intent(mActivity, EditorNewsListActivity.class);
        intent.putExtra("editorname", editorname);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public String getUserInfoWithOutLogin() {
        // Returns JSON with the stored uid and this device's id for a logged-in user, or an empty
        // string when no user is stored, so page script must treat an empty string as logged out.
        final String s;
        if (spu.getUser() != null) {
            UserBeanForH5 bean = new UserBeanForH5();
            bean.setUid(spu.getUser().getUid());
            bean.setDevice(DeviceUtils.getMyUUID(mActivity));
            s = new Gson().toJson(bean);
            LogUtils.e(s);
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Refresh button on the error panel, wired to onClick in initView.
     */
    private TextView refresh_id;

}
