/*
 * Lays out a mixed list of TVLIveBean rows by item type: 0 is a group heading, 1 a nested
 * three-column grid of channels, and 2 a single video tile. Each type-1 row gets its own
 * TvLiveRecycleAdapter over the bean's list, with this adapter as its child-click listener. A tap
 * on a channel in any grid therefore ends in onItemChildClick, which starts TVLiveDetailActivity
 * with the channel's extras and the area id. Type-2 tiles only register ll_tvvideo_root for
 * clicks, and any listener set on this adapter handles those.
 */
package cn.com.zennotor.client.module.tvlive.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.tvlive.TVItemBean;
import cn.com.zennotor.client.model.tvlive.TVLIveBean;
import cn.com.zennotor.client.module.tvlive.activity.TVLiveDetailActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvVideoRecycleAdapter extends BaseMultiItemQuickAdapter<TVLIveBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private List<TVLIveBean> list;
    private TvLiveRecycleAdapter adapter;
    /**
     * Forwarded to the detail page. setAreaid has to be called before a channel is tapped;
     * otherwise the extra is null.
     */
    private String areaid;

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public TvVideoRecycleAdapter(List<TVLIveBean> list){
        super(list);

        // These keys must match the type each TVLIveBean reports, and the layout for a row is
        // chosen from them.
        addItemType(0, R.layout.item_tvlive_title);
        addItemType(1, R.layout.item_tvlive_recy_root);
        addItemType(2, R.layout.item_tvvideo_recy);
    }

    @Override
    protected void convert(BaseViewHolder helper, TVLIveBean item) {
        switch (helper.getItemViewType()){
            case 0:
               helper.setText(R.id.tv_group,item.getGroupname());
                break;
            case 1:
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recy_tvlive_root);
                // Builds a new inner adapter on every bind. The field is overwritten each time, so
                // it only refers to the grid bound most recently.
                adapter = new TvLiveRecycleAdapter(item.getList());
                if(adapter == null){
                    adapter  = new TvLiveRecycleAdapter(null);
                }
                adapter.setNewData(item.getList());
                adapter.setOnItemChildClickListener(this);
                // Three columns per row, so seven channels take three rows: 3, 3 and 1.
                GridLayoutManager manager = new GridLayoutManager(mContext,3);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                break;
            case 2:
                Glide.with(mContext)
                        .load(item.getLogo())
                        .crossFade()
                        .placeholder(R.drawable.default_bg)
                        .into((ImageView) helper.getView(R.id.iv_tvvideo_item));

                helper.setText(R.id.tv_tvvideo_item,item.getTitle())
                        .addOnClickListener(R.id.ll_tvvideo_root);
                break;
        }
    }

    /**
     * Opens the detail page for the clicked channel in the nested live list.
     *
     * @param adapter  The adapter where the click happened
     * @param view     The clicked child view
     * @param position The position of the item in the adapter
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter is the inner grid adapter that reported the click, so its items are TVItemBean.
        TVItemBean bean = (TVItemBean) adapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(mContext, TVLiveDetailActivity.class);

        // These keys are the ones TVLiveDetailActivity.initData reads back.
        intent.putExtra("areaid",areaid);
        intent.putExtra("id",bean.getId());
        intent.putExtra("type",bean.getType());
        intent.putExtra("title",bean.getTitle());
        intent.putExtra("logo",bean.getLogo());
        intent.putExtra("address",bean.getAddress());

        //前往详情页面
        mContext.startActivity(intent);
    }

}
