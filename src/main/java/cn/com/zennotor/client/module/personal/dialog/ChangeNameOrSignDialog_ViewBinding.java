/*
 * Assigns the dialog's nickname edit box and title text view from a root view by resource id, and
 * sets both back to null on unbind.
 */
package cn.com.zennotor.client.module.personal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class ChangeNameOrSignDialog_ViewBinding implements Unbinder {
  private ChangeNameOrSignDialog target;

  @UiThread
  public ChangeNameOrSignDialog_ViewBinding(ChangeNameOrSignDialog target) {
    // Searches the dialog window's decor view, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameOrSignDialog_ViewBinding(ChangeNameOrSignDialog target,
      View source) {
    this.target = target;

    target.changname_edit = Utils.findRequiredViewAsType(source, R.id.changname_edit, "field 'changname_edit'", EditText.class);
    target.changename_title = Utils.findRequiredViewAsType(source, R.id.changename_title, "field 'changename_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameOrSignDialog target = this.target;
    // Calling unbind twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changname_edit = null;
    target.changename_title = null;
  }
}
