/*
 * Row view that inflates a label, a value text and an optional trailing image, set from the
 * rb_label and rb_next_src XML attributes. As an EditFieldView it exposes the value text through
 * getValue and setValue, and uses the view tag as a string for its key. The getters hand out the
 * inner views for further styling.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;
import ice.ui.EditFieldView;

/**
 * 标签控件 , xml定义
 * rb:rb_label=""
 * rb:rb_next_src=""
 *
 * 结构：
 * [label]                [text>]
 */
public class RbNextIndicator extends FrameLayout implements EditFieldView {
    TextView labelView;
    TextView valueView;
    ImageView nextImageView;

    public RbNextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is attached as children of this frame, and it must contain the three ids
        // looked up below.
        inflate(context, R.layout.rb_ui_next_indicator, this);
        labelView = (TextView) this.findViewById(R.id.tv_label);
        nextImageView = (ImageView) this.findViewById(R.id.iv_next);
        valueView = (TextView) this.findViewById(R.id.tv_value);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RbNextIndicator, 0, 0);
        String label = a.getString(R.styleable.RbNextIndicator_rb_label);
        Drawable sourceDrawable = a.getDrawable(R.styleable.RbNextIndicator_rb_next_src);
        a.recycle();

        // A missing or empty label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        if (sourceDrawable == null) {
            nextImageView.setVisibility(GONE);
        } else {
            nextImageView.setVisibility(VISIBLE);
            nextImageView.setImageDrawable(sourceDrawable);
        }

    }

    /**
     * 获取显示的值
     * @return String   显示的值
     */
    public String getValue() {
        // setValue with an empty value only hides the text view, so this still returns the
        // previous text.
        return valueView.getText().toString();
    }

    /**
     * 设置值
     *
     * @param value 值
     */
    @Override
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            valueView.setVisibility(GONE);
        } else {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }
    }

    @Override
    public String getKey() {
        // A null tag gives the key "null".
        return String.valueOf(getTag());
    }

    public ImageView getNextImageView() {
        return nextImageView;
    }

    public TextView getValueTextView() {
        return valueView;
    }

    public TextView getLabelTextView() {
        return labelView;
    }
}
