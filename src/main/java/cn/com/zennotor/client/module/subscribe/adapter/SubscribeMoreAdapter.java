/*
 * Draws a single-choice category list in which each row shows its name. Only the row whose
 * position equals selectedPosition shows the line marker and has its text view selected. Callers
 * move the choice with setPosition, which rebinds every row; until then the first row is the
 * chosen one.
 */
package cn.com.zennotor.client.module.subscribe.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.subscribe.SubscribeListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubscribeMoreAdapter extends BaseQuickAdapter<SubscribeListBean,BaseViewHolder> {
    private List<SubscribeListBean> list;
    private int selectedPosition = 0;          //实现单选，保存选中的位置默认是0
    public SubscribeMoreAdapter(@Nullable List<SubscribeListBean> data) {
        super(R.layout.item_subscribemore_classify, data);
        list = data;
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeListBean item) {
        // Both branches set the marker's visibility, so a recycled row never keeps the marker of
        // the row it showed before.
        if(helper.getLayoutPosition() == selectedPosition){
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_classify_item).setSelected(selectedPosition == helper.getAdapterPosition());
        helper.setText(R.id.tv_classify_item,item.getName())
                .addOnClickListener(R.id.rl_root_id);
    }

    /**
     * notifyDataSetChanged redraws all rows, because both the old and the new selected row must
     * change. A position outside the list leaves no row marked.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}
