/*
 * Builds one page of a paged menu grid. The constructor copies only the slice of items belonging
 * to the given page, and getView inflates a cell layout chosen by the menu style. Each cell shows
 * the bean's picture and name. A bean whose type is the string "9527" instead gets the fixed
 * fenduan_style8_more drawable and no text.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

class FenduanMenuAdapter2 extends BaseAdapter {

    private Context context; //运行上下文
    private int type;
    private List<FenduanMenuBean> dataList; //当前页的菜单项集合
    /**
     * Assigned from the style at the start of every getView call, then used only when a new cell
     * has to be inflated.
     */
    private int layoutid;

    FenduanMenuAdapter2(Context context, List<FenduanMenuBean> datas, int page, int item_grid_num, int type_style) {
        this.type = type_style;
        this.context = context;
        dataList = new ArrayList<>();
        // 只取第 page 页的数据
        for (int i = page * item_grid_num; i < page * item_grid_num + item_grid_num; i++) {
            if (i < datas.size() && i < (page + 1) * item_grid_num) {
                dataList.add(datas.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }  //这里返回的是dataList中实际数据的个数

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }  //返回第i个菜单项

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) { //此方法需要注意android中的复用机制

        // MENUSTYLE2 and MENUSTYLE8 share the item_city_top cell, while MENUSTYLE4, 5 and 6 share
        // item_recycleview6. Both layouts must contain city_root plus the image and text ids
        // looked up below.
        switch (type){
            case FenduanNewsBean.MENUSTYLE2:
                layoutid = R.layout.item_city_top;
                break;
            case FenduanNewsBean.MENUSTYLE4:
            case FenduanNewsBean.MENUSTYLE5:
            case FenduanNewsBean.MENUSTYLE6:
                layoutid = R.layout.item_recycleview6;
                break;
            case FenduanNewsBean.MENUSTYLE8:
                layoutid = R.layout.item_city_top;
                break;
        }

        ViewHolder mHolder;
        if (itemView == null) {             //转换view为空，即没有复用，那么新建一个
            mHolder = new ViewHolder();
            // Inflated against the grid without attaching, so the cell's own layout parameters are
            // honoured.
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutid, viewGroup, false);
            mHolder.root = (LinearLayout) itemView.findViewById(R.id.city_root); //项目根布局
            mHolder.iv_img = (ImageView) itemView.findViewById(R.id.top_view_nanning_item_iv); //项目图像
            mHolder.tv_text = (TextView) itemView.findViewById(R.id.top_view_nanning_item_tv); //项目名称
            itemView.setTag(mHolder);
        } else {                            //转换view不为空，即复用了之前的view
            mHolder = (ViewHolder) itemView.getTag(); //不需要重新findview了
        }

        FenduanMenuBean bean = dataList.get(i);
        if (bean != null) {
            // Background and text visibility are set in both branches because a recycled cell may
            // still carry the other state. MENUSTYLE2 uses the color_f7f7f7 resource; every other
            // style uses white.
            if(type==FenduanNewsBean.MENUSTYLE2){
                mHolder.root.setBackgroundColor(context.getResources().getColor(R.color.color_f7f7f7));
            }else {
                mHolder.root.setBackgroundColor(Color.WHITE);
            }
            // The constant comes first, so a null type falls through to the normal
            // picture-and-name branch.
            if("9527".equals(bean.getType())){
                mHolder.iv_img.setImageResource(R.drawable.fenduan_style8_more);
                mHolder.tv_text.setVisibility(View.GONE);
            }else {
                Glide.with(context).load(bean.getPic()).into(mHolder.iv_img);//菜单图像
                mHolder.tv_text.setText(bean.getName());//菜单文字
                mHolder.tv_text.setVisibility(View.VISIBLE);
            }
        }

        return itemView;
    }


    private class ViewHolder  //持有者模式快速索引
    {
        private LinearLayout root;
        private ImageView iv_img; //项目图像
        private TextView tv_text; //项目名称
    }
}
