/*
 * SwipeRefreshLayout with three additions. An optional callback can decide whether the child can
 * scroll up. Moves that drift sideways more than a fifteenth of the screen width are not
 * intercepted. A top-pull listener is fed from onTouchEvent with 0.6 times the finger travel since
 * pulling began, through onPull during moves and onRelease on lift.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义下拉刷新组件
 * Tips：
 * 1.可通过 setChildScrollUpListener 自定义 {@link #canChildScrollUp()} 的判断
 * 2.水平滑动距离超过屏幕宽度的1/15时不拦截触摸事件
 * 3.可通过 setTopPullListener 监听顶部拉动与释放
 */
public class RbSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * 手指按下的X坐标
     */
    private float downX;

    /**
     * 开始拉动时的Y坐标
     */
    private float downY = 0;
    /**
     * 是否正在拉动
     */
    private Boolean isPulling = false;

    /**
     * 水平滑动阈值，超过后不拦截触摸事件
     */
    private int horizontalSlop;

    public RbSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 1080 px wide screen gives a 72 px slop.
        horizontalSlop = context.getResources().getDisplayMetrics().widthPixels / 15;
    }

    public RbSwipeRefreshLayout(Context context) {
        super(context);
        horizontalSlop = context.getResources().getDisplayMetrics().widthPixels / 15;
    }

    private ChildScrollUpListener childScrollUpListener;

    public void setChildScrollUpListener(ChildScrollUpListener listener) {
        this.childScrollUpListener = listener;
    }

    /**
     * 顶部拉动监听
     */
    private TopPullListener topPullListener;

    /**
     * 设置顶部拉动时回调
     * @param topPullListener   {@link TopPullListener}
     */
    public void setTopPullListener(TopPullListener topPullListener) {
        this.topPullListener = topPullListener;
    }

    @Override
    public boolean canChildScrollUp() {
        // Without a listener the default child check is used; returning true blocks the refresh
        // gesture.
        if (childScrollUpListener == null) {
            return super.canChildScrollUp();
        }

        return childScrollUpListener.canScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // An 80 px sideways drift on that screen exceeds 72 px, so the move is left to the
                // child.
                if (Math.abs(ev.getX() - downX) > horizontalSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 处理顶部内容区域滑动监听
     *
     * @param ev MotionEvent
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Cleared before the callback so the next gesture starts fresh.
                boolean wasPulling = isPulling;
                isPulling = false;
                if (wasPulling && topPullListener != null) {
                    // 拉动距离 = (当前y坐标 - 开始拉动时的y坐标) * 0.6
                    int distance = (int) ((ev.getY() - downY) * 0.6);
                    if (distance >= 0)
                        topPullListener.onRelease(distance);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                if (!isPulling) {
                    // The pull start is captured only on a move while the layout is not scrolled.
                    // Otherwise the switch is left and the event still reaches super below.
                    if (getScrollY() != 0)
                        break;
                    downY = ev.getY();
                }

                // 拉动距离 = (当前y坐标 - 开始拉动时的y坐标) * 0.6
                int distance = (int) ((ev.getY() - downY) * 0.6);

                // Moves above the start point do not begin a pull and are not reported.
                if (distance >= 0) {
                    isPulling = true;
                    if (topPullListener != null) {
                        topPullListener.onPull(distance);
                    }
                    return super.onTouchEvent(ev);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface TopPullListener{
        /**
         * 拉动过程中回调
         * @param offset 拉动偏移量
         */
        void onPull(int offset);

        /**
         * 拉动后释放
         * @param offset 释放的偏移量
         */
        void onRelease(int offset);
    }

    /**
     * Returning true means the child is not at its top, so the refresh gesture is not started.
     */
    public interface ChildScrollUpListener{
        boolean canScrollUp();
    }
}
