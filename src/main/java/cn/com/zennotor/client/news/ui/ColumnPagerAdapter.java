/*
 * Builds one page per column: a web page for columns that have a link, a news list otherwise, each
 * titled by the column name. It reads the caller's list directly, so changes to that list show
 * after notifyDataSetChanged.
 */
package cn.com.zennotor.client.news.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import cn.com.zennotor.client.news.model.ColumnBean;

import java.util.List;

/**
 * 栏目页：有链接的栏目为网页，其余为新闻列表；标题为栏目名
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored by reference, not copied; the caller owns and edits it.
     */
    private final List<ColumnBean> columns;

    public ColumnPagerAdapter(FragmentActivity activity, List<ColumnBean> columns, FragmentManager fm) {
        super(fm);
        this.columns = columns;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBean column = columns.get(position);
        // Example: a column whose links value is non-empty gets WebColumnFragment; a null or empty
        // one gets NewsListFragment.
        if (!TextUtils.isEmpty(column.getLinks())) {
            return WebColumnFragment.newInstance(column);
        }
        return NewsListFragment.newInstance(column);
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getSortname();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // reordered or removed column never keeps a stale fragment.
        return POSITION_NONE;
    }
}
