/*
 * Reports reaching the end of the scroll. After each scroll change it checks whether the offset
 * plus the view's height reaches the first child's height, then calls the one registered listener.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it has been scrolled to the bottom.
 */
public class ScrollBottomScrollView extends ScrollView {

    private OnScrollBottomListener listener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // With a child of 2000 and a view of 800, this fires from t = 1200 on, and again on each
        // later change that stays there.
        if (listener != null && child != null && t + getHeight() >= child.getHeight()) {
            listener.srollToBottom();
        }
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
