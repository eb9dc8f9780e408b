/*
 * Adapter for a column's news list with an optional carousel header. The fragment fills it through
 * clear, addNews and addMoreNews. When topNews is non-empty, row 0 is a single shared header view
 * and every other row maps to newsList shifted by one. Other rows are chosen by displaystyle and
 * receive their data through NewsDataView.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.view.NewsDataView;
import cn.com.zennotor.client.news.view.NewsListBigPictureView;
import cn.com.zennotor.client.news.view.NewsListGallery;
import cn.com.zennotor.client.news.view.NewsListHeaderView;
import cn.com.zennotor.client.news.view.NewsListNormalView;
import cn.com.zennotor.client.news.view.NewsListNoticeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目的新闻列表：有头图时第一行为头图轮播，其余按displaystyle显示
 * ("2"大图，"3"三图，"4"网页公告，其余为普通)
 */
public class NewsListAdapter2 extends BaseAdapter {

    /**
     * The five type constants run from 0 to 4, matching getViewTypeCount, as ListView requires.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BIG_PICTURE = 2;
    private static final int TYPE_GALLERY = 3;
    private static final int TYPE_NOTICE = 4;

    private final NewsListFragment fragment;
    private final List<NewsBean> newsList = new ArrayList<>();
    /**
     * Carousel news; a single entry is enough for the header row to appear.
     */
    private final List<NewsBean> topNews = new ArrayList<>();
    /**
     * Created once and reused for every header bind, unlike the other rows.
     */
    private NewsListHeaderView headerView;

    public NewsListAdapter2(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must.
     */
    public void clear() {
        newsList.clear();
        topNews.clear();
    }

    public void addNews(List<NewsBean> news) {
        newsList.addAll(news);
    }

    /**
     * 头图轮播的新闻
     */
    public void addMoreNews(List<NewsBean> more) {
        topNews.addAll(more);
    }

    private int headerCount() {
        return topNews.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCount() {
        return headerCount() + newsList.size();
    }

    @Override
    public NewsBean getItem(int position) {
        // Example: with 2 carousel items and 3 news the count is 4; position 0 is the header and
        // returns null, position 1 is newsList[0] and position 3 is newsList[2].
        return position < headerCount() ? null : newsList.get(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Reached only for non-header rows; a null displaystyle falls through to TYPE_NORMAL.
        String style = getItem(position).getDisplaystyle();
        if ("2".equals(style)) {
            return TYPE_BIG_PICTURE;
        } else if ("3".equals(style)) {
            return TYPE_GALLERY;
        } else if ("4".equals(style)) {
            return TYPE_NOTICE;
        }
        return TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            if (headerView == null) {
                headerView = new NewsListHeaderView(fragment.getActivity(), fragment);
                // Registered as the refresh layout's top-pull listener once, when the header is
                // first built.
                fragment.getRefreshLayout().setTopPullListener(headerView);
            }
            // Gets a copy, so later changes to topNews reach the header only at the next bind.
            headerView.setNewsList(new ArrayList<>(topNews));
            return headerView;
        }
        // A recycled view is reused as it is; ListView passes back only views of the same type, so
        // the NewsDataView cast below matches the row.
        if (convertView == null) {
            switch (type) {
                case TYPE_BIG_PICTURE:
                    convertView = new NewsListBigPictureView(fragment.getActivity(), fragment);
                    break;
                case TYPE_GALLERY:
                    convertView = new NewsListGallery(fragment.getActivity(), fragment);
                    break;
                case TYPE_NOTICE:
                    convertView = new NewsListNoticeView(fragment.getActivity());
                    break;
                default:
                    convertView = new NewsListNormalView(fragment.getActivity(), fragment);
            }
        }
        ((NewsDataView) convertView).setData(getItem(position));
        return convertView;
    }
}
