/*
 * Horizontal line progress bar. The done part is drawn in a color blended from its base color
 * toward the completed color, and the rest in the unprogressed color. setProgress stores the
 * value, recomputes the color and redraws. When progress reaches 100 while animation is still
 * allowed, it runs a single background fade and vertical collapse. That permission starts true and
 * is cleared after one run or by any setVisibility(VISIBLE). Progress survives instance-state save
 * and restore.
 */
package cn.com.zennotor.client.core.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.client.core.util.DensityUtils;

/**
 * 进度条：
 * 1.进度完成条件：进度progress达到100
 * <p>
 * 2.进度达到100时，若允许动画则执行背景渐变与纵向收缩动画 {@link #animateOnComplete}
 * <p>
 * 3.调用setVisibility(VISIBLE)后禁用完成动画
 * </p>
 */

public class RbLineProgressBar extends View {
    /**
     * Set true by init. Cleared after one completion animation or by setVisibility(VISIBLE), and
     * nothing here sets it true again.
     */
    private boolean animateOnComplete = true;
    private int progress;
    private int unprogressedColor;
    private int progressedColor;
    private int baseProgressedColor;
    private int completedColor;
    /**
     * Used for the completed flag and the color ratio; onDraw divides by 100 directly.
     */
    private int max = 100;
    private long animationDuration = 200;
    /**
     * Stroke width, and the height used when the parent leaves it open; defaults to 1.6 dp.
     */
    private float lineHeight;
    private Paint paint;
    private boolean completed;


    public RbLineProgressBar(Context context) {
        super(context);
        completed = progress >= max;
        init(context, null);
    }

    public RbLineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        completed = progress >= max;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RbLineProgressBar, 0, 0);
        progressedColor = a.getColor(R.styleable.RbLineProgressBar_progressed_color, Color.parseColor("#28FF28"));
        // Kept separately so every blend starts from the XML color rather than the last blended
        // one.
        baseProgressedColor = progressedColor;
        unprogressedColor = a.getColor(R.styleable.RbLineProgressBar_unprogressed_color, Color.parseColor("#00000000"));
        completedColor = a.getColor(R.styleable.RbLineProgressBar_completed_color, Color.parseColor("#28FF28"));
        lineHeight = a.getDimensionPixelSize(R.styleable.RbLineProgressBar_line_height, DensityUtils.dpToPx(context, 1.6f));
        a.recycle(); // 回收TypedArray

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE); // 线条样式
        paint.setAntiAlias(true); // 抗锯齿

        animateOnComplete = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int desiredHeight;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                desiredHeight = height;
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the smaller of the available height and lineHeight.
                desiredHeight = (int) Math.min(height, lineHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                desiredHeight = (int) lineHeight;
                break;
        }
        // Width is always the spec size, which can be 0 under UNSPECIFIED.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerVertical = getHeight() / 2;
        // Progress 40 on a 300 px view puts the split at 120 px.
        int progressedPos = (int) (getWidth() * progress / 100f);
        paint.setStrokeWidth(lineHeight);

        paint.setColor(progressedColor);
        canvas.drawLine(0, centerVertical, progressedPos, centerVertical, paint);
        paint.setColor(unprogressedColor);
        canvas.drawLine(progressedPos, centerVertical, getWidth(), centerVertical, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putInt("progress", progress);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("superState");
            // Restoring through setProgress also recomputes the color and can trigger the
            // completion animation if the value is 100.
            setProgress(bundle.getInt("progress"));
            // Unwrapped so View receives the state it saved itself.
            state = superState;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * 重写view的visibility，设置为VISIBLE时禁用完成动画
     *
     * @param visibility visibility
     * view:VISIBLE,INVISIBLE,GONE，
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Other visibilities leave the flag as it is.
            animateOnComplete = false;
        }
    }

    public void setProgress(int progress) {
        // When the new value is exactly 100, complete holds the previous progress; otherwise it is
        // -1. Values above 100 never animate.
        float complete = progress == 100 ? this.progress : -1;

        if (complete != -1f && animateOnComplete) {
            // 剩余进度每25%对应一个动画时长单位
            int animDuration = (int) ((100f - complete) / 25f) * (int) animationDuration;
            animateCompletion(animDuration);
        }

        //更新完成状态
        this.progress = progress;
        // Ratio is progress over max, so 50 lands halfway between the two colors in HSV.
        this.progressedColor = blendColor(baseProgressedColor, completedColor, progress / (float) this.max);

        updateCompleted();
        invalidate();
    }

    private void animateCompletion(int duration) {
        AnimatorSet animationSet = new AnimatorSet();


        // The background fades from the completed color to white while the height scales to 0.
        ObjectAnimator backgroundColor = ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), this.completedColor, Color.parseColor("#ffffff"));
        backgroundColor.setDuration(duration);
        backgroundColor.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);
        scaleY.setDuration(duration);
        scaleY.setInterpolator(new AccelerateInterpolator());
        animationSet.play(backgroundColor).with(scaleY);

        if (!animationSet.isStarted()) {
            animationSet.start();
        }
        // Cleared so later calls with 100 do not animate again.
        animateOnComplete = false;
    }


    private void updateCompleted() {
        completed = progress >= max;
    }

    /**
     * 在HSV空间中按比例混合两种颜色
     */
    private int blendColor(int from, int to, float ratio) {
        float[] hsvColorFrom = new float[3];
        float[] hsvColorTo = new float[3];
        Color.colorToHSV(from, hsvColorFrom);
        Color.colorToHSV(to, hsvColorTo);

        float[] hsvNewColor = new float[3];
        // Hue is interpolated straight, not around the color wheel: 350 to 10 at 0.5 gives 180.
        // HSVToColor returns an opaque color, so alpha is dropped.
        hsvNewColor[0] = hsvColorFrom[0] + (hsvColorTo[0] - hsvColorFrom[0]) * ratio;
        hsvNewColor[1] = hsvColorFrom[1] + (hsvColorTo[1] - hsvColorFrom[1]) * ratio;
        hsvNewColor[2] = (hsvColorTo[2] - hsvColorFrom[2]) * ratio + hsvColorFrom[2];
        return Color.HSVToColor(hsvNewColor);
    }
}
