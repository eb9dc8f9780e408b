/*
 * Pages between two message tabs, comments on me and notifications. It serves the fragments from
 * the supplied list and builds each tab's custom view with its title.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import java.util.List;

public class MessageFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private Context context;
    /**
     * Index 0 is the comments tab and index 1 is notifications, matching the two layouts in
     * getTabView.
     */
    private String[] titles = {"评价我的", "通知"};
    View view;
    TextView tv;

    public MessageFragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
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
        // Always reports two pages, so the fragment list needs at least two entries.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page titles are supplied; tab text comes from the views built by getTabView.
        return null;
    }

    /**
     * Position 0 inflates the comment tab layout and any other position the message layout;
     * titles[position] limits valid positions to 0 and 1. The view and tv fields keep the last tab
     * built.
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
}
