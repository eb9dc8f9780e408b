/*
 * Decodes a barcode from a gallery picture and returns its text to the caller. The album button
 * launches an ACTION_GET_CONTENT image pick, and onActivityResult passes the picked Uri to decode.
 * decode reads the picture into a bitmap and runs zxing over its pixels. Only a non-empty result
 * is returned and finishes the screen.
 */
package cn.com.zennotor.client.utils.zbar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫（调用方 startActivityForResult 打开，从结果的 "extra_string" 取扫到的内容）。
 * 这里不开相机：从相册选一张二维码图片，用 zxing 识别，识别到就带着内容以 RESULT_OK 返回；
 * 点返回则以 RESULT_CANCELED 结束。
 */
public class CaptureActivity extends MToolBarActivity {

    /**
     * Tags the picker's result so onActivityResult handles only that request.
     */
    private static final int REQUEST_ALBUM = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.capture_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing Uri returns silently, with no toast,
        // leaving the screen as it was.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String result = decode(data.getData());
        // null and "" both mean no text. The screen stays open after the toast, so the user can
        // pick another picture.
        if (TextUtils.isEmpty(result)) {
            TUtils.toast(getString(R.string.web_capture_fail));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_string", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 读出图片的像素交给 zxing；图片读不出或没有可识别的码时返回 null
     */
    private String decode(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // Copies the pixels as ARGB ints, row by row with a stride of width, which is the form
            // RGBLuminanceSource takes. A 1000 x 1000 picture fills a 1,000,000-int array.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // HybridBinarizer turns the luminance into black and white before the readers try each
            // format.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // CHARACTER_SET gives the text encoding to assume, and TRY_HARDER trades speed for
            // more thorough searching.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // When no code is found, decode throws instead of returning null, and the catch below
            // turns that into null.
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (Exception e) {
            LogUtils.e("decode-->" + e);
            return null;
        } finally {
            // A close error is ignored, since the decode result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
