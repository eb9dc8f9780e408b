/*
 * Lists the user's recorded comments on the shared MyTemplateActivity screen. createDao supplies
 * CommentDao as the data source, getLayoutId supplies the row layout, and the two text methods
 * supply the end-of-list and empty messages. After the base onCreate, initViews sets the title,
 * installs a listener that fills each row's description from the stored news JSON, and installs a
 * click listener inherited from NewsClickListener.
 */
package cn.com.zennotor.client.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.DataManager;
import cn.com.zennotor.client.me.model.CommentDao;
import cn.com.zennotor.client.me.model.MyTemplateBean;
import cn.com.zennotor.client.me.view.MyTemplateAdapter;
import cn.com.zennotor.client.news.model.NewsBean;

import com.google.gson.Gson;

public class MyCommentsActivity extends MyTemplateActivity {
    Gson gson = new Gson();
    DataManager dataManager = DataManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        rbTitleView.getTitleView().setText("我的评论");

        adapter.setDataLoadListener(refreshListener);
        lv_content.setOnItemClickListener(itemClickListener);
    }

    /**
     * Field initializers run at construction, before onCreate, so both listeners are already set
     * when initViews uses them even though they are declared below it.
     */
    AdapterView.OnItemClickListener itemClickListener = new CommentClickListener(this);
    MyTemplateAdapter.DataLoadListener refreshListener = new CommentRefreshListener(this);

    @Override
    protected RbDao createDao() {
        // Each call returns a new CommentDao bound to this activity's context.
        return new CommentDao(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_comments;
    }

    @Override
    protected String getShownText() {
        return "已显示全部评论";
    }

    @Override
    protected String getEmptyText() {
        return "尚未作出任何评论哦";
    }

    /**
     * 打开记录的新闻
     */
    static class CommentClickListener extends NewsClickListener {
        CommentClickListener(MyCommentsActivity activity) {
            super(activity);
        }
    }

    /**
     * 行内显示新闻的摘要
     */
    static class CommentRefreshListener implements MyTemplateAdapter.DataLoadListener {
        final MyCommentsActivity activity;

        CommentRefreshListener(MyCommentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataLoad(int position, View itemView, MyTemplateBean item) {
            // Gson returns null for null or empty JSON, and the check below turns that into an
            // empty description instead of a crash.
            NewsBean news = activity.gson.fromJson(item.getJson(), NewsBean.class);
            ((TextView) itemView.findViewById(R.id.tv_desc)).setText(news == null ? "" : news.getDescription());
        }
    }
}
