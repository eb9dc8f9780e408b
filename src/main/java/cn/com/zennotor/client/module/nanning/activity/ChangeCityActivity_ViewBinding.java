/*
 * Ties three ChangeCityActivity fields to views by id and clears them on unbind. The one-argument
 * constructor searches the whole window, so it works only after the content view has been set.
 */
package cn.com.zennotor.client.module.nanning.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.editcolumn.CityDragGridView;

public class ChangeCityActivity_ViewBinding implements Unbinder {
  private ChangeCityActivity target;

  @UiThread
  public ChangeCityActivity_ViewBinding(ChangeCityActivity target) {
    // The window's decor view is the root of the activity's view tree, so any id in the content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCityActivity_ViewBinding(ChangeCityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, with the field name
    // in the message.
    target.recycleCityId = Utils.findRequiredViewAsType(source, R.id.changecity_recycleView, "field 'recycleCityId'", RecyclerView.class);
    target.common_choice = Utils.findRequiredViewAsType(source, R.id.common_choice, "field 'common_choice'", CityDragGridView.class);
    target.backx = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCityActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCityId = null;
    target.common_choice = null;
    target.backx = null;
  }
}
