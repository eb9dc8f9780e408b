/*
 * Web page screen configured by intent extras and stored preferences. onCreate reads the extras
 * and creates the chrome client, then setContentView wires up the WebView. That wiring blocks
 * network images on cellular networks when the user disallows them, applies the saved text zoom,
 * attaches the page and chrome clients, exposes a JsBridge, loads the URL and optionally adds
 * pinch-to-resize text. The page client shows and hides the progress bar, which the chrome client
 * also feeds with progress. The chrome client launches a file picker whose result returns through
 * onActivityResult to the stored callback.
 */
package cn.com.zennotor.client.core.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.config.AppSettings;
import cn.com.zennotor.client.core.js.JsBridge;
import cn.com.zennotor.client.core.util.NetworkUtils;
import cn.com.zennotor.client.core.view.file.FilePathResolver;
import cn.com.zennotor.client.core.view.RbLineProgressBar;
import cn.com.zennotor.client.core.view.TipDialog;
import cn.com.zennotor.client.core.view.ZoomTouchListener;

import java.io.File;

/**
 * 内置WebView的Activity
 * <p>
 * 1.监听加载进度与图片加载策略
 * <p>
 * 2.使用RbLineProgressBar显示进度，加载过程显示，加载完毕隐藏
 * <p>
 * 3.无图模式控制：特定网络类型下，若设置不允许加载图片，则屏蔽网络图片
 * <p>
 * 4.手势缩放，当用户做手势动作时，调整字体大小
 * <p>
 * 5.onBackPressed 监听，网页回退时回调onBackNavigated
 * <p>
 * 6.exitActivityForBackPressed，默认为true，表示按返回键直接退出Activity，若为false，则优先执行网页回退
 * <p>
 */

public class RbWebActivity extends BaseActivity {
    /**
     * Read from the exitActivityForBackPressed extra, default true. While true, back always leaves
     * the activity even if the page has history.
     */
    protected boolean exitOnBackPressed;
    /**
     * Default true; enables both the pinch listener and the first-load tip dialog.
     */
    protected boolean gestureTextSizeAdjust;
    private String url;
    protected WebView webView;

    public RbLineProgressBar progressBar;

    /**
     * Holds the pending file-chooser callbacks that onActivityResult answers, so the same instance
     * must be the one attached to the WebView.
     */
    private FileChooserChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        this.exitOnBackPressed = intent.getBooleanExtra("exitActivityForBackPressed", true);
        this.gestureTextSizeAdjust = intent.getBooleanExtra("gestureTextSizeAdjust", true);
        this.url = intent.getStringExtra("url");
        // Must exist before setContentView below, which hands it to the WebView.
        this.chromeClient = new FileChooserChromeClient();

        // Subclasses change the layout through getLayoutId; that layout must contain web_view, or
        // setContentView throws.
        setContentView(getLayoutId());
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Overriding setContentView means the wiring below runs on whichever layout is set, and it
        // runs again on every call.
        super.setContentView(layoutResID);

        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (RbLineProgressBar) findViewById(R.id.progress_bar);

        if (webView == null) {
            throw new RuntimeException("找不到id为web_view的WebView控件");
        }

        // Runs before loadUrl so that image blocking already applies to the first page.
        blockImagesOnSlowNetwork();

        WebSettings webSettings = webView.getSettings();

        int textZoom = AccountManager.getInstance(activity).getTextZoom();
        // 100 is treated as the default zoom and left untouched.
        if (textZoom != 100) {
            webSettings.setTextZoom(textZoom);
        }
        webView.setLongClickable(true);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(chromeClient);

        // Page scripts reach the bridge under the JavaScript name gxrb.
        webView.addJavascriptInterface(new JsBridge(webView), "gxrb");
        webView.loadUrl(url);

