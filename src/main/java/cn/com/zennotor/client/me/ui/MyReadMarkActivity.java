/*
 * Lists the news the user has read on the shared MyTemplateActivity screen. ReadMarkDao is the
 * data source, rows use the item_read_mark layout, and the two text methods give the end-of-list
 * and empty messages. initViews, run after the base onCreate, sets the title, installs a listener
 * that writes each row's publish time from its stored news JSON, and installs a click listener
 * inherited from NewsClickListener.
 */
package cn.com.zennotor.client.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.DataManager;
import cn.com.zennotor.client.me.model.MyTemplateBean;
import cn.com.zennotor.client.me.model.ReadMarkDao;
import cn.com.zennotor.client.me.view.MyTemplateAdapter;
import cn.com.zennotor.client.news.model.NewsBean;

import com.google.gson.Gson;

public class MyReadMarkActivity extends MyTemplateActivity {
    Gson gson = new Gson();
    DataManager dataManager = DataManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        rbTitleView.getTitleView().setText("我的阅读");

        adapter.setDataLoadListener(refreshListener);
        lv_content.setOnItemClickListener(itemClickListener);
    }

    /**
     * Initialized at construction, before onCreate runs, so both listeners exist by the time
     * initViews installs them.
     */
    AdapterView.OnItemClickListener itemClickListener = new ReadMarkClickListener(this);
    MyTemplateAdapter.DataLoadListener refreshListener = new ReadMarkRefreshListener(this);

    @Override
    protected RbDao createDao() {
        // ReadMarkDao's own queryAll orders rows by the "time" column, unlike the comment and
        // favorite sources.
        return new ReadMarkDao(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_mark;
    }

    @Override
    protected String getShownText() {
        return "已显示全部阅读";
    }

    @Override
    protected String getEmptyText() {
        return "尚未阅读任何新闻哦";
    }

    /**
     * 打开记录的新闻
     */
    static class ReadMarkClickListener extends NewsClickListener {
        ReadMarkClickListener(MyReadMarkActivity activity) {
            super(activity);
        }
    }

    /**
     * 行内显示新闻的发布时间
     */
    static class ReadMarkRefreshListener implements MyTemplateAdapter.DataLoadListener {
        final MyReadMarkActivity activity;

        ReadMarkRefreshListener(MyReadMarkActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataLoad(int position, View itemView, MyTemplateBean item) {
            // Gson gives null for null or empty JSON, which the null check below turns into an
            // empty time instead of a crash.
            NewsBean news = activity.gson.fromJson(item.getJson(), NewsBean.class);
            ((TextView) itemView.findViewById(R.id.tv_time)).setText(news == null ? "" : news.getHumantime());
        }
    }
}
