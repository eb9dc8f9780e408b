/*
 * Binds MessageActivity's title text, tab strip and pager from the decor view, and unbind clears
 * all three. A missing id or wrong type stops construction with an exception.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds MessageActivity's title, tab strip and pager by view id.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Needs the content view already set, as the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // title_toolbar comes from the toolbar shell, the other two from activity_message.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // Throws if the id is missing or is not a TabLayout; vp_message below likewise must be a
    // ViewPager.
    target.tablayout_message = Utils.findRequiredViewAsType(source, R.id.tablayout_message, "field 'tablayout_message'", TabLayout.class);
    target.vp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vp_message'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Only the first unbind succeeds; a later one throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.tablayout_message = null;
    target.vp_message = null;
  }
}
