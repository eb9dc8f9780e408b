/*
 * Loads a help page from a string resource into the web view as UTF-8 HTML and closes when the
 * back area is tapped.
 */
package cn.com.zennotor.client.module.news.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;

/**
 * “添加到桌面”提示里的“了解详情”：不带参数打开，显示开启“创建桌面快捷方式”权限的说明页。
 */
public class WebviewActivity extends MToolBarActivity {

    @BindView(R.id.webview_id)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, getString(R.string.web_shortcut_help), "text/html", "utf-8", null);
    }

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        finish();
    }
}
