/*
 * Swipe-to-refresh layout that lets horizontal drags pass to its children and reports how far the
 * user pulls down from the top. onInterceptTouchEvent stops intercepting once a move drifts
 * sideways past touchSlop. onTouchEvent starts a pull at the first move made at scroll offset
 * zero, scales the distance and sends it to TopPullListener.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

  private float downX;

  private float downY = 0.0f;

  private Boolean pulling = false;

  private int touchSlop;

  private ChildScrollUpListener childScrollUpListener;

  private TopPullListener topPullListener;

  public MySwipeRefreshLayout(Context context) {
    super(context);
  }

  public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // One fifteenth of the screen width, e.g. 72 px on a 1080 px screen. The one-argument
    // constructor leaves it at 0, so any sideways motion ends interception there.
    touchSlop = context.getResources().getDisplayMetrics().widthPixels / 15;
  }

  public void setChildScrollUpListener(ChildScrollUpListener listener) {
    childScrollUpListener = listener;
  }

  public void setTopPullListener(TopPullListener listener) {
    topPullListener = listener;
  }

  @Override
  public boolean canChildScrollUp() {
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
        float curX = ev.getX();
        if (Math.abs(curX - downX) > touchSlop) {
          return false;
        }
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_MOVE: {
        if (pulling == false) {
          if (getScrollY() != 0) {
            return super.onTouchEvent(ev);
          }
          // The first move of a pull becomes the origin, so dy starts at 0.
          downY = ev.getY();
        }
        // Movement is scaled by 0.6: a finger 100 px below the origin gives dy 60. A move above
        // the origin gives a negative dy, which skips onPull and falls through to the final super
        // call.
        int dy = (int)((ev.getY() - downY) * 0.6);
        if (dy >= 0) {
          pulling = true;
          if (this.topPullListener != null) {
            this.topPullListener.onPull(dy);
          }
          return super.onTouchEvent(ev);
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL:
        pulling = false;
        break;
      case MotionEvent.ACTION_UP: {
        // Ends the pull. onRelease is sent only after a pull, when the finger ends at or below
        // the origin.
        boolean wasPulling = pulling;
        pulling = false;
        if (wasPulling && this.topPullListener != null) {
          int dy = (int)((ev.getY() - downY) * 0.6);
          if (dy >= 0) {
            this.topPullListener.onRelease(dy);
          }
        }
      }
      break;
    }
    return super.onTouchEvent(ev);
  }

  public interface ChildScrollUpListener {
    boolean canScrollUp();
  }

  public interface TopPullListener {
    void onPull(int dy);
    void onRelease(int dy);
  }
}
