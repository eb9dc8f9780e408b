/*
 * Base title bar whose subclasses supply the layout id. The constructor inflates that layout,
 * finds the title, back and menu views by fixed ids, and wires the back view to finish the hosting
 * Activity.
 */
package cn.com.zennotor.client.core.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;

/**
 * 标题栏基类：子类给出布局，布局中tv_title为标题，iv_back为返回(关闭所在的Activity)
 */
public abstract class RbTitleView extends FrameLayout {

    protected TextView titleView;
    protected View backView;
    protected View menuView;

    public RbTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getContentView is called from this constructor, before subclass fields are initialised,
        // so it should return a constant resource id.
        inflate(context, getContentView(), this);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);
        menuView = findViewById(R.id.title_menu);
        // Back and menu views are optional in the layout, but titleView is not null-checked, so
        // setTitle needs tv_title to exist.
        if (backView != null) {
            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        }
    }

    protected abstract int getContentView();

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getBackView() {
        return backView;
    }

    /**
     * @return 标题栏右侧的菜单(布局中id为title_menu)
     */
    public View getMenuView() {
        return menuView;
    }
}
