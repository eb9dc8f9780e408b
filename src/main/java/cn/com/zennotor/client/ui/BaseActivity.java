/*
 * Binds ButterKnife-annotated views and listeners right after either setContentView overload,
 * since the views exist only once the layout is set, so subclasses can use them straight away.
 */
package cn.com.zennotor.client.ui;

import android.support.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局后绑定注解的控件与点击
 */
public class BaseActivity extends cn.com.zennotor.client.core.ui.BaseActivity {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
