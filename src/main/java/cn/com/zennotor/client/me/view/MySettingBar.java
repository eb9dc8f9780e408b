/*
 * Shows a bar with read, comment and favorite counts plus four entries leading to those lists and
 * to settings. The constructor inflates the layout, binds views, creates the three DAOs and fills
 * the counts at once; refreshCounts can be called again later to update them. Each click reports
 * an analytics label through reportClick, then starts the matching activity with the constructor's
 * context.
 */
package cn.com.zennotor.client.me.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.me.model.CommentBean;
import cn.com.zennotor.client.me.model.CommentDao;
import cn.com.zennotor.client.me.model.FavoriteDao;
import cn.com.zennotor.client.me.model.ReadMarkDao;
import cn.com.zennotor.client.me.ui.MyCommentsActivity;
import cn.com.zennotor.client.me.ui.MyFavoriteActivity;
import cn.com.zennotor.client.me.ui.MyReadMarkActivity;
import cn.com.zennotor.client.me.ui.SettingActivity;

import java.util.HashMap;
import java.util.List;

public class MySettingBar extends FrameLayout {

    Context context;
    /**
     * The three DAOs are created once in initView and reused by every refreshCounts call.
     */
    ReadMarkDao readMarkDao;
    CommentDao commentDao;
    FavoriteDao favoriteDao;

    @BindView(R.id.tv_read_count)
    TextView tv_read_count;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.tv_favorite_count)
    TextView tv_favorite_count;

    public MySettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.ui_me_setting_bar, this);
        ButterKnife.bind(this);

        readMarkDao = new ReadMarkDao(context);
        commentDao = new CommentDao(context);
        favoriteDao = new FavoriteDao(context);

        // Runs only after both the bound views and the DAOs exist, since refreshCounts reads both.
        refreshCounts();
    }

    public void refreshCounts() {
        long readCount = readMarkDao.count();
        showCount(tv_read_count, readCount);

        // Comments are counted by loading the list from queryAll(false) and taking its size; a
        // null result counts as 0.
        List<CommentBean> comments = commentDao.queryAll(false);
        long commentCount = comments != null ? comments.size() : 0;
        showCount(tv_comment_count, commentCount);

        long favoriteCount = favoriteDao.count();
        showCount(tv_favorite_count, favoriteCount);

    }

    /**
     * A positive count shows as its decimal text, e.g. 12 shows "12"; zero or less hides the view
     * with GONE, so it takes no layout space and keeps whatever text it had before.
     */
    private void showCount(TextView tv, long count) {
        if (count > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(count));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_my_read)
    void onMyRead() {
        reportClick("阅读");
        Intent intent = new Intent(context, MyReadMarkActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_my_comment)
    void onMyComment() {
        reportClick("评论");
        Intent intent = new Intent(context, MyCommentsActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_my_favorite)
    void onMyFavorite() {
        reportClick("收藏");
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_setting)
    void onMySetting() {
        reportClick("设置");
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public void reportClick(String click) {
        HashMap<String, String> params = new HashMap<>();
        params.put("我的", click);
        StatisticsAgent.onEvent(getContext(), "me_click_label", params);
    }
}
