/*
 * Shows no layout of its own. onCreate asks for the camera permission and then opens
 * CaptureActivity for a result. onActivityResult passes a non-empty scanned string to
 * PageCtrl.start2ScanResultActivity before finishing. A boolean saved across recreation keeps a
 * rebuilt instance from launching the scanner a second time.
 */
package cn.com.zennotor.client.module.news.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.zbar.CaptureActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 扫一扫入口，没有自己的界面：取得相机权限后打开 CaptureActivity，扫到的内容当网址在
 * 二维码结果页打开（同 Home_MyActivity 的处理），然后关闭自己。
 */
public class ScanActivity extends AppCompatActivity {

    private static final int REQUEST_CODE = 100;
    private static final String KEY_SCANNER_STARTED = "scanner_started";

    /**
     * Set just before the scanner is launched, so any state saved while the scanner is in front
     * records true.
     */
    private boolean mScannerStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时若扫码页已经打开着，不再打开第二个
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_SCANNER_STARTED)) {
            // The pending scan result is still delivered to this rebuilt instance, so it only
            // waits. If the instance was rebuilt while the permission answer was pending, the
            // saved flag is false and the permission is asked again.
            mScannerStarted = true;
            return;
        }
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                            finish();
                        } else {
                            mScannerStarted = true;
                            startActivityForResult(new Intent(ScanActivity.this, CaptureActivity.class), REQUEST_CODE);
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SCANNER_STARTED, mScannerStarted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes leave the activity open.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("extra_string");
            LogUtils.e("url:" + result);
            if (!TextUtils.isEmpty(result)) {
                PageCtrl.start2ScanResultActivity(this, result, getString(R.string.web_scan_result));
            }
        }
        // Reached for every REQUEST_CODE result, including cancel, null data or an empty string,
        // so the entry screen does not stay behind.
        finish();
    }
}
