/*
 * Lists SearchHisBean search-history entries in item_search_his rows, one text per entry. Taps on
 * an entry's container go to the host's item-child click listener, which decides what to do with
 * the entry.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.support.annotation.Nullable;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.SearchHisBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {

    public HistoryAdapter(@Nullable List<SearchHisBean> data) {
        super(R.layout.item_search_his, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {

        // getContent supplies the visible text, and ll_hisItem_id is the tap target reported to
        // the host.
        helper.setText(R.id.tv_hisitem_id,item.getContent())
                .addOnClickListener(R.id.ll_hisItem_id)
        ;
    }
}
