package cn.com.zennotor.client.publish.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbWebView;
import cn.com.zennotor.client.news.ui.ArticleWebActivity;

public class PublishLevelsActivity extends ArticleWebActivity {

    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    int scrollThreshold, scrollOffset;
    RbWebView.ScrollListener scrollCallback = new LevelsScrollCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One third of the screen height, e.g. 640 on a 1920-pixel-tall display.
        scrollThreshold = getResources().getDisplayMetrics().heightPixels / 3;
        ((RbWebView) webView).setOnScrollChangedCallback(scrollCallback);

        // The title comes from the page address held in url2.
        titleView.setTitle(getTitleForLevel(url2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_levels;
    }

    @OnClick(R.id.rl_back)
    void onBackClick() {
        finish();
    }

    /**
     * Municipality is the default. "dsfb" is tested last, so an address containing both markers
     * gets the localization title. A null address throws.
     */
    private String getTitleForLevel(String url) {
        String result = getString(R.string.publish_municipality);
        if (url.contains("tjfb")) result = getString(R.string.publish_bureau);
        if (url.contains("dsfb")) result = getString(R.string.publish_localization);
        return result;
    }
}
