package cn.com.zennotor.client.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments; setFragments replaces the whole list and redraws the pager.
 * Subclasses keep the manager in fm to remove old fragments themselves.
 */
public class FragmentVPAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    protected FragmentManager fm;
    protected List<T> fragments = new ArrayList<>();

    public FragmentVPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * A null list empties the pager.
     */
    public void setFragments(List<T> fragments) {
        this.fragments = fragments != null ? fragments : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