        if (gestureTextSizeAdjust) {
            ZoomTouchListener listener = new ZoomTouchListener();
            listener.setScaleListener(new TextZoomGestureListener());
            webView.setOnTouchListener(listener);
        }
    }


    // ===============================================================
    // 界面相关
    // ===============================================================

    /**
     * 返回界面对应的布局id，可重写(默认rb_activity_web)
     *
     * @return 布局id
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.rb_activity_web;
    }

    /**
     * 返回键按下处理.
     */
    @Override
    public void onBackPressed() {
        // With exitOnBackPressed true, super is used even when the page can go back.
        if (webView.canGoBack() && !exitOnBackPressed) {
            // 执行网页回退
            webView.goBack();
            // Called right after goBack is issued; the back navigation may not have finished yet.
            onBackNavigated();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 界面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is destroyed after super, and the field is cleared so the destroyed WebView is
        // no longer referenced.
        webView.destroy();
        webView = null;
    }


    // ===============================================================
    // 回调
    // ===============================================================


    /**
     * 执行Web back回调
     */
    protected void onBackNavigated() {

    }


    // ===============================================================
    // 内部类
    // ===============================================================

    /**
     * 手势调整文字大小
     */
    class TextZoomGestureListener implements ZoomTouchListener.ScaleListener {

        @Override
        public void onScale(float scaleSize) {
            AccountManager app = AccountManager.getInstance(activity);
            int textZoom = app.getTextZoom();
            // Each pinch moves the zoom by 25. Starting from 100 it stays between 75 and 200: 175
            // zooms in to 200, and a further zoom-in returns at 200. A scale of exactly 1.0 writes
            // the current value back unchanged.
            if (scaleSize < 1.0f) {
                // 缩小操作
                if (textZoom <= 75) {
                    return;
                }
                textZoom -= 25;
            } else if (scaleSize > 1.0f) {
                // 放大操作
                if (textZoom >= 200) {
                    return;
                }
                textZoom += 25;
            }
            webView.getSettings().setTextZoom(textZoom);
            // Persisted so the next setContentView applies the same zoom.
            app.saveTextZoom(textZoom);
        }
    }


    /**
     * Shows the progress bar when a page starts and hides it when the page finishes. The bar is
     * null if the layout has no progress_bar.
     */
    public class PageLoadClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                // RbLineProgressBar.setVisibility(VISIBLE) also turns off its completion
                // animation, so pages loaded here do not animate at 100.
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            if (progressBar != null) {

                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public class FileChooserChromeClient extends WebChromeClient {
        /**
         * Pending picker callbacks. onActivityResult answers whichever is non-null, then clears
         * both.
         */
        public ValueCallback<Uri> singleFileCallback;
        public ValueCallback<Uri[]> multiFileCallback;

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);

            if (progressBar != null) {
                progressBar.setProgress(progress);
            }

            // 页面加载完毕后弹出提示(仅首次)
            if (gestureTextSizeAdjust && progress == 100) {
                AppSettings appSettings = AppSettings.getInstance(activity);
                if (!appSettings.isTipShown()) {
                    new TipDialog(activity).show();
                }
                appSettings.setTipShown(true);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before the picker launches. Returning true tells the WebView the result will
            // come later through this callback.
            multiFileCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            // The picker result returns to onActivityResult with FILE_CODE.
            activity.startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"), FILE_CODE
            );
            return true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CODE) {
            if (chromeClient.singleFileCallback != null) {
                Uri uri = null;
                // A cancelled picker or missing data leaves uri null, and null is passed to the
                // callback to report that nothing was chosen.
                if (intent != null && resultCode == RESULT_OK) {
                    uri = intent.getData();
                }
                if (uri != null) {
                    String path = FilePathResolver.getPath(getApplicationContext(), uri);
                    Uri val = Uri.fromFile(new File(path));
                    chromeClient.singleFileCallback.onReceiveValue(val);
                } else {
                    chromeClient.singleFileCallback.onReceiveValue(null);
                }
            }

            if (chromeClient.multiFileCallback != null) {
                Uri uri = null;
                if (intent != null && resultCode == RESULT_OK) {
                    uri = intent.getData();
                }
                if (uri != null) {
                    String path = FilePathResolver.getPath(getApplicationContext(), uri);
                    Uri val = Uri.fromFile(new File(path));
                    // Only the one picked Uri is delivered, wrapped in a one-element array.
                    chromeClient.multiFileCallback.onReceiveValue(new Uri[]{val});
                } else {
                    chromeClient.multiFileCallback.onReceiveValue(null);
                }
            }

            // Both callbacks are cleared so a stale callback is never answered twice.
            chromeClient.singleFileCallback = null;
            chromeClient.multiFileCallback = null;
        }
    }


    private void blockImagesOnSlowNetwork() {
        WebSettings settings = webView.getSettings();

        int netWorkType = NetworkUtils.getNetworkType(activity);
        // 网络类型为2、3、4时，按设置屏蔽图片加载
        if (netWorkType == NetworkUtils.MOBILE_2G || netWorkType == NetworkUtils.MOBILE_3G || netWorkType == NetworkUtils.MOBILE_4G) {

            // 是否允许加载图片
            if (!AccountManager.getInstance(activity).isImageLoadAllowed()) {
                // Blocking is only ever switched on here, never switched back off.
                settings.setBlockNetworkImage(true);
            }
        }
    }

    // ===============================================================
    // 静态变量
    // ===============================================================

    private static final int FILE_CODE = 1;
}
