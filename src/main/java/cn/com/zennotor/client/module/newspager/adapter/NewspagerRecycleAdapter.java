/*
 * Binds each newspaper entry into an item_newspaper row. It loads the entry's image URL with
 * Glide, picking a placeholder drawable by which keyword the entry's name contains. It then shows
 * the name as the row title and registers the row container for child clicks. The list given to
 * the constructor goes straight to BaseQuickAdapter, which holds and serves the rows.
 */
package cn.com.zennotor.client.module.newspager.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.newspager.NewspagerBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewspagerRecycleAdapter extends BaseQuickAdapter<NewspagerBean,BaseViewHolder> {
    private List<NewspagerBean> list;

    public NewspagerRecycleAdapter(List<NewspagerBean> list) {
        super(R.layout.item_newspager,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspagerBean item) {
        // Keywords are tested in this order and the first match wins, so a name containing both 日报
        // and 早报 gets the first placeholder; getName() must be non-null or contains throws.
        if (item.getName().contains("日报")){
            Glide.with(mContext)
                    .load(item.getImgurl())
                    .crossFade()
                    .placeholder(R.drawable.newspager_gxrb)
                    .into((ImageView) helper.getView(R.id.img_newspager_id));
        }else if (item.getName().contains("早报")){
            Glide.with(mContext)
                    .load(item.getImgurl())
                    .crossFade()
                    .placeholder(R.drawable.newspager_ngzb)
                    .into((ImageView) helper.getView(R.id.img_newspager_id));
        }else if (item.getName().contains("生活报")){
            Glide.with(mContext)
                    .load(item.getImgurl())
                    .crossFade()
                    .placeholder(R.drawable.newspager_ddshb)
                    .into((ImageView) helper.getView(R.id.img_newspager_id));
        }else if (item.getName().contains("今报")){
            Glide.with(mContext)
                    .load(item.getImgurl())
                    .crossFade()
                    .placeholder(R.drawable.newspager_ngjb)
                    .into((ImageView) helper.getView(R.id.img_newspager_id));
        }else {
            // Names matching none of the four keywords show default_bg while the image loads.
            Glide.with(mContext)
                    .load(item.getImgurl())
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.img_newspager_id));
        }

        // addOnClickListener reports taps on ll_newspager_id through the adapter's item-child
        // click listener, so the host handles them there rather than as whole-item clicks.
        helper.setText(R.id.tv_title_id,item.getName())
                .addOnClickListener(R.id.ll_newspager_id);
    }
}
