/*
 * Fits the largest square that lies inside the padding and draws in it a ring track, an arc for
 * the progress share starting at the top, and the percentage centred inside.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zennotor.client.R;

/**
 * 环形进度：灰色底环上从顶部顺时针画出已完成的弧，中间显示百分比
 */
public class DonutProgress extends View {

    private static final int MAX = 100;

    /** 当前进度 0-100 */
    private int mProgress = 0;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * 4 dp converted to pixels; the track and the arc share this width, so they overlap exactly.
     */
    private float mStrokeWidth;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = 4 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setColor(getResources().getColor(R.color.widgets_progress_unreached));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setColor(getResources().getColor(R.color.widgets_progress_reached));
        mTextPaint.setColor(getResources().getColor(R.color.widgets_progress_reached));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size uses scaledDensity, so it follows the user's font scale; the stroke uses
        // plain density and does not.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke is subtracted because a stroke is centred on its path; without this, the
        // ring would be cut at the view edge. For example, a 100 px square with a 4 px stroke
        // gives radius 48, and the ring spans 46 to 50 from the centre.
        float radius = size / 2f - mStrokeWidth / 2f;
        // A view too small for the stroke draws nothing instead of an inverted oval.
        if (radius <= 0) {
            return;
        }
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(mRect, mRingPaint);
        // -90 degrees is the top, and the sweep is the progress scaled to 360, drawn clockwise;
        // for example, 25 gives a 90 degree quarter arc.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mArcPaint);
        // Because ascent is negative, subtracting half of descent plus ascent moves the baseline
        // so the text's vertical middle sits on cy.
        canvas.drawText(mProgress + "%", cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
