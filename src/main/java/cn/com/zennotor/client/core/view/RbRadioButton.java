/*
 * A frame that inflates a checkbox-and-label layout into itself and sets the label from the
 * standard android:text attribute given in XML; toggle flips the inner checkbox.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;

/**
 * 带文字的单选项：checkBox与textView来自rb_view_radio_button布局
 */
public class RbRadioButton extends FrameLayout {

    protected CheckBox checkBox;
    protected TextView textView;

    public RbRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Only android:text is requested, so index 0 is that attribute; if the attribute is
        // absent, getText returns null and the label stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
    }

    /**
     * This runs from the constructor before the text is set, so an override must still assign
     * textView or the constructor fails.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.rb_view_radio_button, this);
        checkBox = (CheckBox) findViewById(R.id.cb_radio);
        textView = (TextView) findViewById(R.id.tv_radio);
    }

    public void toggle() {
        checkBox.toggle();
    }
}
