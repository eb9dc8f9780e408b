/*
 * One matrix holds both the fit-center placement and the user's zoom and pan. fitCenter rebuilds
 * the matrix and resets scale to 1 whenever the size or the drawable changes. Pinches and
 * one-finger moves post changes onto the matrix. After each change, fix pulls the image back into
 * place and updates the edge flags before the matrix is shown.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that zooms with two fingers (1x to 3x) and pans with one when zoomed. onLeftSide and
 * onRightSide tell whether the zoomed image touches that edge, so a pager may move on.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 3f;

	/**
	 * The edge flags start true and change only in fix, and only while a drawable is set.
	 */
	public boolean onLeftSide = true;
	public boolean onRightSide = true;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * This tracks zoom relative to the fitted size, because the matrix's own scale also includes
	 * the fit scale.
	 */
	private float scale = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps so the total stays between 1 and 3. At scale 2.5, a factor of 1.5 becomes
				// min(1.5, 1.2) = 1.2, giving scale 3. At scale 1.2, a factor of 0.5 becomes about
				// 0.833, giving scale 1.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fix();
				return true;
			}
		});
	}

	/** The pager may move when the image is not zoomed. */
	public boolean pagerCanScroll() {
		return scale <= 1f;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitCenter();
	}

	private void fitCenter() {
		Drawable d = getDrawable();
		scale = 1f;
		matrix.reset();
		// With no drawable or no laid-out width, the matrix stays the identity.
		if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
			matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		fix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The last position is updated on every move, even during a pinch, so a pan that follows a
		// pinch does not jump.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && scale > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fix();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		return true;
	}

	/** Keeps the image over the view (centred when smaller) and updates the edge flags. */
	private void fix() {
		Drawable d = getDrawable();
		if (d != null) {
			RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(r);
			float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
					: Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
			float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
					: Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
			matrix.postTranslate(dx, dy);
			// The 1 px tolerance counts an edge within a pixel of the view's border as touching
			// it.
			onLeftSide = r.left + dx >= -1;
			onRightSide = r.right + dx <= getWidth() + 1;
		}
		setImageMatrix(matrix);
	}
}
