package cn.com.zennotor.client.me.ui;

import android.os.Bundle;
import android.widget.AdapterView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.g.DataManager;
import cn.com.zennotor.client.me.model.CommentDao;
import cn.com.zennotor.client.me.view.MyTemplateAdapter;

import com.google.gson.Gson;

/**
 * Lists comments through CommentDao using the shared template. Only the title, row layout and end
 * texts differ.
 */
public class MyCommentsActivity extends MyTemplateActivity {
    Gson gson = new Gson();
    DataManager dataManager = DataManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have set up rbTitleView, adapter and
        // lv_content.
        initViews();
    }

    private void initViews() {
        rbTitleView.getTitleView().setText("我的评论");

        adapter.setDataLoadListener(refreshListener);
        lv_content.setOnItemClickListener(itemClickListener);
    }

    /**
     * These field initialisers run at construction, before onCreate, so the listeners exist when
     * initViews attaches them.
     */
    AdapterView.OnItemClickListener itemClickListener = new CommentClickListener(this);
    MyTemplateAdapter.DataLoadListener refreshListener = new CommentRefreshListener(this);

    @Override
    protected RbDao createDao() {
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
}
