/*
 * Reserves a gap after each list item in getItemOffsets and paints a filled rectangle into that
 * gap in onDraw. Both methods branch on the same orientation value, so the painted line always
 * lands in the space that was reserved. Each line is placed from the child's edge plus its margin
 * and its current translation, so lines follow items while they animate.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 HORIZONTAL 时在每项下方画一条横线（竖向列表），
 * 为 VERTICAL 时在每项右侧画一条竖线；dividerHeight 为线的粗细（px），dividerColor 为颜色
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerHeight;
    private int mOrientation;

    /**
     * Any orientation other than LinearLayoutManager.HORIZONTAL takes the right-hand-line branch
     * in both methods. The paint is built once here and reused for every rectangle.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Every item gets the gap, including the last one; with dividerHeight 2 each item has
            // 2 px of empty space below it.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // ItemDecoration.onDraw paints before the item views, so the lines sit beneath the items
        // and only show in the reserved gap.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    /**
     * 每项下方一条横线
     */
    private void drawHorizontalLines(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For a child whose bottom is at 120 with no margin or translation and a thickness of
            // 2, this draws from y 120 to 122 across the parent's width inside its padding.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    /**
     * 每项右侧一条竖线
     */
    private void drawVerticalLines(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same placement turned sideways: the line starts at the child's right edge plus
            // its right margin and its rounded horizontal translation.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            canvas.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
        }
    }
}
