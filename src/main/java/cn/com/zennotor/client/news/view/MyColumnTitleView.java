/*
 * A title view identical to RbTitleView except that getContentView supplies the ui_my_column_title
 * layout as its content.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbTitleView;

public class MyColumnTitleView extends RbTitleView{
    public MyColumnTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.ui_my_column_title;
    }

}
