/*
 * Shows a video live screen with two tabs paging between fragments. onCreate runs init, which
 * attaches a LivingPagerAdapter to the ViewPager, colors the tab indicator, fills the fragment
 * list the adapter reads and links the TabLayout to the pager. It then switches the status bar to
 * light icons through mImmersionBar.
 */
package cn.com.zennotor.client.module.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.module.actives.HuodongFragment;
import cn.com.zennotor.client.module.live.adapter.LivingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoLivingActivity extends MToolBarActivity{
    @BindView(R.id.tab_video)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_video)
    ViewPager viewpager_video;
    private LivingPagerAdapter adapter;
    private List<Fragment> list;
    @Override
    public int setLayoutId() {
        return R.layout.activity_video_living;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void init() {
        // Passed by reference to the adapter, so the fragments added below are what getItem
        // returns.
        list = new ArrayList<Fragment>();
        adapter = new LivingPagerAdapter(getSupportFragmentManager(), list,activity);
        viewpager_video.setAdapter(adapter);
        //设置指示线的颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        // Exactly two, because the adapter's getCount comes from its two titles and getItem
        // indexes this list.
        for (int i = 0; i < 2; i++) {
            HuodongFragment weikanFragment = HuodongFragment.newInstance();
            list.add(weikanFragment);
        }
        tabLayout.setupWithViewPager(viewpager_video);
    }
}
