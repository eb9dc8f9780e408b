/*
 * Shows dialog_select_pic as a full-width sheet at the bottom of the window and hands all four
 * item clicks to one caller listener. Only the third item is kept in a field, so its visibility
 * can be changed later.
 */
package cn.com.zennotor.client.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.zennotor.client.R;

/**
 * 底部选图菜单：拍照(tv_1)、从相册选择(tv_2)、从本地选取文件(tv_3)、取消(cancel)，
 * 点击交给调用方的 OnClickListener 处理（由它关闭对话框）
 */
public class SelectPicDialog extends Dialog {
    private TextView tv_3;

    /**
     * All four items share one listener, so the caller tells them apart by view id.
     */
    public SelectPicDialog(@NonNull Context context, @StyleRes int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_pic, null);
        view.findViewById(R.id.tv_1).setOnClickListener(listener);
        view.findViewById(R.id.tv_2).setOnClickListener(listener);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_3.setOnClickListener(listener);
        view.findViewById(R.id.cancel).setOnClickListener(listener);
        setContentView(view);
        Window window = getWindow();
        // getWindow can be null, and then the dialog keeps its default placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, with height fitted to the menu items.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * “从本地选取”按钮的可见性（View.VISIBLE / View.GONE），默认可见
     */
    public void setChooseFileVisible(int visibility) {
        // The value is passed straight to setVisibility; View.INVISIBLE would keep the item's
        // space.
        tv_3.setVisibility(visibility);
    }
}
