/*
 * Draws a translucent filled circle with two texts laid out as "big / small" and, on request, a
 * ring that expands and fades around it. Attributes give the radius and colors, and the text sizes
 * and the ripple's outer radius are derived from the radius. startRipple runs a 700 ms
 * ValueAnimator from 0 to 1. Its update listener stores each value in rippleProgress and redraws,
 * and its lifecycle listener sets rippling for the run and resets progress at the end. The texts
 * and the rippling flag are kept across saved instance state, and a view attached while rippling
 * is true starts the ripple again.
 */
package cn.com.zennotor.client.news.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.com.zennotor.client.R;

public class CircleRippleIndicator extends View {
    private int bigTextColor;
    private int accentColor;
    private int subtextColor;
    private int circleRadius;
    private int maxRadius;
    private int fillColor;
    private int separatorColor;
    private int rippleColor;
    private CharSequence bigText;
    private CharSequence smallText;
    private int bigTextSize;
    private int smallTextSize;
    private Paint fillPaint;
    private Paint ripplePaint;
    /**
     * The animator's current value, from 0 to 1; it is package-visible so the update listener can
     * write it.
     */
    float rippleProgress;
    private ValueAnimator rippleAnimator;
    /**
     * Set at animation start and cleared at end. While it is true, the text setters skip their own
     * redraw because every frame already invalidates.
     */
    boolean rippling = false;

    public CircleRippleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleRippleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleRippleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        this.fillPaint = new Paint();
        this.ripplePaint = new Paint();
        // The ripple reaches 16 px beyond the circle. With the default 28 px radius, maxRadius is
        // 44, the big text is 28 px and the small text is 22 px.
        this.maxRadius = circleRadius + 16;
        this.bigTextSize = circleRadius;
        this.smallTextSize = circleRadius - 6;
        // Both texts start as "1", so onDraw has something to draw before any setter runs.
        bigText = "1";
        smallText = "1";

