/*
 * Overrides only drawing: onDraw paints one rounded rectangle from the parent's line rectangle,
 * radius and paint, so all positioning stays in LinePagerIndicatorEx.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.graphics.Canvas;

/**
 * LinePagerIndicatorEx改版，指示器绘制为圆角长条
 */
public class HXLinePagerIndicator extends LinePagerIndicatorEx {
    public HXLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
    }
}
