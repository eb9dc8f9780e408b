/*
 * RbRadioButton variant in which a click on the whole view or on its checkBox calls toggle. The
 * label's selected state follows the check state. initView calls the parent's initView first, then
 * installs the listeners.
 */
package cn.com.zennotor.client.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.core.view.RbRadioButton;

public class PsRadioButton extends RbRadioButton {
  public PsRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initView(Context context) {
    super.initView(context);
    // Separate ToggleClickListener instances serve the view and its checkBox, and both call
    // toggle.
    setOnClickListener(new ToggleClickListener());
    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    checkBox.setOnClickListener(new ToggleClickListener());
  }

  class ToggleClickListener implements OnClickListener {
    @Override
    public void onClick(View v) {
      // Logs the label text on every click before toggling.
      LogUtils.log("PsRadioButton", "------------onClick.text: " + textView.getText().toString());
      toggle();
    }
  }

  /**
   * 选中时文字也显示为选中状态
   */
  static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PsRadioButton button;

    CheckedChangeListener(PsRadioButton button) {
      this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Keeps textView's selected flag equal to isChecked, so selector-based text styles follow
      // the check state.
      button.textView.setSelected(isChecked);
    }
  }
}
