/*
 * Base row view for news lists. setData fills the title and time when the subclass layout has
 * those views. A click opens ArticleActivity with the NewsBean and a portal name: a portal set
 * from outside wins, otherwise the owning fragment's column name is used.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.ArticleActivity;
import cn.com.zennotor.client.news.ui.NewsListFragment;

/**
 * 新闻列表项：子类填入布局，这里显示标题(tv_title)与时间(tv_time)，点击打开文章页
 */
public abstract class BaseNewsListView extends FrameLayout implements NewsDataView, View.OnClickListener {

    protected Context context;
    protected NewsListFragment fragment;
    protected NewsBean newsBean;
    private String portal;

    /**
     * @param fragment 所在的栏目，不在栏目里时为null
     */
    public BaseNewsListView(Context context, NewsListFragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        // The whole row is its own click listener.
        setOnClickListener(this);
    }

    /**
     * @param portal 打开文章时统计的入口，默认为栏目名
     */
    public void setPortal(String portal) {
        this.portal = portal;
    }

    @Override
    public void setData(NewsBean newsBean) {
        this.newsBean = newsBean;
        TextView title = (TextView) findViewById(R.id.tv_title);
        // A subclass layout may lack either view; a missing one is skipped.
        if (title != null) {
            title.setText(newsBean.getTitle());
        }
        TextView time = (TextView) findViewById(R.id.tv_time);
        if (time != null) {
            time.setText(newsBean.getHumantime());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before setData do nothing.
        if (newsBean == null) {
            return;
        }
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("news", newsBean);
        String entry = portal;
        // Example: with no portal, a row inside a column named "要闻" sends "要闻"; outside any column
        // the portal extra is null.
        if (entry == null && fragment != null && fragment.getColumn() != null) {
            entry = fragment.getColumn().getSortname();
        }
        intent.putExtra("portal", entry);
        context.startActivity(intent);
    }
}
