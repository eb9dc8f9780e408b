/*
 * A pager that passes touch events to the BaseViewPager paging logic only when the shown
 * TouchImageView allows it. It passes them when pagerCanScroll() is true, or when the image is at
 * an edge and the drag heads away from that edge. handleMotionEvent records the first pointer's
 * position on down and returns the offset from it on move or up, so a down must come before those.
 * mCurrentView must be set before any touch arrives.
 */
package cn.brisarex.utils.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.com.zennotor.client.custorm.TouchImageView;

public class GalleryViewPager extends BaseViewPager {
	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchImageView mCurrentView;
	PointF last;

	/**
	 * Returns null for down and for every other action besides move and up, so callers see a null
	 * delta for those.
	 */
	private float[] handleMotionEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last = new PointF(ev.getX(0), ev.getY(0));
			return null;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF curr = new PointF(ev.getX(0), ev.getY(0));
			float[] delta = { curr.x - last.x, curr.y - last.y };
			return delta;
		}
		return null;
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean rst = false;
		// On up the base pager always receives the event, even when the checks below decline it.
		// When a check accepts, it receives the up a second time.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(ev);
		}
		float[] delta = handleMotionEvent(ev);
		if (mCurrentView.pagerCanScroll()) {
			rst = super.onTouchEvent(ev);
		} else if (delta != null && mCurrentView.onRightSide && delta[0] < 0) {
			rst = super.onTouchEvent(ev);
		} else if (delta != null && mCurrentView.onLeftSide && delta[0] > 0) {
			rst = super.onTouchEvent(ev);
		} else if (delta == null
				&& (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			rst = super.onTouchEvent(ev);
		}

		return rst;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean rst = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			rst = super.onInterceptTouchEvent(ev);
		} else {
			float[] delta = handleMotionEvent(ev);
			if (mCurrentView.pagerCanScroll()) {
				rst = super.onInterceptTouchEvent(ev);
			} else if (delta != null && mCurrentView.onRightSide
					&& delta[0] < 0) {
				rst = super.onInterceptTouchEvent(ev);
			} else if (delta != null && mCurrentView.onLeftSide && delta[0] > 0) {
				rst = super.onInterceptTouchEvent(ev);
			} else if (delta == null
					&& (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
				rst = super.onInterceptTouchEvent(ev);
			}
		}
		return rst;
	}
}
