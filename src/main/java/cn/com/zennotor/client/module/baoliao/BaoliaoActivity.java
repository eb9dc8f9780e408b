/*
 * Hosts a web page in a WebView: the TYPE_0 page, or the TYPE_1 records page, each addressed with
 * the logged-in user's uid. File inputs on the page open a system content picker. The chosen URI
 * comes back through whichever WebView callback is pending: the single-Uri callback from
 * openFileChooser, or the Uri-array callback from onShowFileChooser. A receiver registered for the
 * action named by TAG reloads the TYPE_0 page when a broadcast arrives, and it is unregistered in
 * onDestroy. Back presses walk the WebView history before the screen finishes.
 */
package cn.com.zennotor.client.module.baoliao;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.utils.ImageUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import java.io.File;

public class BaoliaoActivity extends MToolBarActivity {

    public static final String TAG = "BaoliaoActivity";
    @BindView(R.id.webview_id)
    WebView webviewId;
    /**
     * Single-Uri callback stored by the openFileChooser overloads. It is set to null once a value
     * is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by all three pickers. onActivityResult routes results by it.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Array callback from onShowFileChooser. It must receive a value, even null, before the
     * WebView can open another chooser.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Compared with resultCode. -1 is the value Activity reports for a successful pick.
     */
    private int RESULT_OK = -1; //这个ok是判断onActivityResult回传用

    /**
     * Registered in initView and unregistered in onDestroy, so these two calls must stay paired.
     */
    private LoginQuitBR br;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    public static final int TYPE_0 = 0;//爆料
    public static final int TYPE_1 = 1;//我的爆料

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baoliao;
    }

    @Override
    public void initView() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The extra defaults to TYPE_0 when missing. Any other value takes the records branch
        // below.
        int type = getIntent().getIntExtra("type", TYPE_0);
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TAG);
        registerReceiver(br, filter);

        WebSettings webSettings = webviewId.getSettings();//声明WebSettings子类
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件

        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放大视图

        // Pages cannot read local files or file URLs, while DOM storage stays available to page
        // scripts.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);

        // Without a user, TYPE_0 loads with an empty uid, while the records branch opens login and
        // leaves the WebView blank.
        if (type == TYPE_0) {
            if (spu.getUser() == null) {
                webviewId.loadUrl("http://tipoff.example/jhxt/api.php?s=/Tipoffsv2/setTiphtml/uid/");
            } else {
                webviewId.loadUrl("http://tipoff.example/jhxt/api.php?s=/Tipoffsv2/setTiphtml/uid/" + spu.getUser().getUid());
            }
        } else {//查看记录
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity(BaoliaoActivity.this);
            } else {
                webviewId.loadUrl("http://tipoff.example/jhxt/api.php?s=/Tipoffsv2/my_tip/siteid/1/uid/" + spu.getUser().getUid());
            }
        }
        // For URLs containing the add marker, a missing user opens the login screen. Every URL,
        // matching or not, gets the base class's return value, which lets the WebView carry on
        // with its own loading.
        webviewId.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("url-->" + url);
                if (url.contains("g=Baoliao&m=Baoliao&a=add")) {//重新爆料
                    if (spu.getUser() == null) {
                        PageCtrl.start2LoginActivity(BaoliaoActivity.this);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        //控制WebView返回上一页面而不是退出
        webviewId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webviewId.canGoBack()) {
                        webviewId.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        //设置WebChromeClient类
        webviewId.setWebChromeClient(new WebChromeClient() {

            // These overloads have no @Override because older WebView versions look them up by
            // signature. Each stores the callback and opens a picker. The two-argument one accepts
            // any MIME type, and the others accept images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");//设置只能选择图片
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");//设置只能选择图片
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // Returning true takes on the duty of answering filePathCallback, which
            // onActivityResultAboveL does later.
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                LogUtils.i("onShowFileChooser-->" + 5);

                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

    }


    //打开图片选择器
    private void openImageChooserActivity() {
        // The picker's result returns through onActivityResult with FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    //选择图片后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null intent usually means the picker was cancelled or returned nothing. That case is
        // handled in the else branch below.
        if (data != null) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                // With no callback waiting there is nothing to deliver, and the method returns
                // before super.onActivityResult.
                if (null == mUploadMessage && null == uploadMessageAboveL) return;
                if (data != null && resultCode == RESULT_OK) {
                    data.getData();
                }
                Uri uri = data.getData();

                LogUtils.i("uri-->" + 1 + uri);
                if (uri != null) {
                    // The content URI is turned into a file path and then a file URI. Only the
                    // single-Uri callback receives this file URI. The array path re-reads data
                    // itself.
                    String logopath = ImageUtils.getPath(activity, uri);
                    uri = Uri.fromFile(new File(logopath));
                    if (uploadMessageAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                }


            }

        } else {
            LogUtils.i("data-->" + "null");
            // Delivering null clears the pending callback so the page's file input can be used
            // again.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, null);
            } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {


        // Returns without doing anything unless the request is the file chooser and an array
        // callback is still waiting.
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null)
            return;

        Uri[] results = null;



        // results stays null unless the pick succeeded and returned data.
        if (resultCode == RESULT_OK) {

            LogUtils.i("data--->" + data);
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                LogUtils.i("clipData--->" + clipData);
                // clipData carries multiple selections, and each item's URI fills one slot of the
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A non-null data string replaces any clipData array with a one-element array
                // holding that URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }




        // Delivering and clearing the callback allows a later chooser to store a new one.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    //常规按钮返回监听
    @Override
    public void onBackPressed() {
        // Back goes through WebView history first, and the screen finishes only when there is
        // none.
        if (webviewId.canGoBack()) {
            webviewId.goBack();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(br);
        super.onDestroy();
    }

    /**
     * Whatever page is showing, it reloads the TYPE_0 page, with the current uid or an empty one.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            LogUtils.e("Unlogin");
            if (spu.getUser() != null) {
                webviewId.loadUrl("http://tipoff.example/jhxt/api.php?s=/Tipoffsv2/setTiphtml/uid/" + spu.getUser().getUid());
            } else {
                webviewId.loadUrl("http://tipoff.example/jhxt/api.php?s=/Tipoffsv2/setTiphtml/uid/");
            }
        }
    }


}
