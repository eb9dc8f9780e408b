/*
 * Shows progress with a text label above the thumb. The constructor adds one line of text height
 * to the top padding, and onDraw draws the label in that space after the normal bar. Touches are
 * refused, so progress changes only from code.
 */
package cn.com.zennotor.client.custorm.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import cn.com.zennotor.client.R;

/**
 * 等级进度条：只用来显示（不能拖动），滑块上方显示 setNumText 设置的文字
 */
public class UiSeeKBar extends SeekBar {

    private String mNumText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public UiSeeKBar(Context context) {
        this(context, null);
    }

    public UiSeeKBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public UiSeeKBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setColor(getResources().getColor(R.color.widgets_progress_reached));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp, so the label follows the user's font size setting.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // 上方留出一行文字的高度
        int textHeight = (int) Math.ceil(mTextPaint.descent() - mTextPaint.ascent());
        setPadding(getPaddingLeft(), getPaddingTop() + textHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setNumText(String numText) {
        mNumText = numText;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing is consumed, so the bar never starts a drag.
        return false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNumText == null || mNumText.length() == 0) {
            return;
        }
        float x;
        Drawable thumb = getThumb();
        if (thumb != null && !thumb.getBounds().isEmpty()) {
            // The thumb bounds are measured within the track, so the left padding and minus the
            // thumb offset are added to get a position in the view.
            x = getPaddingLeft() - getThumbOffset() + thumb.getBounds().exactCenterX();
        } else {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Without a thumb, x is proportional to progress: 280 px of track, left padding 10 and
            // 25/100 give 10 + 70 = 80.
            x = getPaddingLeft() + (getMax() > 0 ? available * getProgress() / (float) getMax() : 0);
        }
        mTextPaint.getTextBounds(mNumText, 0, mNumText.length(), mTextBounds);
        // 文字不超出左右边界
        float half = mTextBounds.width() / 2f;
        // With text 40 px wide, x is kept between 20 and width − 20.
        x = Math.max(half, Math.min(getWidth() - half, x));
        // The baseline sits one descent above the top padding, so the text fills the band the
        // constructor reserved.
        canvas.drawText(mNumText, x, getPaddingTop() - mTextPaint.descent(), mTextPaint);
    }
}
