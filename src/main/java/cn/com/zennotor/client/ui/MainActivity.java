/*
 * Main screen that builds one bottom radio tab per class in TABS, labelled from its
 * @FragmentTitle, and on each check makes a fresh instance of that class and swaps it into
 * fl_content. It remembers the shown fragment so the back key reaches it first, and holds a
 * news-refresh flag that other screens set and read.
 */
package cn.com.zennotor.client.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.ui.BaseActivity;
import cn.com.zennotor.client.me.MeFragment;
import cn.com.zennotor.client.news.NewsFragment;
import cn.com.zennotor.client.publish.PublishFragment;
import cn.com.zennotor.client.search.SearchFragment;

/**
 * 主界面：底部标签(标题取自各Fragment的@FragmentTitle)切换新闻、搜索、发布、我的
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final Class<?>[] TABS = {NewsFragment.class, SearchFragment.class, PublishFragment.class, MeFragment.class};

    public RadioGroup tabGroup;
    private boolean newsRefreshPending;
    private BaseFragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rb_activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = new RadioButton(this);
            // Ids start at 1 so id minus one indexes TABS, and no tab gets a non-positive id.
            tab.setId(i + 1);
            // getAnnotation gives null for a class without @FragmentTitle, so such a class would
            // throw here.
            tab.setText(TABS[i].getAnnotation(FragmentTitle.class).value());
            tabGroup.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        tabGroup.setOnCheckedChangeListener(this);
        // Checking after the listener is set makes the first tab's fragment show at start.
        tabGroup.check(1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when the check is cleared; that case shows nothing.
        if (checkedId > 0) {
            try {
                // A new instance each time, so a tab's fragment state is not kept when switching
                // away and back.
                showFragment((Fragment) TABS[checkedId - 1].newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * 在内容区显示fragment，替换当前的
     */
    public void showFragment(Fragment fragment) {
        // Fragments that are not BaseFragment leave current null, so the back key goes straight to
        // the activity.
        current = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    /**
     * @return 新闻栏目是否待重新加载(栏目编辑后)
     */
    public boolean isNewsRefreshPending() {
        return newsRefreshPending;
    }

    public void setNewsRefreshPending(boolean pending) {
        newsRefreshPending = pending;
    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when no BaseFragment is shown or it returns false.
        if (current == null || !current.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
