/*
 * Image view that draws its bitmap as a circle. On each onDraw the bitmap is center-cropped to a
 * square and scaled so its width matches the view width. It is then masked through a circle as
 * wide as the result. Without a drawable, ImageView's normal drawing is used.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图像view：
 * <p>
 * 1.将图像裁剪成 size:size(正方形) 大小(默认以中间为基准)
 * <p>
 * 2.对图片进行放大(宽度撑满容器)
 */

public class CircleImageView extends ImageView {
    /**
     * Shared by toCircle and onDraw. toCircle leaves antialiasing, color and the SRC_IN mode set,
     * which is why onDraw resets it before drawing.
     */
    private Paint paint;

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
    }

    public CircleImageView(Context context) {
        super(context);
        this.paint = new Paint();
    }

    // 放大图片
    private Bitmap scaleToFit(Bitmap bitmap) {
        // Determine the scale for stretching to fit
        // the width of the image to the container
        float scale = (float) getWidth() / (float) bitmap.getWidth();

        // Scale is view width divided by bitmap width; a 200 px view and a 100 px square gives 2.0
        // and a 200 x 200 result. Height uses the same factor, so the square stays square.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 裁剪成正方形
    private Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The side is the smaller dimension. A 300 x 200 bitmap becomes 200 x 200 with cropW 50
        // and cropH 0, which keeps the middle.
        int newWidth = (width > height) ? height : width;
        int newHeight = (height > width) ? width : height;
        int cropW = (width - newWidth) / 2;
        int cropH = (height - newHeight) / 2;

        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight, null, false);
        return scaleToFit(cropBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable is cast directly, so only BitmapDrawable sources work; any other type
            // throws ClassCastException.
            Bitmap fullSizeBitmap = ((BitmapDrawable) drawable).getBitmap();
            // Cropping, scaling and masking are repeated on every draw. The 14 is ignored by
            // toCircle.
            Bitmap smallBitmap = toCircle(cropToSquare(fullSizeBitmap), 14);
            Rect rect = new Rect(0, 0, smallBitmap.getWidth(), smallBitmap.getHeight());

            paint.reset();
            // Drawn from the top-left at the scaled size; padding and scaleType are not applied.
            canvas.drawBitmap(smallBitmap, rect, rect, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 图像转化为圆形
     *
     * @param bitmap Bitmap 当前图像
     * @param pixels int    未使用
     * @return Bitmap
     */
    private Bitmap toCircle(Bitmap bitmap, int pixels) {
        // The output starts fully transparent, in ARGB_4444.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        int x = bitmap.getWidth();
        // The diameter equals the bitmap width, and because the input is square the circle exactly
        // fills it.
        canvas.drawCircle(x / 2, x / 2, x / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was painted, making the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
