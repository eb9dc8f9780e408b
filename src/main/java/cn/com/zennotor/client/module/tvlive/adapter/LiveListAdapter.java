/*
 * Binds TVItemBean items to item_livelist rows. Each row shows the title, the type in the time
 * field, a cover loaded by Glide, and a play or pause icon with a title color chosen from isPlay.
 * ll_root is registered for clicks, so the owning list receives item-child click events for it.
 */
package cn.com.zennotor.client.module.tvlive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.tvlive.TVItemBean;
import cn.com.zennotor.client.utils.LogUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<TVItemBean,BaseViewHolder> {
    /**
     * Used for color lookups and for Glide, so it must not be null.
     */
    Context context;

    public LiveListAdapter(@Nullable List<TVItemBean> data,Context context) {
        super(R.layout.item_livelist, data);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, TVItemBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
           .setText(R.id.tv_time,item.getType())
           .addOnClickListener(R.id.ll_root);
        LogUtils.i("isplay-->"+item.isPlay());
        // Both branches set the icon and the color because row views are recycled. Leaving either
        // unset would show the state of an earlier item.
        if(item.isPlay()){
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_f64e43));
            helper.getView(R.id.img_pause).setBackgroundResource(R.drawable.live_play);
        }else {
            helper.getView(R.id.img_pause).setBackgroundResource(R.drawable.live_pause);
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.color_222222));
        }

        Glide.with(context)
                .load(item.getLogo())
                .crossFade()
                .into((ImageView) helper.getView(R.id.img_cover));
    }
}
