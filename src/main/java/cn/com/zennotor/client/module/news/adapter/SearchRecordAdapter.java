/*
 * Lists saved search keywords with a delete button per row. A delete removes every stored LitePal
 * record with that content, then removes the row from the in-memory list and refreshes. Rows are
 * inflated only when no view is passed in to reuse.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.model.news.SearchHisBean;
import cn.com.zennotor.client.utils.ViewHolder;

import org.litepal.crud.DataSupport;

public class SearchRecordAdapter extends ListBaseAdapter<SearchHisBean> {

    public SearchRecordAdapter(Activity c) {
        super(c);
    }

    @Override
    public View getMyView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.search_record_item, parent, false);
        }
        // content and p are captured per bind, so the click handler deletes the keyword this row
        // showed when it was bound.
        final String content = list.get(position).getContent();
        final int p = position;
        TextView tv = ViewHolder.get(view, R.id.keyword_tv);
        RelativeLayout cancel_rl = ViewHolder.get(view, R.id.delete_bt);
        tv.setText(list.get(position).getContent());
        cancel_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This deletes all records matching the text, including duplicates, but only one
                // list entry. For example, with list ["a","b"] and a delete on row 1, records "b"
                // are removed and the list becomes ["a"].
                DataSupport.deleteAll(SearchHisBean.class, "content=?", content);
                list.remove(p);
                notifyDataSetChanged();

            }
        });
        return view;
    }

}
