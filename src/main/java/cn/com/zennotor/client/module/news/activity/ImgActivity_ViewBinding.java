/*
 * Looks up the touch image view and the root layout by id in the given view and assigns them to
 * the activity's fields. The one-argument constructor uses the activity's decor view as that view.
 * unbind clears both fields and may run only once.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.TouchImageView;

public class ImgActivity_ViewBinding implements Unbinder {
  private ImgActivity target;

  @UiThread
  public ImgActivity_ViewBinding(ImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgActivity_ViewBinding(ImgActivity target, View source) {
    this.target = target;

    target.touchImgId = Utils.findRequiredViewAsType(source, R.id.touch_img_id, "field 'touchImgId'", TouchImageView.class);
    target.llRootId = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'llRootId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchImgId = null;
    target.llRootId = null;
  }
}
