/*
 * A TextView subclass whose three constructors each pass their arguments straight to the matching
 * TextView constructor and add nothing of their own.
 */
package cn.com.zennotor.client.custorm.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UiTextView extends TextView{
    public UiTextView(Context context) {
        super(context);
    }

    public UiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
