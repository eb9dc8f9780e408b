package cn.com.zennotor.client.module.news.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup of the size given on creation, shown under the view it is set on; a touch outside closes
 * it.
 */
public class FitPopupWindow extends PopupWindow {
    private View anchorView;

    public FitPopupWindow(Activity activity, int width, int height) {
        super(activity);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setView(View contentView, View anchorView) {
        setContentView(contentView);
        this.anchorView = anchorView;
    }

    public void show() {
        showAsDropDown(anchorView);
    }
}
