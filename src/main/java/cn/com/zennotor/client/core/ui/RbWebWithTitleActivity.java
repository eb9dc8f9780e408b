/*
 * Web page screen with a title bar: it swaps in a layout that contains title_view and shows the
 * "title" intent extra there.
 */
package cn.com.zennotor.client.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.client.core.view.RbTitleView;

/**
 * 带标题的web activity
 *
 * @see RbWebActivity
 */

public class RbWebWithTitleActivity extends RbWebActivity {
    RbTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        // This lookup works because super.onCreate has already set the layout from getLayoutId.
        titleView = (RbTitleView) findViewById(R.id.title_view);
        titleView.setTitle(title);
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.rb_activity_web_with_title;
    }
}
