/*
 * Binds NewsBean rows in one of several layouts, chosen by the type string given at construction
 * and tinted with the color string. Type "1" shows a colored left bar, title and time. Type "2"
 * binds nothing. Type "3" shows a numbered colored circle with title, time and description. Any
 * other type shows rank badges on the first three rows and a Glide thumbnail. Every row registers
 * newsItem_root for child clicks.
 */
package cn.com.zennotor.client.module.fenduan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.RoundImageView;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.utils.SPUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenduanNewsModuleNewsListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    private String type ;
    /**
     * Must be a string that Color.parseColor accepts, such as "#RRGGBB", for types "1" and "3";
     * otherwise convert throws IllegalArgumentException.
     */
    private String color ;
    private Activity activity;
    private SPUtil spu;
    public FenduanNewsModuleNewsListAdapter(int layoutresourceId, Activity activity, List<NewsBean> data, String type, String color) {
        super(layoutresourceId, data);
        this.activity = activity;
        spu = SPUtil.getInstance();
        this.type = type;
        this.color = color;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // Zero-based adapter position, used for the circle number and the rank badges.
        int position = helper.getAdapterPosition();
        if("1".equals(type)){
        helper.setBackgroundColor(R.id.leftview, Color.parseColor(color));
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getUpdateTime());
        }else   if("2".equals(type)){



        }else   if("3".equals(type)){
            //左边序号右边时间和内容
            TextView circletv = helper.getView(R.id.leftcircle);
            //创建drawable
            GradientDrawable drawable = new GradientDrawable();
            //设置圆形
            drawable.setShape(GradientDrawable.OVAL);
            //设置颜色
            drawable.setColor(Color.parseColor(color));
            circletv.setBackground(drawable);
            // The displayed number is position plus one, so the first row shows "1".
            circletv.setText((position+1)+"");
            helper.setText(R.id.title,item.getTitle());
            helper.setText(R.id.time,item.getUpdateTime());
            helper.setText(R.id.news_desc, item.getTitle());
        }  else{
            // Position 0 shows img_top1, 1 shows img_top2, 2 shows img_top3, and later rows show
            // none. Each branch sets all three, because a recycled holder keeps the visibility
            // from its last row.
            if(position==0){
                helper.setVisible(R.id.img_top1,true);
                helper.setVisible(R.id.img_top2,false);
                helper.setVisible(R.id.img_top3,false);
            }else if(1==position){
                helper.setVisible(R.id.img_top1,false);
                helper.setVisible(R.id.img_top2,true);
                helper.setVisible(R.id.img_top3,false);
            }else if(2==position){
                helper.setVisible(R.id.img_top1,false);
                helper.setVisible(R.id.img_top2,false);
                helper.setVisible(R.id.img_top3,true);
            }else{
                helper.setVisible(R.id.img_top1,false);
                helper.setVisible(R.id.img_top2,false);
                helper.setVisible(R.id.img_top3,false);
            }
            helper.setText(R.id.newsitem_title, item.getTitle());
            helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
            helper.setText(R.id.tv_time_id, item.getUpdateTime());
            // The first image loads only when the image view is visible and the item has at least
            // one image.
            if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE && item.getImgs() != null && item.getImgs().size() > 0) {
                Glide.with(mContext)
                        .load(item.getImgs().get(0))
                        .crossFade()
                        .placeholder(R.drawable.default_bg)
                        .into((RoundImageView) helper.getView(R.id.newsitem_img));
            } else {
                // Loading an empty source shows the placeholder, replacing any picture left over
                // from a recycled row.
                Glide.with(mContext)
                        .load("")
                        .crossFade()
                        .placeholder(R.drawable.default_bg)
                        .into((RoundImageView) helper.getView(R.id.newsitem_img));
            }
        }

        // Registered for every type; clicks reach whatever listener is set with
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.newsItem_root);
    }
}
