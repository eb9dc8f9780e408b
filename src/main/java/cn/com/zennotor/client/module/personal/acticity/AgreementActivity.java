/*
 * Shows the app's user agreement and privacy policy page inside an embedded WebView, under a fixed
 * toolbar title. The page is requested first and the WebView settings are applied right after.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;

public class AgreementActivity extends ToolBarActivityWhite {

   @BindView(R.id.webview_agree)
    WebView webview_agree;

    @BindView(R.id.title_toolbar)
    TextView tv_title;

    @Override
    public int setMyContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("用户协议和隐私政策");
        webview_agree.loadUrl("http://resource.newsapp.example/files/app/h5/privacy.html");
        WebSettings webSettings = webview_agree.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // SINGLE_COLUMN layout with overview mode fits the page to the screen width, while zoom
        // controls stay off.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of handing
        // them to another app.
        webview_agree.setWebViewClient(new WebViewClient());
    }
}
