/*
 * A focusable PopupWindow with a transparent background that dims the host Activity's window while
 * it is open. The Builder collects the content view, size, animation style, outside-touch flag and
 * dim level, and create passes them to the private constructor. The dimming happens as soon as
 * create runs, not when the window is shown, and the dismiss listener sets the alpha back to 1.
 */
package cn.com.zennotor.client.custorm.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：Builder 设置内容、宽高、动画、外部点击关闭与背景变暗，关闭时背景恢复
 */
public class MyPop extends PopupWindow {

    private MyPop(final Context context, View view, int width, int height, int animationStyle,
                  boolean outsideTouchable, final float backgroundLevel) {
        // true makes the window focusable, so it takes key events such as Back.
        super(view, width, height, true);
        setAnimationStyle(animationStyle);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dim(context, backgroundLevel);
        // PopupWindow keeps only one dismiss listener, so a later setOnDismissListener call would
        // leave the host window dimmed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(context, 1f);
            }
        });
    }

    /** 背景透明度，1 为不变暗 */
    static void dim(Context context, float level) {
        // Other contexts have no window to change, so for them the call does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Window alpha goes from 0 (fully transparent) to 1 (unchanged).
            params.alpha = level;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        private int animationStyle;
        private boolean outsideTouchable;
        /**
         * 1 means no dimming; width, height and animation style stay 0 unless they are set.
         */
        private float backgroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public MyPop create() {
            return new MyPop(context, view, width, height, animationStyle, outsideTouchable, backgroundLevel);
        }
    }
}
