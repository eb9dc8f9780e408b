/*
 * Shows one leader's profile as the header of a news list, with a title bar that appears or hides
 * as the list scrolls. onCreate reads the leader from the intent, adds the header before setting
 * the adapter, binds a formatted copy of the leader to the header and starts the presenter.
 * showNews refills the list and gives the list the title bar's height. The list's position
 * callback then sets the bar's visibility.
 */
package cn.com.zennotor.client.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.news.model.LeaderBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.presenter.LeaderDetailContract;
import cn.com.zennotor.client.news.presenter.LeaderDetailPresenter;
import cn.com.zennotor.client.ui.BaseActivity;
import cn.com.zennotor.client.view.FixableListView;
import cn.com.zennotor.client.view.TitleView;
import ice.ui.bind.EditFieldBinder;

import java.util.ArrayList;
import java.util.List;

public class LeaderDetailActivity extends BaseActivity implements LeaderDetailContract.LeaderDetailView, FixableListView.ScrollPositionListener {
    @BindView(R.id.title_bar)
    TitleView title_bar;

    FixableListView listView;
    LinearLayout headerView;

    private NewsListAdapter newsAdapter;

    private List<NewsBean> newsList = new ArrayList<>();
    private LeaderDetailPresenter presenter;
    private LeaderBean leader;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        setContentView(View.inflate(activity, R.layout.activity_leader_detail, null));


        // The leaderBean extra must be present; a null leader throws at getName a few lines below.
        leader = (LeaderBean)getIntent().getSerializableExtra("leaderBean");

        headerView = (LinearLayout)View.inflate(activity, R.layout.ui_leader_detail_header, null);

        listView = (FixableListView)findViewById(R.id.lv_news);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        // Binding runs after setContentView so title_bar can be found, and before title_bar is
        // first used.
        ButterKnife.bind(activity);

        title_bar.setTitle(leader.getName());





        newsAdapter = new NewsListAdapter( activity, newsList);
        // The portal label joins a fixed prefix with the leader's name.
        newsAdapter.setPortal("高层" + leader.getName());
        listView.setAdapter(newsAdapter);
        // This activity is the scroll listener; onPositionChanged receives the visibility to give
        // the title bar.
        listView.setOnScrollListener(this);



        presenter = new LeaderDetailPresenter(this);
        presenter.start();

        // Only the clone's text is changed, so leader, which getLeader returns, keeps its raw
        // text.
        LeaderBean displayLeader = (LeaderBean)leader.clone();
        // Two spaces are put in front of the text before it is formatted.
        displayLeader.setText(AppUtils.formatText("  "+displayLeader.getText()));
        new EditFieldBinder().bind(headerView,displayLeader);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the screen returns, without loading the data again.
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNews(List<NewsBean> newsList) {
        // The new items are copied into the list the adapter already holds, so the adapter keeps
        // its reference.
        this.newsList.clear();
        this.newsList.addAll(newsList);
        newsAdapter.notifyDataSetChanged();
        // getMeasuredHeight returns 0 if the title bar has not been measured yet.
        listView.setFixableViewHeight(title_bar.getMeasuredHeight());
    }



    @Override
    public LeaderBean getLeader() {
        return leader;
    }

    @OnClick(R.id.iv_back)
    void toBack() {
        finish();
    }

    @Override
    public void onPositionChanged(int newVisibility) {
        title_bar.setVisibility(newVisibility);
    }

}
