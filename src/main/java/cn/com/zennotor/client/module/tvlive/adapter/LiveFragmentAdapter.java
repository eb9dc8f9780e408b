package cn.com.zennotor.client.module.tvlive.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the channel player: one page per fragment in the given list, in list order. The list
 * must be filled before the adapter is set on the pager, since the count is read from it.
 */
public class LiveFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public LiveFragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
