/*
 * Shows a publish-level web page whose title is chosen from its address, with a back bar that
 * finishes the activity. After the parent activity is created, onCreate sets the scroll threshold,
 * attaches the scroll listener to the inherited web view and sets the title.
 */
package cn.com.zennotor.client.publish.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbWebView;
import cn.com.zennotor.client.news.ui.ArticleWebActivity;

public class PublishLevelsActivity extends ArticleWebActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    int scrollThreshold, scrollOffset;
    RbWebView.ScrollListener scrollCallback = new LevelsScrollCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One third of the screen height, e.g. 1920 / 3 = 640; the inherited webView is cast to
        // RbWebView, so the layout's web view must be of that type or the cast fails.
        scrollThreshold = getResources().getDisplayMetrics().heightPixels / 3;
        ((RbWebView) webView).setOnScrollChangedCallback(scrollCallback);

        // The title comes from the page address held in url.
        titleView.setTitle(getTitleForLevel(url));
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
     * Defaults to the municipality title; "dsfb" is checked last, so an address containing both
     * markers gets the localization title. url must be non-null, since contains is called on it.
     */
    private String getTitleForLevel(String url) {
        String result = getString(R.string.publish_municipality);
        if (url.contains("tjfb")) result = getString(R.string.publish_bureau);
        if (url.contains("dsfb")) result = getString(R.string.publish_localization);
        return result;
    }

    /**
     * 向下滚动超过三分之一屏时收起返回栏，向上滚动时再显示
     */
    static class LevelsScrollCallback implements RbWebView.ScrollListener {
        final PublishLevelsActivity activity;

        LevelsScrollCallback(PublishLevelsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(int deltaX, int deltaY, int scrollX, int scrollY) {
            activity.scrollOffset = scrollY;
            // Unlike the publish fragment, hiding also needs downward motion (deltaY > 0), so e.g.
            // scrollY 700 past a threshold of 640 hides the bar only while scrolling down.
            if (deltaY > 0 && scrollY > activity.scrollThreshold && activity.rl_back.getVisibility() == View.VISIBLE) {
                activity.rl_back.setVisibility(View.GONE);
            } else if (deltaY < 0 && activity.rl_back.getVisibility() != View.VISIBLE) {
                activity.rl_back.setVisibility(View.VISIBLE);
            }
        }
    }
}
