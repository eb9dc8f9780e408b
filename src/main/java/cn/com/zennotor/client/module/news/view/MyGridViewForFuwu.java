package cn.com.zennotor.client.module.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that shows all its rows at full height and never scrolls by itself, for use inside a list
 * or a scrolling page.
 */
public class MyGridViewForFuwu extends GridView {

    public MyGridViewForFuwu(Context context) {
        super(context);
    }

    public MyGridViewForFuwu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewForFuwu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
