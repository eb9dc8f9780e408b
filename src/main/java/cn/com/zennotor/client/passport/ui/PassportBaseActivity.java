/*
 * Base class for the user-center screens; getContext returns the activity itself as a Context.
 */
package cn.com.zennotor.client.passport.ui;

import android.content.Context;

import cn.com.zennotor.client.core.ui.BaseActivity;

/**
 * 用户中心页面的基类
 */
public class PassportBaseActivity extends BaseActivity {

    public Context getContext() {
        return this;
    }
}
