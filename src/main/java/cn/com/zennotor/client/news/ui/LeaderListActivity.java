/*
 * Lists the leaders of one locale, passed in the intent as a LeaderLocalBean, and opens a detail
 * screen when a row is tapped. onCreate picks the title background from the city, sets up the
 * adapter over a list that showLeaders refills, and starts the presenter. reload, from the base
 * list screen, asks the presenter to refresh. canScrollUp tells the refresh layout whether the
 * list can still scroll upward.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbSwipeRefreshLayout;
import cn.com.zennotor.client.news.model.LeaderBean;
import cn.com.zennotor.client.news.model.LeaderLocalBean;
import cn.com.zennotor.client.news.presenter.LeaderListContract;
import cn.com.zennotor.client.news.presenter.LeaderListPresenter;
import cn.com.zennotor.client.ui.BaseListActivity;
import ice.ui.adapter.LabelListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeaderListActivity extends BaseListActivity implements RbSwipeRefreshLayout.ChildScrollUpListener, LeaderListContract.LeaderListView {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.lv_leader)
    ListView lv_leader;

    private LabelListAdapter leaderAdapter;

    private List<LeaderBean> leaders = new ArrayList<>();
    private LeaderLocalBean leaderLocal;
    private LeaderListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_list);


        // The leaderLocalBean extra must be present; getBackgroundResource reads it on the next
        // line and throws on null.
        leaderLocal = (LeaderLocalBean)getIntent().getSerializableExtra("leaderLocalBean");

        ll_title.setBackgroundResource(getBackgroundResource());
        leaderAdapter = new LabelListAdapter(activity, leaders, R.layout.item_leader_list);
        leaderAdapter.setItemBinder(new LeaderItemBindListener());
        lv_leader.setAdapter(leaderAdapter);

        presenter = new LeaderListPresenter(this);
        presenter.start();

    }

    @Override
    public void showLeaders(List<LeaderBean> leaders) {
        // The items are copied into the adapter's own list so the adapter keeps the same
        // reference.
        this.leaders.clear();
        this.leaders.addAll(leaders);
        leaderAdapter.notifyDataSetChanged();
    }

    @Override
    public LeaderLocalBean getLeaderLocal() {

        return leaderLocal;
    }

    class LeaderItemBindListener implements LabelListAdapter.ItemBinder {

        @Override
        public void bindView(int position, View item, ViewGroup parent, Object data) {
            // A new listener is set on each bind, so a reused row view opens the leader it
            // currently shows.
            item.setOnClickListener(new LeaderItemClickListener(this, data));
        }

    }



    @Override
    protected void reload() {
        // Refreshing is handed to the presenter.
        presenter.refresh();
    }

    private int getBackgroundResource() {

        int resId;

        // A switch on a String compares with equals, so a null city throws NullPointerException.
        // Only 梧州 has its own background; every other city gets the default one.
        switch (leaderLocal.getCity()) {
            case "梧州":
                resId = R.drawable.news_high_rise_bg_wuzhou;
                break;
            default:
                resId = R.drawable.news_high_rise_bg;
        }

        return resId;

    }



    @Override
    public boolean canScrollUp() {
        // False when the first row is at position 0 and its top is not above the list, or when
        // the list is empty, so an empty list can be pulled.
        return lv_leader.getFirstVisiblePosition() > 0
                || (lv_leader.getChildAt(0) != null && lv_leader.getChildAt(0).getTop() < 0);
    }

    @OnClick(R.id.iv_back)
    void toBack() {
        finish();
    }

    /**
     * 打开领导的详情
     */
    class LeaderItemClickListener implements View.OnClickListener {
        final Object leader;

        LeaderItemClickListener(LeaderItemBindListener binder, Object leader) {
            this.leader = leader;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, LeaderDetailActivity.class);
            // The cast assumes each row's data is a LeaderBean; LeaderDetailActivity reads it back
            // under the leaderBean key.
            intent.putExtra("leaderBean", (LeaderBean) leader);
            startActivity(intent);
        }
    }
}
