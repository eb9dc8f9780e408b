/*
 * Takes the popup's root view directly, since there is no decor-view constructor. The text field
 * becomes zqReplyEtContent, and both buttons get debounced listeners calling the one
 * onViewClicked, which must tell cancel from send by the view passed in. The two buttons have no
 * fields in InputPop, so their views are kept here for unbind.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds InputPop's text field and its cancel and send buttons in the popup's view.
 */
public class InputPop_ViewBinding implements Unbinder {
  private InputPop target;

  private View zqReplyTvCancleView;

  private View zqReplyTvSendView;

  @UiThread
  public InputPop_ViewBinding(final InputPop target, View source) {
    this.target = target;

    View view;
    // source must already contain the popup's inflated content, or this first lookup throws
    // IllegalStateException.
    target.zqReplyEtContent = Utils.findRequiredViewAsType(source, R.id.zq_reply_et_content, "field 'zqReplyEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zq_reply_tv_cancle, "method 'onViewClicked'");
    zqReplyTvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zq_reply_tv_send, "method 'onViewClicked'");
    zqReplyTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zqReplyEtContent = null;

    // Detaching the listeners ends their hold on InputPop.
    zqReplyTvCancleView.setOnClickListener(null);
    zqReplyTvCancleView = null;
    zqReplyTvSendView.setOnClickListener(null);
    zqReplyTvSendView = null;
  }
}
