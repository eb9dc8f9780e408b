/*
 * Draws a horizontal bar in three pieces along one centre line: a reached segment proportional to
 * progress, the percentage text, then an unreached segment that fills the rest. The text takes its
 * own width plus a gap on each side. setProgress clamps and redraws, and onMeasure asks for the
 * height of the taller of bar and text.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zennotor.client.R;

/**
 * 带百分比数字的横向进度条（H5 页面加载进度）：已完成部分、数字、未完成部分依次排开
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int mProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBarHeight;
    private float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // A bar 2 dp high and a 3 dp gap on each side of the text, converted to pixels once here.
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedPaint.setColor(getResources().getColor(R.color.widgets_progress_reached));
        mUnreachedPaint.setColor(getResources().getColor(R.color.widgets_progress_unreached));
        mTextPaint.setColor(getResources().getColor(R.color.widgets_progress_reached));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * @param progress 0-100，超出范围的取边界值
     */
    public void setProgress(int progress) {
        // For example, 120 becomes 100 and -5 becomes 0, so onDraw never draws the reached bar
        // past the usable length.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(mBarHeight, mTextPaint.descent() - mTextPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        // getDefaultSize returns the spec size for AT_MOST, so wrap_content also takes the full
        // available width.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The usable length excludes the text and both gaps, so at 100% the text ends at the right
        // edge. For example, a 300 px content width, 30 px text and two 6 px gaps leave 258, and
        // 50% ends the reached bar at left + 129.
        float usable = right - left - textWidth - 2 * mTextOffset;
        float reachedEnd = left + Math.max(0, usable) * mProgress / MAX;
        // At 0% the reached rectangle would be empty, so it is skipped.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100% the unreached segment would start exactly at right, so it is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
