// Stand-in for MarqueeView 1.3.x, com.sunfusheng.marqueeview (not served; the project's copy has a
// colour overload): shows a list of one-line texts one at a time, each sliding up to the next every few
// seconds; a tap on the shown text reports its position.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One TextView per text; the flipper turns them while more than one is given.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    private final List<String> notices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void startWithList(List<String> notices) {
        startWithList(notices, null);
    }

    /**
     * color is a string Color.parseColor reads, such as "#RRGGBB"; an empty or unreadable one
     * leaves the default dark grey.
     */
    public void startWithList(List<String> notices, String color) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        this.notices.clear();
        if (notices != null) {
            this.notices.addAll(notices);
        }
        int textColor = DEFAULT_TEXT_COLOR;
        if (!TextUtils.isEmpty(color)) {
            try {
                textColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                textColor = DEFAULT_TEXT_COLOR;
            }
        }
        for (int i = 0; i < this.notices.size(); i++) {
            addView(createTextView(this.notices.get(i), i, textColor));
        }
        if (this.notices.size() > 1) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            in.setDuration(ANIM_DURATION);
            Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f);
            out.setDuration(ANIM_DURATION);
            setInAnimation(in);
            setOutAnimation(out);
            startFlipping();
        }
    }

    private TextView createTextView(String text, final int position, int textColor) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Told the position in the list and the view of the text the user tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
