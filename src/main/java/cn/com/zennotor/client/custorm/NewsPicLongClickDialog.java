/*
 * Bottom sheet shown after a long press on an image, offering save, QR scan and cancel. The
 * constructor inflates the layout, routes all three buttons to onClick and at once passes the
 * image URL to CodeUtilsMy.getScanUrl with this dialog as listener. On success, analyseSuccess
 * stores the decoded text in resulturl and sends message 273, and the handler then makes the scan
 * button visible. Saving goes through SDFileHelper with a time-based file name whose extension is
 * taken from the URL.
 */
package cn.com.zennotor.client.custorm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;
import cn.com.zennotor.client.utils.CodeUtilsMy;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.TUtils;

import com.tencent.smtt.sdk.URLUtil;

import java.io.File;

public class NewsPicLongClickDialog extends Dialog implements View.OnClickListener, CodeUtilsMy.MyAnalyseListener {

    private TextView savepic_tv;
    private TextView analyse_tv;
    private TextView cancel_tv;

    private Context context;
    private String url;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 273) {//显示识别图片按钮
                analyse_tv.setVisibility(View.VISIBLE);
            } else if (msg.what == 274) {//去掉dialog
                dismiss();
            }
        }
    };
    /**
     * Decoded QR text; it stays null until analyseSuccess runs.
     */
    private String resulturl;

    public NewsPicLongClickDialog(Context context) {
        super(context);
    }

    public NewsPicLongClickDialog(Context context, int theme, String url) {
        super(context, theme);

        this.url = url;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_news_pic_longclick_dialog, null);
        setContentView(view);

        savepic_tv = view.findViewById(R.id.savepic_tv);
        analyse_tv = view.findViewById(R.id.analyse_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);

        cancel_tv.setOnClickListener(this);
        analyse_tv.setOnClickListener(this);
        savepic_tv.setOnClickListener(this);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(false);

        CodeUtilsMy.getScanUrl(url, this);

    }

    @Override
    public void onClick(View v) {
        // Each button closes the dialog, and scan and save run before the dismiss, so their work
        // starts while the dialog is still showing.
        switch (v.getId()) {
            case R.id.analyse_tv://识别二维码
                doAnalysePic();
                dismiss();
                break;
            case R.id.savepic_tv://保存图片
                dosavePic(url);
                dismiss();
                break;
            case R.id.cancel_tv://取消
                dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * 识别图中二维码
     */
    private void doAnalysePic() {
        LogUtils.e("long click result:" + url);
        // The decoded text is accepted if either the platform web-URL pattern or URLUtil's check
        // passes; any other text, such as a plain number, gives a toast instead of navigation.
        if (Patterns.WEB_URL.matcher(resulturl).matches() || URLUtil.isValidUrl(resulturl)) {
            LogUtils.e("检测到链接：" + resulturl);
            // The result page opens in PublicWebviewActivity with a fixed title and the outside
            // flag set to true.
            Intent scanResultIntent = new Intent(context, PublicWebviewActivity.class);
            scanResultIntent.putExtra("url", resulturl);
            scanResultIntent.putExtra("title", "二维码结果页");
            scanResultIntent.putExtra("outside", true);
            context.startActivity(scanResultIntent);
        } else {
            TUtils.toast("未检测到可用链接");
            LogUtils.e("analyse result analyse result analyse result:" + resulturl);
        }
    }

    /**
     * 保存条漫图片
     *
     * @param imgurl 图片地址
     */
    private void dosavePic(String imgurl) {
        if (TextUtils.isEmpty(imgurl)) {
            LogUtils.e("save imgurl null or empty");
        } else {
            String geshi;
            // Only all-lower or all-upper extensions match, so 'a.Jpg' falls through to '.png',
            // and so does 'x.jpg?w=1' because the query follows the extension.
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

            SDFileHelper fileHelper = new SDFileHelper(App.getContext());
            // The name is a separator, the current time in milliseconds and the extension, e.g. a
            // time of 123456 gives '/123456.jpg'; the helper gets the application context, not the
            // dialog's.
            fileHelper.savePicture(File.separator + System.currentTimeMillis() + geshi, imgurl);
        }
    }

    @Override
    public void analyseSuccess(final String result) {

        // The text is stored before the message is sent, so resulturl is set by the time the
        // button that reads it appears.
        resulturl = result;
        handler.sendEmptyMessage(273);
    }

    @Override
    public void analyseFailed() {
        // Failure only logs; resulturl keeps its previous value and the scan button is left as it
        // was.
        LogUtils.e("analyse failed");
    }


}
