package cn.com.zennotor.client.module.subscribe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of a publisher's page: the fragments given through setFragmentList, in order. getItem
 * hands back the listed instance itself, so callers can reach a page's fragment by position.
 */
public class SubscribeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"稿件", "简介"};

    public SubscribeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page 0 is the publisher's articles, page 1 the description and related accounts.
        return position < titles.length ? titles[position] : "";
    }
}