        initAnimator();
    }

    private void initAnimator() {
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(700);
        // Each start gives one run; more ripples need more startRipple calls.
        rippleAnimator.setRepeatCount(0);
        rippleAnimator.setInterpolator(new DecelerateInterpolator());
        rippleAnimator.addUpdateListener(new RippleUpdateListener(this));
        rippleAnimator.addListener(new RippleAnimatorListener(this));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleRippleIndicator);

        // Falls back to 28 px when the attribute is absent.
        circleRadius = array.getDimensionPixelOffset(R.styleable.CircleRippleIndicator_cri_circle_radius, 28);

        fillColor = array.getColor(R.styleable.CircleRippleIndicator_cri_fill_color, Color.BLACK);
        separatorColor = array.getColor(R.styleable.CircleRippleIndicator_cri_separator_color, Color.WHITE);

        rippleColor = array.getColor(R.styleable.CircleRippleIndicator_cri_ripple_color,
                Color.parseColor("#3399cc"));

        bigTextColor = array.getColor(R.styleable.CircleRippleIndicator_cri_big_text_color,
                Color.RED);
        accentColor = array.getColor(R.styleable.CircleRippleIndicator_cri_accent_color, Color.WHITE);
        subtextColor = array.getColor(R.styleable.CircleRippleIndicator_cri_subtext_color, Color.WHITE);

        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each axis is sized from maxRadius under its own spec, and the smaller result is used for
        // both so the view stays square. For example, with maxRadius 44, AT_MOST 100 wide and
        // EXACTLY 30 high, the view is 30 by 30.
        int measuredSize = Math.min(measureSize(maxRadius, widthMeasureSpec),
                measureSize(maxRadius, heightMeasureSpec));
        setMeasuredDimension(measuredSize, measuredSize);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putCharSequence("bigText", this.bigText);
        state.putCharSequence("smallText", this.smallText);
        state.putBoolean("isRippling", this.rippling);
        // The parent's state is nested under superState so restore can unwrap it.
        state.putParcelable("superState", super.onSaveInstanceState());

        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;

            setmBigText(savedState.getCharSequence("bigText"));
            setmSmallText(savedState.getCharSequence("smallText"));
            this.rippling = savedState.getBoolean("isRippling");

            // View rejects a state object it did not produce, so the nested parent state is passed
            // on instead of the Bundle.
            state = savedState.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When state was saved mid-ripple, the ripple starts over from 0.
        if (this.rippling) {
            startRipple();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // fillPaint serves the circle and all three texts and is reset between uses. An alpha of
        // 175 out of 255 makes the fill partly see-through.
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(fillColor);
        fillPaint.setAlpha(175);
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);

        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(bigTextColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(bigTextSize);
        fillPaint.setTextAlign(Paint.Align.CENTER);

        // The big text is centered half a small-text size left of center, and the small text the
        // same distance right. With center 50 and small size 22 they sit at 39 and 61, and the
        // separator at 50.
        int xPos = centerX - smallTextSize / 2;

        // Subtracting half of descent plus ascent (ascent is negative) puts the text's vertical
        // middle on centerY.
        canvas.drawText(bigText.toString(), xPos, centerY - (fillPaint.descent() + fillPaint.ascent()) / 2.0F, fillPaint);

        fillPaint.setColor(separatorColor);
        canvas.drawText(" / ", centerX, centerY - (fillPaint.descent() + fillPaint.ascent()) / 2.0F, fillPaint);
        // This is measured while the paint still has the big text size, so the small text shares
        // the big text's baseline.
        float subtextTop = (fillPaint.descent() + fillPaint.ascent()) / 2.0F;

        fillPaint.setTextSize(smallTextSize);
        canvas.drawText(smallText.toString(), xPos + smallTextSize / 2 + smallTextSize / 2, centerY - subtextTop,
                fillPaint);

        // No ring is drawn before the first frame or after the end listener sets progress back to
        // 0.
        if ((this.rippleProgress > 0) && (rippling)) {
            ripplePaint.setStyle(Paint.Style.STROKE);
            ripplePaint.setAntiAlias(true);
            ripplePaint.setColor(rippleColor);
            // The stroke grows from 0 to the radius gap while the radius moves halfway out, so the
            // outer edge reaches maxRadius at progress 1, and alpha falls from 255 to 35. With
            // radius 28, max 44 and progress 0.5, the width is 8, the radius 32, the outer edge 36
            // and the alpha 145.
            ripplePaint.setStrokeWidth((maxRadius - this.circleRadius) * this.rippleProgress);
            ripplePaint.setAlpha((int) (255 - 220 * this.rippleProgress));

            canvas.drawCircle(centerX, centerY, this.circleRadius + (maxRadius - this.circleRadius) * this.rippleProgress / 2, ripplePaint);
        }
    }

    public void startRipple(){
        // A run in progress is ended first, which fires the end listener and clears the flag and
        // progress; start then sets rippling again from 0.
        if(rippleAnimator.isRunning()){
            rippleAnimator.end();
            rippleAnimator.cancel();
        }
        rippleAnimator.start();
    }

    private static int measureSize(int size, int measureSpec) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED keeps the wanted size, AT_MOST caps it at the spec size, and EXACTLY always
        // takes the spec size.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
        }
        return result;
    }

    public CharSequence getmBigText() {
        return bigText;
    }

    public void setmBigText(CharSequence bigText) {
        this.bigText = bigText;
        // postInvalidate lets these setters be called off the UI thread.
        if (!rippling) {
            postInvalidate();
        }
    }

    public CharSequence getmSmallText() {
        return smallText;
    }

    public void setmSmallText(CharSequence smallText) {
        this.smallText = smallText;
        if (!rippling) {
            postInvalidate();
        }
    }

    static class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final CircleRippleIndicator indicator;

        RippleUpdateListener(CircleRippleIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is a Float shaped by the decelerate interpolator, so the ring grows
            // fastest in the early frames.
            indicator.rippleProgress = (float) animation.getAnimatedValue();
            indicator.invalidate();
        }
    }

    /**
     * 波纹期间rippling为true
     */
    static class RippleAnimatorListener extends AnimatorListenerAdapter {
        final CircleRippleIndicator indicator;

        RippleAnimatorListener(CircleRippleIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            indicator.rippling = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            indicator.rippling = false;
            // Progress is cleared along with the flag, so a later start cannot draw a stale ring
            // before its first update.
            indicator.rippleProgress = 0;
            indicator.postInvalidate();
        }
    }
}
