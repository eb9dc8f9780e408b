/*
 * Connects PersonPageActivity's ButterKnife fields and click methods to views found under a root
 * view, and undoes the wiring in unbind. The constructor looks up three typed views and two
 * clickable views whose debounced listeners call goback and click; unbind clears them and throws
 * if called a second time.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class PersonPageActivity_ViewBinding implements Unbinder {
  private PersonPageActivity target;

  private View backStitleLayoutView;

  private View editActivityPageView;

  @UiThread
  public PersonPageActivity_ViewBinding(PersonPageActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonPageActivity_ViewBinding(final PersonPageActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing, the lookup fails with a message naming the field or method.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
    target.stitle_layout = Utils.findRequiredViewAsType(source, R.id.stitle_layout, "field 'stitle_layout'", RelativeLayout.class);
    target.recycler_person = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'recycler_person'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
    backStitleLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps call goback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_activity_page, "method 'click'");
    editActivityPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonPageActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.stitle_layout = null;
    target.recycler_person = null;

    // The click views are kept only so their listeners can be removed here, which releases the
    // listeners' references to target.
    backStitleLayoutView.setOnClickListener(null);
    backStitleLayoutView = null;
    editActivityPageView.setOnClickListener(null);
    editActivityPageView = null;
  }
}
