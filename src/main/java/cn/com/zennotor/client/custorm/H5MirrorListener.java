/*
 * Exposes two methods to web page script through a WebView JavaScript bridge. isSupportMirror
 * answers true on every call. pushMirror takes a non-empty URL and opens a CustomSearchListDialog
 * for it on the main thread, pinned to the bottom and as wide as the screen. The stored Context is
 * used both to build that dialog and to measure the screen width.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ScreenUtils;

public class H5MirrorListener {

    private Context context;

    /**
     * The context is kept for the listener's whole life and used later for every dialog it opens.
     */
    public H5MirrorListener(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public boolean isSupportMirror() {
        LogUtils.e("cehck mirror check mirror");
        // The result never varies, so the page always treats mirroring as available.
        return true;
    }

    @JavascriptInterface
    public void pushMirror(final String url) {
        LogUtils.e("url url url:" + url);
        // A null or empty URL is dropped silently, with no dialog and no log beyond the line
        // above.
        if (!TextUtils.isEmpty(url)) {
            // 网页的调用不在主线程，弹窗交给主线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The URL goes to the dialog unchanged; the gravity and width set below turn
                    // it into a full-width bottom sheet.
                    CustomSearchListDialog dialog = new CustomSearchListDialog(context, R.style.loadingDialog, url);
                    Window pickerDialogWindow = dialog.getWindow();
                    if (pickerDialogWindow != null) {
                        pickerDialogWindow.setGravity(Gravity.BOTTOM);
                    }
                    WindowManager.LayoutParams wlParams = pickerDialogWindow.getAttributes();
                    if (null != wlParams) {
                        wlParams.width = ScreenUtils.getScreenWidth(context);//需要设置的宽度
                        pickerDialogWindow.setAttributes(wlParams);
                    }
                    dialog.show();
                }
            });
        }
    }

}
