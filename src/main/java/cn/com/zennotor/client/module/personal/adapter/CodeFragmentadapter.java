package cn.com.zennotor.client.module.personal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the invite screen: inviting friends and entering an invite code. The list may be
 * refilled with new fragments, so every page is rebuilt on notifyDataSetChanged().
 */
public class CodeFragmentadapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private Context context;

    public CodeFragmentadapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2: the pager is set up before the two fragments are added to the list.
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // The fragments are replaced, never moved, so no old page is kept.
        return POSITION_NONE;
    }
}
