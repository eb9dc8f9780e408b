/*
 * Binds the activity's four view fields to views found by id, by default in the window's decor
 * view, and clears them again in unbind. Each lookup uses findRequiredViewAsType, which fails at
 * once if the id is absent or the view has another type.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentNewActivity_ViewBinding implements Unbinder {
  private CommentNewActivity target;

  @UiThread
  public CommentNewActivity_ViewBinding(CommentNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNewActivity_ViewBinding(CommentNewActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_common, "field 'expandableListView'", ExpandableListView.class);
    target.img_back_id = Utils.findRequiredViewAsType(source, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
    target.back_toolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'back_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNewActivity target = this.target;
    // A second unbind throws, since the first one cleared target; the fields are then nulled so
    // the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.expandableListView = null;
    target.img_back_id = null;
    target.back_toolbar = null;
  }
}
