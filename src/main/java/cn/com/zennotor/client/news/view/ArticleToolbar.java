/*
 * Renders an article's bottom bar: comment, like, share and favorite items plus close-page and
 * new-comment controls, all inflated and bound from ui_article_toolbar. bindNews stores the
 * NewsBean and fills the counts and the favorite and liked states through
 * ArticleToolbarPresenterImpl, which gets this view and can read the bean back through
 * getCurrentNewsBean. Like and favorite clicks go to the presenter, share goes through
 * ArticleActionHelper, and the comment controls open CommentActivity. The presenter then updates
 * the bar through setFavoriteIcon, setPraise and setShare. Each item's tag holds its raw count
 * string, which setPraise reads to increment locally.
 */
package cn.com.zennotor.client.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.NetworkUtils;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.PraiseBean;
import cn.com.zennotor.client.news.model.ShareBean;
import cn.com.zennotor.client.news.presenter.ArticleToolbarContract.ArticleToolbarPresenter;
import cn.com.zennotor.client.news.presenter.ArticleToolbarContract.ArticleToolbarView;
import cn.com.zennotor.client.news.presenter.ArticleToolbarPresenterImpl;
import cn.com.zennotor.client.news.ui.CommentActivity;
import cn.com.zennotor.client.share.ShareContent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ArticleToolbar extends FrameLayout implements ArticleToolbarView{
    /**
     * This context is cast to Activity when the close control is clicked, so the toolbar expects
     * an Activity context.
     */
    Context context;
    @BindView(R.id.tb_comment) ArticleToolbarItem tb_comment;
    @BindView(R.id.tb_good) ArticleToolbarItem tb_good;
    @BindView(R.id.tb_share) ArticleToolbarItem tb_share;
    @BindView(R.id.tb_favorite) ArticleToolbarItem tb_favorite;
    /**
     * Stays null until bindNews gets a non-null bean, and share clicks are ignored before then.
     */
    private NewsBean newsBean;
    ArticleToolbarPresenter presenter;

    public ArticleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.ui_article_toolbar, this);
        // Binding follows the inflate so the child views exist, and the presenter is created last
        // with this view.
        ButterKnife.bind(this);
        this.context = context;
        presenter = new ArticleToolbarPresenterImpl(this);
    }

    public void bindNews(NewsBean newsBean){
        // A null bean hides the whole bar and keeps any earlier bean.
        if (newsBean == null) {
            setVisibility(GONE);
            return;
        }

        this.newsBean = newsBean;
        //favorite
        setFavoriteIcon(presenter.isFavorite());
        setItemCount(tb_comment, newsBean.getCommentNum());
        setItemCount(tb_good, newsBean.getPraise());
        setItemCount(tb_share, newsBean.getShareNum());
        boolean praised = presenter.isPraised();
        tb_good.setChecked(praised);
    }

    @Override
    public NewsBean getCurrentNewsBean() {
        return newsBean;
    }

    @Override
    public void setFavoriteIcon(boolean favorite) {
        tb_favorite.setChecked(favorite);
    }

    public void setComment(String count){
        setItemCount(tb_comment, count);
    }

    @Override
    public void setPraise(PraiseBean count){
        // Starts from the count stored in tb_good's tag and adds one; the PraiseBean's contents
        // are not read. For example, tag "12" shows 13, while a missing tag becomes "null", fails
        // to parse and shows 1.
        int countNum = 0;
        String curPraiseCount = String.valueOf(tb_good.getTag());
        try {
            countNum = Integer.parseInt(curPraiseCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setItemCount(tb_good, String.valueOf(++countNum));
    }

    @Override
    public void setShare(ShareBean shareBean) {
        // The share count is replaced by the bean's value, not incremented.
        setItemCount(tb_share, shareBean.getShareNum());
    }

    private void setItemCount(ArticleToolbarItem item, String count){
        // The tag keeps the raw count because setCount may replace the shown text with "99+".
        item.setTag(count);
        item.setCount(count);
    }

    @OnClick(R.id.rl_close_page)
    void onClosePageClick(){
        // A context that is not an Activity throws ClassCastException at this cast.
        Activity activity = (Activity) context;
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.tb_good)
    void onGoodClick(){
        // An already liked article only gets a toast. Otherwise the presenter records the like and
        // a statistics event is logged.
        if (presenter.isPraised()) {
            ToastUtils.show(context, R.string.news_praised);
        } else {
            presenter.praise();
            StatisticsAgent.onEvent(context, "praise_article");
        }
    }

    @OnClick(R.id.tb_share)
    void onSharedClick(){
        if (newsBean != null) {
            // The listener counts only a completed share, by calling the presenter's share.
            ShareContent content = ArticleActionHelper.getInstance(context).createShareContent(newsBean);
            content.setShareListener(new ToolbarShareListener(this));
            content.share(context);
        }
    }

    @OnClick(R.id.tb_favorite)
    void onFavoriteClick(){
        presenter.toggleFavorite();
    }

    @OnClick(R.id.tb_comment)
    void onCommentClick(){
        openComment(false);
    }

    @OnClick(R.id.newComment)
    void onNewCommentClick(){
        openComment(true);
    }

    /**
     * isForAdd is sent as the newcomment extra: false from the comment-count item, true from the
     * new-comment control. Without a network only a toast appears, and no statistics event is
     * sent.
     */
    private void openComment(boolean isForAdd){
        boolean networkOk = NetworkUtils.isNetworkAvailable(context);
        if (networkOk) {
            StatisticsAgent.onEvent(context, "comment_article");
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("news", newsBean);
            intent.putExtra("newcomment", isForAdd);
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, "请确认网络可用！");
        }
    }

    /**
     * 分享完成后计数
     */
    static class ToolbarShareListener implements PlatformActionListener {
        final ArticleToolbar toolbar;

        ToolbarShareListener(ArticleToolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            toolbar.presenter.share();
        }

        /**
         * Failures and cancellations leave the share count untouched.
         */
        @Override
        public void onError(Platform platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    }
}
