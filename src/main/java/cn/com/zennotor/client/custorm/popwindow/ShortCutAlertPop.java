/*
 * Builds the same kind of popup as MyPop, but its content comes from a layout resource. create
 * inflates the layout, gives the inflated root and its id to the ViewInterface so the caller can
 * find and wire child views, and then builds the focusable, transparent window. Dimming uses
 * MyPop.dim: it is applied when create runs and undone when the window is dismissed.
 */
package cn.com.zennotor.client.custorm.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 添加桌面快捷方式的提示弹窗：Builder 按布局 id 生成内容，交给 ViewInterface 设置子控件；
 * 背景按设置变暗，关闭时恢复
 */
public class ShortCutAlertPop extends PopupWindow {

    /**
     * Called once per create, before the window exists, so it can set up child views but cannot
     * reach the popup itself.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private ShortCutAlertPop(final Context context, View view, int width, int height, int animationStyle,
                             boolean outsideTouchable, float backgroundLevel) {
        // true makes the window focusable, so it takes key events such as Back.
        super(view, width, height, true);
        setAnimationStyle(animationStyle);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MyPop.dim(context, backgroundLevel);
        // PopupWindow keeps only one dismiss listener, so replacing this one would leave the host
        // window dimmed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MyPop.dim(context, 1f);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle;
        private ViewInterface listener;
        private boolean outsideTouchable;
        private float backgroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * create inflates this id, so it must be set before create is called.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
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

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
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

        public ShortCutAlertPop create() {
            // Inflated with no parent, so the root's layout size from XML is not applied; the size
            // comes only from setWidthAndHeight.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            if (listener != null) {
                listener.getChildView(view, layoutResId);
            }
            return new ShortCutAlertPop(context, view, width, height, animationStyle, outsideTouchable, backgroundLevel);
        }
    }
}
