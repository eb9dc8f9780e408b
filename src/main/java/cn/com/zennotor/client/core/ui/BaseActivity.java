/*
 * Base Activity whose two fields give inner classes a short way to reach the activity.
 */
package cn.com.zennotor.client.core.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类，context与activity都指向自身，供内部类使用
 */
public class BaseActivity extends AppCompatActivity {

    protected BaseActivity context = this;
    protected BaseActivity activity = this;
}
