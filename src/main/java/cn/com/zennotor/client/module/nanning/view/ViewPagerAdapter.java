/*
 * Pages a ViewPager through GridViews that callers append with add. Each page object is the
 * GridView itself: it is added to the container when the pager asks for that position and removed
 * when the pager drops it.
 */
package cn.com.zennotor.client.module.nanning.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    //界面列表
    private List<GridView> views = new ArrayList<GridView>();

    /**
     * Appends to the grids already held and never clears them, so calling it twice shows both
     * lists; the notify lets the pager pick up the new count.
     */
    public void add(List<GridView> gridList){
        views.addAll(gridList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The object returned for a page is the view itself, so identity is the test.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
