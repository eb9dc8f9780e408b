/*
 * Extends the library's LinePagerIndicator and returns its inherited lineRect field itself, not a
 * copy, so callers share the rectangle the indicator updates.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * LinePagerIndicator，另给出指示器的矩形，子类可自行绘制
 */
public class LinePagerIndicatorEx extends LinePagerIndicator {
    public LinePagerIndicatorEx(Context context) {
        super(context);
    }

    public RectF getLineRect() {
        return lineRect;
    }
}
