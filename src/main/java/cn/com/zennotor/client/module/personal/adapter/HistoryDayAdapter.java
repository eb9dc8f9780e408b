/*
 * Groups reading history by day. Each row shows a header such as "read N articles today" above a
 * nested vertical RecyclerView. The nested list gets a new HistoryAdapter over that day's newslist
 * on every bind. A tag on the RecyclerView marks that its divider has been added, so a recycled
 * row never stacks a second divider.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.model.usercenter.HistoryDataEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryDayAdapter extends BaseMultiItemQuickAdapter<HistoryDataEntity, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only points to the adapter of the most recently bound day.
     */
    private HistoryAdapter adapter;
    private Context context;
    public HistoryDayAdapter(List<HistoryDataEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataEntity item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_item_history,GetDate(item.getFlag(),item.getCount()));
                RecyclerView recyclerView= (RecyclerView) helper.getView(R.id.recyclerview_history_item);
                // The stored context, not the row's view context, is passed on because
                // HistoryAdapter casts it to an Activity when an item is tapped.
                adapter=new HistoryAdapter(item.getNewslist(),context);
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
                int heigh = (int) mContext.getResources().getDimension(R.dimen.x2);
                // The tag is keyed by the RecyclerView's own id and is set once the divider is
                // added, so later binds of the same view skip it.
                if (recyclerView.getTag(R.id.recyclerview_history_item) == null) {
                    recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, heigh, mContext.getResources().getColor(R.color.color_e8e8e8)));
                    recyclerView.setTag(R.id.recyclerview_history_item, Boolean.TRUE);
                }
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    /**
     * flag is how many days ago the reading happened. 0 gives "today", 1 gives "yesterday", and
     * anything else uses the number itself: flag 3 with count "5" reads as "read 5 articles 3 days
     * ago".
     */
    private String GetDate(int flag, String count){
        if (flag==0)
            return "今天阅读了 "+count+" 篇文章";
        else if (flag==1)
            return "昨天阅读了 "+count+" 篇文章";
        else
            return flag+"天前阅读了 "+count+" 篇文章" ;
    }
}
