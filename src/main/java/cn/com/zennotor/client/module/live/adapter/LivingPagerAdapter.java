/*
 * Supplies a ViewPager with fragments from a list the caller owns and tab titles from a fixed
 * two-entry array. TabLayout.setupWithViewPager reads getPageTitle for the labels.
 * FragmentStatePagerAdapter calls getItem for each page and saves, then drops, the state of pages
 * it destroys.
 */
package cn.com.zennotor.client.module.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import java.util.List;

public class LivingPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;
    private String[] titles = new String[]{"央媒视讯", "八桂视窗"};
    private Context context;

    public LivingPagerAdapter(FragmentManager fm, List<Fragment> list, Context context) {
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
        // The page count is the title count (2), not the list size, so the list must hold at least
        // two fragments before pages are created.
        return titles.length;
    }

    TextView tv;
    View view;

    /**
     * Inflates the comment tab layout for position 0 and the message layout for any other
     * position, puts the title in it and returns it. The view and tv fields are overwritten on
     * every call.
     */
    public View getTabView(int position) {
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
