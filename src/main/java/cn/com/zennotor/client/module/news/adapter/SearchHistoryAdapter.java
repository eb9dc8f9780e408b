/*
 * Shows saved search entries as single text rows; taps on the text are reported through the
 * library's child-click callback, so the host decides what a tap does.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.support.annotation.Nullable;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.SearchHisBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<SearchHisBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {
        helper.setText(R.id.tv_content_id, item.getContent())
        .addOnClickListener(R.id.tv_content_id);
    }
}
