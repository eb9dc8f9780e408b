/*
 * Splits touch handling between this pager and its parent. On down it asks the parent not to
 * intercept, so horizontal swipes reach the pager. When a move travels further vertically than
 * horizontally from the down point, it lets the parent intercept again. Up or cancel always
 * releases the parent.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * 头部轮播图 ViewPager：横向滑动时不让外层列表/刷新布局抢走手势，纵向滑动时交还外层
 */
public class TopPicViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public TopPicViewPager(Context context) {
        super(context);
    }

    public TopPicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Down at (100,100) and a move to (110,130) gives dx 10 and dy 30, so the parent
                // may take over. Equal distances keep it blocked. Only ACTION_DOWN blocks again,
                // so a released gesture stays released.
                if (dy > dx) {
                    disallowParentIntercept(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
