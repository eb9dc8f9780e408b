/*
 * Shows a tab strip over a view pager holding four HuodongFragment pages.
 */
package cn.com.zennotor.client.module.news.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.module.actives.HuodongFragment;
import cn.com.zennotor.client.module.news.adapter.WinDowaPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WinDowActivity extends ToolBarActivityWhite {

    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    private List<Fragment> list;
    private WinDowaPagerAdapter adapter;


    @Override
    public int setMyContentView() {
        return R.layout.activity_win_dow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        // The list is handed to the adapter while still empty and filled afterward.
        // setupWithViewPager runs last, so the tabs are built from the pager's adapter once the
        // pages exist.
        list = new ArrayList<>();
        adapter = new WinDowaPagerAdapter(getSupportFragmentManager(), list, activity);
        newsPager.setAdapter(adapter);

        // Sets the tab indicator to the color_df3031 resource.
        tablayoutId.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));

        for (int i = 0; i < 4; i++) {

            HuodongFragment win = HuodongFragment.newInstance();
            list.add(win);
        }
        tablayoutId.setupWithViewPager(newsPager);

    }
}
