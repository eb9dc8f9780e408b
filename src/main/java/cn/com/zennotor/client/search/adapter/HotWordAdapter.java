/*
 * Shows the hot search words, one TextView per word, and starts a search for the tapped word
 * through the search fragment.
 */
package cn.com.zennotor.client.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zennotor.client.search.SearchFragment;
import cn.com.zennotor.client.search.model.HotKeywordBean;

import java.util.List;

/**
 * 热门搜索词：点一个即搜索它
 */
public class HotWordAdapter extends BaseAdapter {

    private final SearchFragment fragment;
    private final Context context;
    private final List<HotKeywordBean> hotKeywords;
    private final int layoutId;

    public HotWordAdapter(SearchFragment fragment, Context context, List<HotKeywordBean> hotKeywords, int layoutId) {
        this.fragment = fragment;
        this.context = context;
        this.hotKeywords = hotKeywords;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return hotKeywords.size();
    }

    @Override
    public HotKeywordBean getItem(int position) {
        return hotKeywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, since the items have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused. The root of layoutId must be a TextView, or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(context, layoutId, null));
        final HotKeywordBean hotKeyword = hotKeywords.get(position);
        view.setText(hotKeyword.getWord());
        // Replaced on every call, so a reused view searches its current word.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.searchHotWord(hotKeyword);
            }
        });
        return view;
    }
}
