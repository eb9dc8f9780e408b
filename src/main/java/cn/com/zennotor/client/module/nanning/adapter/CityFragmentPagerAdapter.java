/*
 * Feeds a ViewPager with one NanningItemFragment per area channel, and takes tab titles and custom
 * tab views from each fragment's title. sortChannel replaces the whole page set, and
 * getItemPosition makes the pager drop and rebuild its pages whenever the data set changes.
 */
package cn.com.zennotor.client.module.nanning.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.FragmentVPAdapter;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.module.nanning.fragment.NanningItemFragment;
import cn.com.zennotor.client.module.news.NewsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CityFragmentPagerAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private int selectedPosition = 0;
    Context context;

    public CityFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setSelectedPosition(int mselectedPosition) {
        this.selectedPosition = mselectedPosition;
    }

    public void sortChannel(List<AreaChannelBean> saveTitleList) {
        // All current fragments are removed in one transaction, which is committed even after
        // state is saved and run at once, so they are gone before the new list is installed.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment entry : fragments) {
            ft.remove(entry);
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        List<NewsBaseFragment> list = new ArrayList<>();
        // Pages follow the order of saveTitleList, and each fragment's title is its channel name,
        // which getPageTitle and getTabView read back later.
        for (int i = 0; i < saveTitleList.size(); i++) {
            AreaChannelBean ccb = saveTitleList.get(i);
            NanningItemFragment fragment = NanningItemFragment.newInstance(ccb);
            fragment.setTitle(ccb.getName());
            list.add(fragment);
        }
        setFragments(list);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
        // recreates each page instead of reusing the old fragments.
        return POSITION_NONE;
    }

    private View view;
    TextView tv;

    public View getTabView(int position) {
        // Each call inflates a new tab view, and the view and tv fields keep only the latest one.
        view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null, false);
        tv = view.findViewById(R.id.comment_mine);
        NewsBaseFragment frag = fragments.get(position);
        String ti = frag.getTitle();
        tv.setText(ti);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsBaseFragment frag = fragments.get(position);
        String ti = frag.getTitle();
        return ti;
    }
}
