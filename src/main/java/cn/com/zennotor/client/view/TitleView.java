/*
 * Title bar that relies on RbTitleView for its behaviour and only supplies R.layout.view_title as
 * the layout returned from getContentView.
 */
package cn.com.zennotor.client.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbTitleView;

/**
 * 页面标题栏
 */
public class TitleView extends RbTitleView {

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_title;
    }
}
