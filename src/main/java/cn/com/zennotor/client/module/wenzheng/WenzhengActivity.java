/*
 * Builds a two-tab screen for one area. initView reads the "areaid" extra, creates the list page
 * and the new-question page with it, and hands both to a ViewPager whose tabs are built from the
 * same adapter. The titles and list fields are parallel lists: pager position n shows fragment
 * list.get(n) under tab text titles.get(n). Tapping the back area finishes the activity.
 */
package cn.com.zennotor.client.module.wenzheng;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.module.wenzheng.fragment.AllWenZhengFragment;
import cn.com.zennotor.client.module.wenzheng.fragment.MyNewWzFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子问政：按 "areaid" 的地区，两页分别是问政列表（AllWenZhengFragment）和我要问政（MyNewWzFragment）。
 */
public class WenzhengActivity extends MToolBarActivity {

    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;

    /**
     * Filled only in initView, in the same order as titles. The adapter reads both lists by
     * position, so adding to one without the other breaks the pairing.
     */
    private List<Fragment> list = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wenzheng;
    }

    @Override
    protected void initView() {
        // Null when the extra is absent; the value is passed unchanged to both fragments.
        String areaid = getIntent().getStringExtra("areaid");

        titles.add(getString(R.string.web_wenzheng_all));
        list.add(AllWenZhengFragment.newInstance1(titles.get(0), null, areaid));
        titles.add(getString(R.string.web_wenzheng_new));
        list.add(MyNewWzFragment.newInstance(titles.get(1), areaid));

        newsPager.setAdapter(new WenzhengPagerAdapter(fm));
        tablayoutId.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Tab texts come from the adapter's getPageTitle, here the two string resources.
        tablayoutId.setupWithViewPager(newsPager);
    }

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        finish();
    }

    private class WenzhengPagerAdapter extends FragmentPagerAdapter {

        WenzhengPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
