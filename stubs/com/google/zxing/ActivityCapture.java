// Stand-in for the zxing scanner screen the old main screen opens (not in zxing core): with no
// camera here it decodes a QR code from a picked picture with lib_zxing's CodeUtils (zxing core).
package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.InputStream;

/**
 * Picks a picture, decodes it, then opens a scanned web address or shows the scanned text.
 */
public class ActivityCapture extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text = resultCode == RESULT_OK && data != null && data.getData() != null ? decode(data.getData()) : null;
        if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        } else if (text != null) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        } else if (resultCode == RESULT_OK) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    private String decode(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                return CodeUtils.decode(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
