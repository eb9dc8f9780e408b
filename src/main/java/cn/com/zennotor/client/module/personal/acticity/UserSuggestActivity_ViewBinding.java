package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds the feedback form of UserSuggestActivity and routes its submit button to commit().
 * unbind() releases them again.
 */
public class UserSuggestActivity_ViewBinding implements Unbinder {
  private UserSuggestActivity target;

  private View commitUserSuggestView;

  @UiThread
  public UserSuggestActivity_ViewBinding(UserSuggestActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSuggestActivity_ViewBinding(final UserSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.email_user_suggest = Utils.findRequiredViewAsType(source, R.id.email_user_suggest, "field 'email_user_suggest'", EditText.class);
    target.content_user_suggest = Utils.findRequiredViewAsType(source, R.id.content_user_suggest, "field 'content_user_suggest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_user_suggest, "method 'commit'");
    commitUserSuggestView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestActivity target = this.target;
    // A second unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.email_user_suggest = null;
    target.content_user_suggest = null;

    // Clearing the listener drops its captured reference to the activity.
    commitUserSuggestView.setOnClickListener(null);
    commitUserSuggestView = null;
  }
}
