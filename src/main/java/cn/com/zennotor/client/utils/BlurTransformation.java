/*
 * Glide transformation that shrinks the picture by SAMPLING, blurs the small copy with three
 * horizontal-then-vertical box-blur passes, which together approximate a Gaussian blur, then draws
 * it scaled back up onto a bitmap of the source's size taken from Glide's pool where possible. The
 * requested outWidth and outHeight are not used.
 */
package cn.com.zennotor.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the picture: it is scaled down, box-blurred three times (close
 * to a Gaussian blur) and drawn back at its own size.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * The picture is blurred at 1/SAMPLING of its size.
     */
    private static final int SAMPLING = 4;
    /**
     * Half-width of the averaging window in small-bitmap pixels: 8 gives a 17-pixel window, about
     * 32 pixels of the source at SAMPLING 4.
     */
    private static final int RADIUS = 8;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The max keeps pictures under 4 pixels wide or high from scaling to zero, e.g. width 3
        // gives 3/4 = 0, raised to 1.
        int smallWidth = Math.max(1, width / SAMPLING);
        int smallHeight = Math.max(1, height / SAMPLING);

        Bitmap small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, true);
        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, smallWidth, smallHeight, RADIUS, true);
            boxBlur(pixels, smallWidth, smallHeight, RADIUS, false);
        }
        Bitmap blurred = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        // createScaledBitmap can hand back the source itself when the size is unchanged; recycling
        // it would destroy Glide's input.
        if (small != toTransform) {
            small.recycle();
        }

        // The pool may have a bitmap of this size to reuse; otherwise a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Scales back per axis, e.g. 1000 x 800 blurred at 250 x 200 draws at 4.0 by 4.0; the
        // filter flag smooths the enlarged pixels.
        canvas.scale((float) width / smallWidth, (float) height / smallHeight);
        canvas.drawBitmap(blurred, 0, 0, paint);
        blurred.recycle();
        return result;
    }

    /**
     * One pass of a moving-average blur along rows (horizontal) or columns, per ARGB channel;
     * pixels past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        int window = radius * 2 + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // The line is copied first because the loop below writes results into pixels while
                // still reading the original neighbours.
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            int a = 0, r = 0, g = 0, b = 0;
            // Sums the window around index 0; out-of-range indices clamp to the edge, so with
            // radius 8 line[0] counts 9 times plus line[1..8].
            for (int i = -radius; i <= radius; i++) {
                int c = line[Math.max(0, Math.min(length - 1, i))];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer averages never exceed 255, so each channel fits its byte; alpha is read
                // with >>> to stay unsigned.
                pixels[horizontal ? l * width + i : i * width + l] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: drops index i - radius and adds i + radius + 1, both
                // clamped like the start, ready for i + 1.
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, so changing RADIUS or SAMPLING gives new keys
        // instead of reusing old blurs.
        return getClass().getName() + RADIUS + SAMPLING;
    }
}
