// Stand-in for SmartRefreshLayout 1.0.x (not served): hosts its content; pulling down past the header
// calls the refresh listener, pulling up at the end of the content calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;
    private boolean enableLoadmore;
    private boolean manualLoadmore;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is dropped here, so no header learns how the refresh ended; the library
        // passes it to the header's onFinish so the header can show success or failure.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        // The success flag is dropped here as well, while the library passes it to the footer's
        // onFinish.
        return finishLoadmore();
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on, unless setEnableLoadmore decided it. */
    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        if (!manualLoadmore) {
            enableLoadmore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        headerView = replaceEdgeView(headerView, header == null ? null : header.getView(), Gravity.TOP);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        footerView = replaceEdgeView(footerView, footer == null ? null : footer.getView(), Gravity.BOTTOM);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private View replaceEdgeView(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
            if (view.getLayoutParams() != null) {
                lp.height = view.getLayoutParams().height;
            }
            addView(view, lp);
        }
        return view;
    }

    // ---- offset of the content ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    /** Moves the content by offset; the header slides in above it, the footer below it. */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                child.setTranslationY(offset - child.getHeight());
            } else if (child == footerView) {
                child.setTranslationY(offset + child.getHeight());
            } else {
                child.setTranslationY(offset);
            }
        }
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private float refreshDistance() {
        // With no header set, nothing shows above the content and the trigger distance falls back
        // to 60dp; the library puts in a default header of its own when none is set.
        int height = headerView == null ? 0 : headerView.getHeight();
        return height > 0 ? height : 60 * getResources().getDisplayMetrics().density;
    }

    private float loadmoreDistance() {
        int height = footerView == null ? 0 : footerView.getHeight();
        return height > 0 ? height : 50 * getResources().getDisplayMetrics().density;
    }

    // ---- pulling ----

    private boolean idle() {
        return !refreshing && !loading && (animator == null || !animator.isRunning());
    }

    private boolean canPullDown() {
        return refreshListener != null && idle() && !contentCanScroll(-1);
    }

    private boolean canPullUp() {
        // Here load-more starts only when the content is pulled up past the footer, while the
        // library by default also starts it on its own when the content scrolls to its end.
        return loadmoreListener != null && enableLoadmore && !loadmoreFinished && idle() && !contentCanScroll(1);
    }

    /** Whether the content under the touch point can still scroll in direction (-1 up, 1 down). */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.getVisibility() == VISIBLE
                    && canScroll(child, direction, downX - child.getLeft(), downY - child.getTop())) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + view.getScrollX();
            float localY = y + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction,
                        localX - child.getLeft() - child.getTranslationX(),
                        localY - child.getTop() - child.getTranslationY())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && canPullDown()) {
                            pull = 1;
                        } else if (dy < 0 && canPullUp()) {
                            pull = -1;
                        }
                    }
                    if (pull != 0) {
                        // From here on the gesture is ours: the content gets a cancel.
                        downY = ev.getY();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    // Here the offset follows the finger at half rate with no limit, while the
                    // library damps the pull past the header and caps it at a multiple of the
                    // header's height.
                    float distance = (ev.getY() - downY) * DRAG_RATE;
                    setOffset(pull > 0 ? Math.max(0, distance) : Math.min(0, distance));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    release();
                    pull = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (pull > 0 && offset >= refreshDistance()) {
            refreshing = true;
            animateOffsetTo(headerView == null ? 0 : headerView.getHeight());
            refreshListener.onRefresh(this);
        } else if (pull < 0 && -offset >= loadmoreDistance()) {
            loading = true;
            animateOffsetTo(footerView == null ? 0 : -footerView.getHeight());
            loadmoreListener.onLoadmore(this);
        } else {
            animateOffsetTo(0);
        }
    }
}
