// Stand-in for MagicIndicator 1.x (JitPack only): a line under the selected title, as wide as the
// title (MODE_MATCH_EDGE) or of a set width (MODE_EXACTLY), at the bottom.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF lineRect = new RectF();
    private List<RectF> positions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // Only the first colour is used here; the library's indicator takes one colour per page
        // from the list and blends between them as the pager scrolls.
        paint.setColor(colors[0]);
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void onPositionDataProvide(List<RectF> positions) {
        this.positions = positions;
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= positions.size()) {
            return;
        }
        RectF title = positions.get(position);
        float left = title.left;
        float right = title.right;
        if (mode == MODE_EXACTLY) {
            left = title.centerX() - lineWidth / 2;
            right = title.centerX() + lineWidth / 2;
        }
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The round radius is ignored in this stub, unlike the library, which draws a rounded
        // rectangle with it.
        canvas.drawRect(lineRect, paint);
    }
}
