/*
 * Draws the view's bitmap through a rounded-rectangle mask that uses either one radius for every
 * corner or eight per-corner radii read from XML attributes. The constructor reads those
 * attributes and then sets a default image. onDraw builds the mask in an offscreen layer and
 * paints the bitmap into it with SRC_IN. clipX and clipY animate the insets dx and dy, and each
 * animation frame calls postInvalidate so onDraw redraws with a smaller mask. A drawable that is
 * not a BitmapDrawable skips all of this and is drawn as a plain ImageView.
 */
package cn.com.zennotor.client.custorm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.com.zennotor.client.R;

public class CustomImageView extends ImageView {

    private final String TAG = this.getClass().getSimpleName();

    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    /**
     * Both insets start at 0, so the mask fills the whole view until clipX or clipY changes them.
     * onDraw insets the mask by each value on both sides.
     */
    private int dx, dy;//x,y方向上裁剪的距离
    private Drawable drawable;
    /**
     * Sizes in pixels that onMeasure uses whenever a dimension is measured AT_MOST; they are not
     * scaled by screen density.
     */
    private static final int DEFAULT_WIDTH = 500;
    private static final int DEFAULT_HEIGHT = 300;

    private float leftTopX;
    private float leftTopY;
    private float rightTopX;
    private float rightTopY;
    private float rightBottomX;
    private float rightBottomY;
    private float leftBottomX;
    private float leftBottomY;
    /**
     * Any value above 0 takes precedence over the eight per-corner radii in onDraw. The default of
     * 0 selects the per-corner path.
     */
    private float roundPx;


    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        // This is read before setImageResource runs, so it holds whatever image the superclass
        // constructor set from XML. onDraw calls getDrawable() again and does not rely on this
        // value.
        drawable = getDrawable();
        setWillNotDraw(false);

        obtainStyledAttributes(attrs);
        // This runs after the superclass constructor has applied any XML image, so this resource
        // replaces it. Callers must set their own image after construction.
        setImageResource(R.drawable.iv_login_touxiang);

    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CustomImageView);

        // The defaults are 10 for x radii and 15 for y radii.
        leftTopX = a.getFloat(R.styleable.CustomImageView_leftTopX, 10);
        leftTopY = a.getFloat(R.styleable.CustomImageView_leftTopY, 15);
        rightTopX = a.getFloat(R.styleable.CustomImageView_rightTopX, 10);
        rightTopY = a.getFloat(R.styleable.CustomImageView_rightTopY, 15);
        rightBottomX = a.getFloat(R.styleable.CustomImageView_rightBottomX, 10);
        rightBottomY = a.getFloat(R.styleable.CustomImageView_rightBottomY, 15);
        leftBottomX = a.getFloat(R.styleable.CustomImageView_leftBottomX, 10);
        leftBottomY = a.getFloat(R.styleable.CustomImageView_leftBottomY, 15);
        roundPx = a.getFloat(R.styleable.CustomImageView_roundPx, 0);

        // Returns the TypedArray to the system pool, so every attribute must be read before this
        // call.
        a.recycle();
    }

    /**
     * A side measured AT_MOST, as with wrap_content, gets the fixed default size instead of the
     * parent's limit. For example, width EXACTLY 720 with height AT_MOST 1000 measures 720 by 300.
     * A spec that is UNSPECIFIED on both sides falls to the last branch and uses each spec's size
     * as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) { //宽和高都不指定
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthMode == MeasureSpec.AT_MOST) { //宽AT_MOST
            setMeasuredDimension(DEFAULT_WIDTH, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) { //高AT_MOST
            Log.d(TAG, "onMeasure: " + widthSize);
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT);
        } else {  //宽和高都指定了
            setMeasuredDimension(widthSize, heightSize);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
        } else {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The mask bounds shrink from both sides by dx and dy. With a width of 500 and dx of
            // 100, the mask spans x 100 to 400.
            RectF rectF = new RectF(dx, dy, getWidth() - dx, getHeight() - dy);
            canvas.drawARGB(0, 0, 0, 0);
            // The mask and bitmap are drawn into a separate layer, so SRC_IN combines the bitmap
            // only with the mask and not with whatever is already drawn underneath.
            int layId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The source is the whole bitmap and the destination is the whole view, so the image
            // is stretched to the view bounds whatever the scale type. dx and dy do not move the
            // image; only the mask shrinks.
            Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect rectDst = new Rect(0, 0, getWidth(), getHeight());
            if (roundPx > 0) {
                canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
            } else {
                // Pairs of x and y radii in the order Path.addRoundRect expects: top-left,
                // top-right, bottom-right, bottom-left.
                float[] rectRadio = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
                // The path field is reused across frames, so it is cleared before the new
                // rectangle is added.
                mPath.reset();
                mPath.addRoundRect(rectF, rectRadio, Path.Direction.CCW);
                canvas.drawPath(mPath, mPaint);
            }
            // SRC_IN keeps bitmap pixels only where the mask was drawn, which produces the
            // rounded, clipped image.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);
            // mPaint draws the mask again on the next frame, so the transfer mode is cleared here.
            // If it stayed set, the next mask would itself be drawn with SRC_IN into the empty
            // layer.
            mPaint.setXfermode(null);
            // Pops the layer and composites the masked result onto the view's canvas.
            canvas.restoreToCount(layId);
        }
    }

    /**
     * 在X方向上裁剪(即宽度)，方向从View的两边到View的中间
     *
     * @param startValue   开始值
     * @param endValue     结束值
     * @param durationTime 动画执行的时间
     */
    public void clipX(int startValue, int endValue, long durationTime) {
        // Start and end values are pixels per side. Each call creates a new animator that is not
        // stored, so it cannot be cancelled from here. For example, clipX(0, 250, 1000) on a
        // 500-wide view narrows the mask to nothing over one second.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(durationTime);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dx = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 在Y方向上裁剪(即高度)，方向从View的两边到View的中间
     *
     * @param startValue   开始值
     * @param endValue     结束值
     * @param durationTime 动画执行的时间
     */
    public void clipY(int startValue, int endValue, long durationTime) {
        // Works the same way as clipX but drives dy, so the mask closes from the top and bottom.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(durationTime);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dy = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole pixel; for
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a new ARGB_8888 bitmap the size of the input and draws the same corner mask over its
     * full bounds, without the dx and dy insets. It then draws the input over the mask with
     * SRC_IN.
     */
    private Bitmap getRoundBitmap(@NonNull Bitmap bitmap) {
        //创建一张空白图片
        Bitmap outPutBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //在该图片上创建一个画布
        Canvas canvas = new Canvas(outPutBitmap);
        //获取与输入图片大小相同，填充色是透明的矩形框
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        mPaint.setAntiAlias(true);
        //先将矩形设为透明
        canvas.drawARGB(0, 0, 0, 0);
        //在矩形内画一个圆角矩形，并填充颜色
        mPaint.setColor(0xff424242);
        Path path = new Path();
        if (roundPx > 0) {
            canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
            Log.d(TAG, "getRoundBitmap: ");
        } else {
            float[] rectRadio = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
            path.addRoundRect(rectF, rectRadio, Path.Direction.CCW);
            canvas.drawPath(path, mPaint);
        }
        //设置两者相交区域
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //把图片画在该相交区域
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        // The input bitmap is left unchanged; the caller receives the masked copy.
        return outPutBitmap;
    }

}
