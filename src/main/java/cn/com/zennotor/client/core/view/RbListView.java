/*
 * ListView that listens to its own scrolling. onScroll records the last visible position, and each
 * scroll-state change fires the load-more callback when that position has moved at least threshold
 * items past where the previous load was triggered.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 扩展ListView:添加滚动时触发加载更多功能
 * see {@link RbListView#setLoadMoreListener(LoadMoreListener, int)}
 * <p>
 */
public class RbListView extends ListView implements AbsListView.OnScrollListener {
    /**当前listview底部可视位置*/
    private int lastVisiblePosition;
    /**上一次触发加载的底部可视位置*/
    private int lastTriggerPosition;
    /**加载更多最小位置*/
    private int threshold;
    /**加载更多回调*/
    private LoadMoreListener listener;

    public interface LoadMoreListener{
        /**加载更多*/
        void onLoadMore();
    }

    public RbListView(Context context) {
        super(context);
        // The list registers itself, so setting another scroll listener elsewhere replaces this
        // behavior.
        this.setOnScrollListener(this);
    }

    public RbListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(this);
    }

    public RbListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
    }

    /**
     * 重置上一次触发加载的位置
     */
    public void resetTrigger(){
        // Call this after the data is reloaded so triggering is measured from the top again.
        this.lastTriggerPosition = 0;
    }

    /**
     * 设置加载更多回调接口
     *
     * @param listener 回调接口，此处为null时停用该功能
     * @param offset 底部可视位置相对上次触发位置至少前进多少项时触发
     */
    public void setLoadMoreListener(LoadMoreListener listener,int offset){
        this.listener = listener;
        this.threshold = offset;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With threshold 10 and the last trigger at 0, reaching position 12 fires and moves the
        // trigger to 12; the next fire needs 22. Threshold 0 fires on every state change.
        if(listener != null && lastVisiblePosition - lastTriggerPosition >= threshold){
            listener.onLoadMore();
            lastTriggerPosition = lastVisiblePosition;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The callback arguments are ignored; the position is read from the list itself.
        lastVisiblePosition = RbListView.this.getLastVisiblePosition();
    }
}
