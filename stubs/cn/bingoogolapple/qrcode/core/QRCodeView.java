// Stand-in for bga-qrcode (not served in this version): no camera; a picture on disk is decoded with zxing core.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * A scan view. Decoding a file reports the code's text to the Delegate, or null when none is read.
 */
public abstract class QRCodeView extends RelativeLayout {

    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void decodeQRCode(String picturePath) {
        CodeUtils.analyzeBitmap(picturePath, new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(null);
                }
            }
        });
    }

    public void onDestroy() {
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
