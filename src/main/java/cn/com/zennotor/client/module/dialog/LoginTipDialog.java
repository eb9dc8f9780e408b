/*
 * Inflates dialog_login_tip as the dialog's content and keeps its two text views, so the setters
 * can change the tip texts before or while the dialog shows.
 */
package cn.com.zennotor.client.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;

/**
 * 登录相关页面的提示框：一行中文提示、一行英文提示，由调用方定时关闭
 */
public class LoginTipDialog extends Dialog {
    private TextView tv_tip_chinese;
    private TextView tv_tip_english;

    public LoginTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Inflating with no parent ignores the layout_ attributes on the layout's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip, null);
        tv_tip_chinese = (TextView) view.findViewById(R.id.tv_tip_chinese);
        tv_tip_english = (TextView) view.findViewById(R.id.tv_tip_english);
        // The fields are looked up in this same view before it becomes the content, so the setters
        // write into the shown layout.
        setContentView(view);
    }

    public void setTipChinese(String tip) {
        tv_tip_chinese.setText(tip);
    }

    public void setTipEnglish(String tip) {
        tv_tip_english.setText(tip);
    }
}
