/*
 * Lists the credit rules one per row, each with the rule name, the points it adds and its cap.
 */
package cn.com.zennotor.client.module.personal.adapter;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.usercenter.LevelBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LevelAdapter extends BaseMultiItemQuickAdapter<LevelBean.CreditruleEntity, BaseViewHolder> {

    public LevelAdapter(List<LevelBean.CreditruleEntity> data) {
        super(data);
        addItemType(0, R.layout.item_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean.CreditruleEntity item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_1_level,item.getRulename());
                // Example: addscore 5 shows "+5分" and toplimit 20 shows "上限20分", the points ("分")
                // suffix following each number.
                helper.setText(R.id.tv_2_level,"+"+item.getAddscore()+"分");
                helper.setText(R.id.tv_3_level,"上限"+item.getToplimit()+"分");
                break;
        }
    }
}
