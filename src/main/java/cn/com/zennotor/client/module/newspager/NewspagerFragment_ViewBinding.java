/*
 * Connects NewspagerFragment's two view fields to views found under a root view, and clears them
 * again on unbind.
 */
package cn.com.zennotor.client.module.newspager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewspagerFragment_ViewBinding implements Unbinder {
  private NewspagerFragment target;

  @UiThread
  public NewspagerFragment_ViewBinding(NewspagerFragment target, View source) {
    this.target = target;

    // The lookup throws if a required id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewspagerFragment target = this.target;
    // Clearing target makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerId = null;
    target.refresh_id = null;
  }
}
