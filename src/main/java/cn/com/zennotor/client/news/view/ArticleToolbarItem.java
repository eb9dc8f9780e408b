/*
 * A toolbar button that shows an icon and a capped count and can be checked. The constructor
 * inflates and binds its layout, then reads a default icon drawable and a checked icon resource
 * from the ArticleToolbar styleable. setChecked swaps between the two icons, and toggle flips the
 * state through it.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class ArticleToolbarItem extends FrameLayout implements Checkable{
    @BindView(R.id.tv_count) TextView tv_count;
    @BindView(R.id.iv_picture) ImageView iv_picture;
    Drawable defaultIcon;
    int checkedIconRes;
    boolean checked;

    public ArticleToolbarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        inflate(context, R.layout.ui_article_toolbar_item, this);
        ButterKnife.bind(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArticleToolbar);
        defaultIcon = ta.getDrawable(R.styleable.ArticleToolbar_atb_icon);
        checkedIconRes = ta.getResourceId(R.styleable.ArticleToolbar_atb_checked_icon, 0);
        // The TypedArray is recycled only after both values have been read out of it.
        ta.recycle();

        iv_picture.setImageDrawable(defaultIcon);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked){
            iv_picture.setImageResource(checkedIconRes);
        }else{
            iv_picture.setImageDrawable(defaultIcon);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        setChecked(this.checked);
    }

    public void setCount(String count){
        try {
            // Values over 99 show as "99+": "150" becomes 99+ and "42" stays. Null, empty or
            // non-numeric text fails the parse and passes on unchanged.
            if (Integer.parseInt(count) > 99) {
                count = "99+";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Empty, null or "0" makes the text INVISIBLE rather than GONE, so it keeps its space and
        // the icon does not shift.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            tv_count.setVisibility(INVISIBLE);
        } else {
            tv_count.setText(count);
            tv_count.setVisibility(VISIBLE);
        }
    }

    public String getCount(){
        // Returns the shown text, which can be "99+" instead of the real count.
        return tv_count.getText().toString();
    }
}
