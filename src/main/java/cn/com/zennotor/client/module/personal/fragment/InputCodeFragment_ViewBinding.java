/*
 * Connects InputCodeFragment's annotated fields to views in the given root and routes clicks on
 * the submit button to dosubmit. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps the button so that unbind can detach its listener. unbind clears
 * every field and the listener and may be called once; a second call throws.
 */
package cn.com.zennotor.client.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;

public class InputCodeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private InputCodeFragment target;

  /**
   * The submit button, kept only so unbind can remove its click listener.
   */
  private View view2131821303;

  @UiThread
  public InputCodeFragment_ViewBinding(final InputCodeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field, when the id is absent from the
    // layout or the view has a different type.
    target.inputcode = Utils.findRequiredViewAsType(source, R.id.inputcodeet, "field 'inputcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.inputsubmit, "field 'submit' and method 'dosubmit'");
    target.submit = Utils.castView(view, R.id.inputsubmit, "field 'submit'", Button.class);
    view2131821303 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap calls
    // dosubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dosubmit();
      }
    });
    target.invitedrl = Utils.findRequiredViewAsType(source, R.id.invitedrl, "field 'invitedrl'", RelativeLayout.class);
    target.invited_user = Utils.findRequiredViewAsType(source, R.id.invited_rl, "field 'invited_user'", RelativeLayout.class);
    target.invited_img = Utils.findRequiredViewAsType(source, R.id.invited_img, "field 'invited_img'", CircleImageView.class);
    target.invited_name = Utils.findRequiredViewAsType(source, R.id.invited_name, "field 'invited_name'", TextView.class);
    target.invited_time = Utils.findRequiredViewAsType(source, R.id.invited_time, "field 'invited_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind fail at the null check
    // above.
    this.target = null;

    target.inputcode = null;
    target.submit = null;
    target.invitedrl = null;
    target.invited_user = null;
    target.invited_img = null;
    target.invited_name = null;
    target.invited_time = null;

    view2131821303.setOnClickListener(null);
    view2131821303 = null;
  }
}
