package cn.com.zennotor.client.module.video.adapter;

import android.support.v4.app.FragmentManager;

import cn.com.zennotor.client.app.FragmentVPAdapter;
import cn.com.zennotor.client.module.news.NewsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the video tab: one channel fragment per page, titled by the channel name at the same
 * index.
 */
public class FragmentVideoAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private List<String> titles = new ArrayList<>();

    public FragmentVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> fragments, List<String> titles) {
        this.titles = titles;
        setFragments(fragments);
    }

    @Override
    public NewsBaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
