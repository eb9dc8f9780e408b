/*
 * Feeds a tabbed pager with fragments from the supplied list under four fixed titles, and builds a
 * custom tab view for each title. The page count comes from the titles array, so getItem asks the
 * fragment list for positions 0 to 3 and the list needs at least four entries.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import java.util.List;

public class WinDowaPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    private Context context;

    private String[] titles = new String[]{"央媒视讯","八桂视窗","广西热击","热报视讯"};

    public WinDowaPagerAdapter(FragmentManager fm, List<Fragment> list, Context context) {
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
        return titles.length;
    }



    /**
     * Hold the most recently built tab view; each getTabView call replaces both.
     */
    TextView tv;
    View view;

    /**
     * Tab 0 inflates tab_comment and labels its comment_mine text; every other index inflates
     * tab_message and labels its notify text.
     */
    public View getTabView(int i){

        if(i==0) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[i]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
