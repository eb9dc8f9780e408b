/*
 * Draws category tabs from the parent FenduanItemBean's type list. The tab at selectedposition
 * gets the parent's color and the others are grey. Title styles "2" and "3" add a colored line on
 * the first tab, and style "3" also marks the selected tab with a triangle. setSelectedposition
 * only stores the index, so the tabs must be rebound before the highlight moves.
 */
package cn.com.zennotor.client.module.fenduan;

import android.graphics.Color;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.FenduanItemBean;
import cn.com.zennotor.client.model.fenduan.FenduanNewsTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FenduanNewsModuleTabAdapter extends BaseQuickAdapter<FenduanNewsTypeBean, BaseViewHolder> {
    /**
     * Index of the highlighted tab; it starts at the first tab.
     */
    private int selectedposition = 0;
    private FenduanItemBean bean;//父bean

    public FenduanNewsModuleTabAdapter(int layoutResId, FenduanItemBean bean) {
        // The parent's type list is passed to the base adapter as the data.
        super(layoutResId, bean.getType_list());
        this.bean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, FenduanNewsTypeBean item) {
        helper.setText(R.id.tab_title, item.getCname());
        helper.setText(R.id.tab_pinyin, item.getPinyin());
        if("2".equals(bean.getTitle_style())||"3".equals(bean.getTitle_style())){
            if("3".equals(bean.getTitle_style())){
                // In style "3", only the selected tab shows the triangle. It is cleared on the
                // others because holders are recycled.
                if(helper.getLayoutPosition()==selectedposition){
                    helper.setVisible(R.id.uptriangle, true);
                }else {
                    helper.setVisible(R.id.uptriangle, false);
                }
            }else {
                helper.setVisible(R.id.uptriangle, false);
            }
            if(helper.getLayoutPosition()==0){
                helper.setVisible(R.id.tab_leftline,true);
                // The parent color must be parseable by Color.parseColor; it is also used for the
                // selected title below.
                helper.setBackgroundColor(R.id.tab_leftline, Color.parseColor(bean.getColor()));
            }else {
                helper.setVisible(R.id.tab_leftline,false);
            }
        }
        if (helper.getLayoutPosition() == selectedposition) {
            helper.setTextColor(R.id.tab_title,Color.parseColor(bean.getColor()));
        } else {
            helper.setTextColor(R.id.tab_title,Color.parseColor("#888888"));
        }
        // Tab taps arrive as child clicks on tab_root; the receiver decides whether to call
        // setSelectedposition.
        helper.addOnClickListener(R.id.tab_root);
    }

    public int getSelectedposition() {
        return selectedposition;
    }

    public void setSelectedposition(int selectedposition) {
        this.selectedposition = selectedposition;
    }
}
