/*
 * Lists the user's favorites on the shared MyTemplateActivity screen. FavoriteDao is the data
 * source, rows use the item_read_mark layout, and the two text methods give the end-of-list and
 * empty messages. initViews, run after the base onCreate, sets the title, installs a listener that
 * writes each row's publish time from its stored news JSON, and installs a click listener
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
import cn.com.zennotor.client.me.model.FavoriteDao;
import cn.com.zennotor.client.me.model.MyTemplateBean;
import cn.com.zennotor.client.me.view.MyTemplateAdapter;
import cn.com.zennotor.client.news.model.NewsBean;

import com.google.gson.Gson;

public class MyFavoriteActivity extends MyTemplateActivity {
    Gson gson = new Gson();
    DataManager dataManager = DataManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        rbTitleView.getTitleView().setText("我的收藏");

        adapter.setDataLoadListener(refreshListener);
        lv_content.setOnItemClickListener(itemClickListener);
    }

    /**
     * These initializers run when the activity is constructed, before onCreate, so initViews never
     * installs null listeners.
     */
    AdapterView.OnItemClickListener itemClickListener = new FavoriteClickListener(this);
    MyTemplateAdapter.DataLoadListener refreshListener = new FavoriteRefreshListener(this);

    @Override
    protected RbDao createDao() {
        return new FavoriteDao(this);
    }

    @Override
    protected int getLayoutId() {
        // Favorites reuse the read-mark row layout, which is why the row listener writes to
        // tv_time rather than tv_desc.
        return R.layout.item_read_mark;
    }

    @Override
    protected String getShownText() {
        return "已显示全部收藏";
    }

    @Override
    protected String getEmptyText() {
        return "尚未收藏任何新闻哦";
    }

    /**
     * 打开记录的新闻
     */
    static class FavoriteClickListener extends NewsClickListener {
        FavoriteClickListener(MyFavoriteActivity activity) {
            super(activity);
        }
    }

    /**
     * 行内显示新闻的发布时间
     */
    static class FavoriteRefreshListener implements MyTemplateAdapter.DataLoadListener {
        final MyFavoriteActivity activity;

        FavoriteRefreshListener(MyFavoriteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataLoad(int position, View itemView, MyTemplateBean item) {
            // Gson gives null for null or empty JSON, so a row with no stored news shows an empty
            // time.
            NewsBean news = activity.gson.fromJson(item.getJson(), NewsBean.class);
            ((TextView) itemView.findViewById(R.id.tv_time)).setText(news == null ? "" : news.getHumantime());
        }
    }
}
