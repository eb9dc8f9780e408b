/*
 * Looks up the seven views of LevelActivity by id, including the toolbar title, the list, the
 * progress bar and the avatar, and stores them in its fields; unbind clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches the
 * given root. Each lookup goes through findRequiredViewAsType, so a missing id or a view of
 * another class fails the binding rather than leaving a null field.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.custorm.seekbar.UiSeeKBar;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // The decor view is used as the search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerView'", RecyclerView.class);
    target.seekbar_lv = Utils.findRequiredViewAsType(source, R.id.seekbar_lv, "field 'seekbar_lv'", UiSeeKBar.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.tv_now_lv = Utils.findRequiredViewAsType(source, R.id.tv_now_lv, "field 'tv_now_lv'", TextView.class);
    target.mylevel_activity_level = Utils.findRequiredViewAsType(source, R.id.mylevel_activity_level, "field 'mylevel_activity_level'", TextView.class);
    target.iv_activity_level = Utils.findRequiredViewAsType(source, R.id.iv_activity_level, "field 'iv_activity_level'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so that the activity no longer references these views.
    target.title_toolbar = null;
    target.recyclerView = null;
    target.seekbar_lv = null;
    target.tv_need = null;
    target.tv_now_lv = null;
    target.mylevel_activity_level = null;
    target.iv_activity_level = null;
  }
}
