/*
 * Connects an ArticleToolbar to its layout. The comment, like, share and favorite items are looked
 * up and cast into their fields. Those four views, plus the close-page and new-comment views, each
 * get a click listener built from this binder and the target. unbind clears the four fields.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class ArticleToolbar$$ViewBinder<T extends ArticleToolbar> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tb_comment, "field 'tb_comment' and method 'onCommentClick'");
        target.tb_comment = finder.castView(view, R.id.tb_comment, "field 'tb_comment'");
        // Every listener gets both this binder and the target; the quoted description names
        // onCommentClick as the method tied to this view.
        view.setOnClickListener(new CommentClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tb_good, "field 'tb_good' and method 'onGoodClick'");
        target.tb_good = finder.castView(view, R.id.tb_good, "field 'tb_good'");
        view.setOnClickListener(new GoodClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tb_share, "field 'tb_share' and method 'onSharedClick'");
        target.tb_share = finder.castView(view, R.id.tb_share, "field 'tb_share'");
        view.setOnClickListener(new ShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tb_favorite, "field 'tb_favorite' and method 'onFavoriteClick'");
        target.tb_favorite = finder.castView(view, R.id.tb_favorite, "field 'tb_favorite'");
        view.setOnClickListener(new FavoriteClickListener(this, target));
        // The close-page and new-comment views have no field, so they are only looked up and given
        // a listener.
        view = finder.findRequiredView(source, R.id.rl_close_page, "method 'onClosePageClick'");
        view.setOnClickListener(new ClosePageClickListener(this, target));
        view = finder.findRequiredView(source, R.id.newComment, "method 'onNewCommentClick'");
        view.setOnClickListener(new NewCommentClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay set on the views.
        target.tb_comment = null;
        target.tb_good = null;
        target.tb_share = null;
        target.tb_favorite = null;
    }
}
