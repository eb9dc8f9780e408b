/*
 * Reads a QR code from an image URL. The image is first saved to external storage through
 * SDFileHelper under the name "codepic" plus an extension taken from the URL. The saved file is
 * then decoded by a ZBarView inflated from a layout. When the decode finishes, the file is
 * deleted, the listener gets the text if it is non-empty or a failure call otherwise, and the view
 * is destroyed. If external storage is not mounted, a toast is shown and neither listener method
 * is called.
 */
package cn.com.zennotor.client.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;

import com.mob.tools.utils.FileUtils;

import java.io.File;

public class CodeUtilsMy {

    public interface MyAnalyseListener {
        void analyseSuccess(String result);

        void analyseFailed();
    }

    public static void getScanUrl(String imgurl, final MyAnalyseListener myAnalyseListener) {
        // Runs only after the save succeeds. Nothing here reacts to a failed save.
        SDFileHelper.SavePicListener mysavepiclister = new SDFileHelper.SavePicListener() {
            @Override
            public void dosavesuccess(final String fileurl) {
                BGAQRCodeUtil.setDebug(true);
                // Inflated with a null parent and never attached; it is used only to decode the
                // saved file.
                View outzbarview = LayoutInflater.from(App.getContext()).inflate(R.layout.layout_zbarview, null);
                final ZBarView zBarView = (ZBarView) outzbarview.findViewById(R.id.myzbarview);
                zBarView.setDelegate(new QRCodeView.Delegate() {
                    @Override
                    public void onScanQRCodeSuccess(String result) {
                        LogUtils.e("result result result:" + result);
                        // The temporary file is deleted before the listener is told the result.
                        FileUtils.deleteFile(fileurl);
                        if (!TextUtils.isEmpty(result)) {
                            myAnalyseListener.analyseSuccess(result);
                        } else {
                            myAnalyseListener.analyseFailed();
                        }
                        // The view is destroyed after every decode, whether it succeeded or not.
                        zBarView.onDestroy();
                    }

                    @Override
                    public void onCameraAmbientBrightnessChanged(boolean b) {

                    }

                    @Override
                    public void onScanQRCodeOpenCameraError() {

                    }
                });
                zBarView.decodeQRCode(fileurl);

            }
        };
        String sdpath;
        sdpath = getSDPath();
        // getSDPath returns null when the storage state is anything other than mounted.
        if (sdpath == null) {
            TUtils.toast("sd卡不存在");

        } else {
            String geshi;
            // Only the URL ending is checked. For example, "a/b.JPEG" gives ".jpeg", while
            // "a/b.webp" or "a/b.jpg?w=1" falls through to ".png".
            if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                geshi = ".jpg";
            } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                geshi = ".png";
            } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                geshi = ".gif";
            } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                geshi = ".jpeg";
            } else {
                geshi = ".png";
            }
            SDFileHelper sdFileHelper = new SDFileHelper(App.getContext());
            // The file name is fixed, so each call writes to the same name, such as "codepic.png".
            sdFileHelper.savePictureWithoutToast("codepic" + geshi, imgurl, mysavepiclister);
        }
    }

    public static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        String sdDir = null;
        if (sdCardExist) {
            File file = Environment.getExternalStorageDirectory();
            sdDir = file.getAbsolutePath();// 获取跟目录
            return sdDir;
        }
        return sdDir;
    }


}
