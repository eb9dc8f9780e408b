/*
 * Keeps a ViewPager from crashing when touch interception fails: two exception types raised by the
 * standard interception are logged and treated as no interception.
 */
package cn.com.zennotor.client.core.library.photoview.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager与PhotoView的滑动事件处理，忽略拦截时抛出的异常
     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // If super throws, result stays false, so the event is not intercepted and goes on to
            // the child view.
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }

        return result;
    }
}
