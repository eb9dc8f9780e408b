/*
 * Binds FeedbackActivity's two input fields and attaches a click listener to the submit button.
 * unbind clears only the fields, which leaves the listener on the button.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class FeedbackActivity$$ViewBinder<T extends cn.com.zennotor.client.me.ui.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the layout, or findRequiredView fails with the description string.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_user, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_user, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view.setOnClickListener(
      new SubmitClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.et_content = null;
    target.et_user = null;
  }
}
