/*
 * A touch listener that creates a ScaleGestureDetector on first use. It multiplies the per-event
 * scale factors of one pinch into a running product and reports that product once, when the pinch
 * ends.
 */
package cn.com.zennotor.client.core.view;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 双指缩放手势：一次手势结束时把缩放比例交给ScaleListener，事件仍交给视图自己处理
 */
public class ZoomTouchListener implements View.OnTouchListener {

    private ScaleListener scaleListener;
    private ScaleGestureDetector detector;
    /**
     * Reset to 1 at each gesture start, so each report covers one pinch only; for example, factors
     * 1.1 and then 1.2 report 1.32.
     */
    private float scale = 1.0f;

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new ScaleGestureDetector(v.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector d) {
                    scale = 1.0f;
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    scale *= d.getScaleFactor();
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector d) {
                    if (scaleListener != null) {
                        scaleListener.onScale(scale);
                    }
                }
            });
        }
        detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view still handles it (scrolling,
        // clicks) alongside the pinch.
        return false;
    }

    public interface ScaleListener {
        /**
         * @param scaleSize 小于1为缩小，大于1为放大
         */
        void onScale(float scaleSize);
    }
}
