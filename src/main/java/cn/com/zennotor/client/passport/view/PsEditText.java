/*
 * Compound input field that inflates a layout with an EditText and a left icon into itself, then
 * applies the ps_icon_left and ps_hint XML attributes. getText and getEditText expose the inner
 * EditText for reading text or changing input behaviour.
 */
package cn.com.zennotor.client.passport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.zennotor.client.passport.R;

public class PsEditText extends FrameLayout {
  EditText editText;
  ImageView iconView;

  public PsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Must run before the attributes are applied, because iconView and editText are set only by
    // inflation.
    initView(context);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PsEditText);
    // Falls back to 0 when the attribute is absent.
    int leftIconId = typedArray.getResourceId(R.styleable.PsEditText_ps_icon_left, 0);
    String hint = typedArray.getString(R.styleable.PsEditText_ps_hint);
    typedArray.recycle();
    iconView.setImageResource(leftIconId);
    editText.setHint(hint);
  }

  private void initView(Context context) {
    inflate(context, R.layout.ps_view_edit, this);
    editText = findViewById(R.id.et_edit);
    iconView = findViewById(R.id.iv_icon);
  }

  public void setText(String text) {
    editText.setText(text);
    // Moves the cursor to the end of the new text; text must be non-null, since length() is called
    // on it.
    editText.setSelection(text.length());
  }

  public Editable getText() {
    return editText.getText();
  }

  public EditText getEditText() {
    return editText;
  }
}
