/*
 * A pager that claims horizontal drags from its parent and gives vertical drags, or drags past the
 * first or last page, back to it. On down it resets the summed distances and notes the current
 * item and the adapter count. On move or cancel it adds up absolute x and y movement. Once one of
 * them passes the paging touch slop and exceeds the other, it decides whether the pager or the
 * parent owns the gesture.
 */
package cn.brisarex.utils.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ViewPagerExt extends BaseViewPager {

	public ViewPagerExt(Context context) {
		super(context);

		mGestureDetector = new GestureDetector(context, new XYScrollDetector());
		TouchSlop = ViewConfigurationCompat
				.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
		setFadingEdgeLength(0);
	}

	public ViewPagerExt(Context context, AttributeSet attrs) {
		super(context, attrs);

		mGestureDetector = new GestureDetector(context, new XYScrollDetector());
		TouchSlop = ViewConfigurationCompat
				.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
		setFadingEdgeLength(0);
	}

	private int TouchSlop;
	private float xDistance, yDistance, xLast, yLast;

	private int curItem = 0, count = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean rsl = false;
		// This runs on every event, so the parent is blocked again each time until a branch below
		// releases it.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			yDistance = xDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			curItem = getCurrentItem();
			// getAdapter() must be non-null by the first down, or this throws.
			count = getAdapter().getCount();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			final float curX = ev.getX();
			final float curY = ev.getY();
			final boolean movedRight = curX - xLast > 0;
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			if (TouchSlop < yDistance && xDistance < yDistance) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return rsl;
			} else if (TouchSlop < xDistance && xDistance > yDistance) {
				// movedRight: the finger moved right, toward the previous page. For example, dragging
				// right on item 0 gives the gesture back to the parent.
				if (movedRight && curItem - 1 >= 0 || !movedRight && curItem + 1 < count) {
					// A horizontal drag toward an existing page is handed to onTouchEvent, and
					// that result becomes the intercept decision.
					return super.onTouchEvent(ev);
				} else {
					getParent().requestDisallowInterceptTouchEvent(false);
					return rsl;
				}
			}
		}
		// Down events, and moves still within the slop, fall through to the base intercept logic.
		rsl = super.onInterceptTouchEvent(ev);
		return rsl;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	GestureDetector mGestureDetector;

	class XYScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Treats a scroll as handled only when horizontal distance exceeds vertical; a tie
			// counts as vertical.
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				return false;
			}
			return true;
		}
	}
}
