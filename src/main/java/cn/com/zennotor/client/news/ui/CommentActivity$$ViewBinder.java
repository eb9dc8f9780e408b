/*
 * Binds the comment screen. The refresh layout, web view and input box go into the target's
 * fields. The send button and the close area each get a click listener built from this binder and
 * the target. unbind clears only the three fields; the listeners stay on their views.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field \'refreshLayout\'");
        target.refreshLayout = finder.castView(view, R.id.swipe_container, "field \'refreshLayout\'");
        view = finder.findRequiredView(source, R.id.web_view, "field \'webView\'");
        target.webView = finder.castView(view, R.id.web_view, "field \'webView\'");
        view = finder.findRequiredView(source, R.id.content, "field \'content\'");
        target.content = finder.castView(view, R.id.content, "field \'content\'");
        // The send and close views are found only so listeners can be attached to them; no field
        // keeps them.
        view = finder.findRequiredView(source, R.id.send, "method \'onSendComment\'");
        view.setOnClickListener(new SendCommentListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_close_page, "method \'onClosePage\'");
        view.setOnClickListener(new ClosePageListener(this, target));
    }

    @Override
    public void unbind(T target) {

        target.refreshLayout = null;
        target.webView = null;
        target.content = null;
    }

}
