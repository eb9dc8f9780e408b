/*
 * Shows a ranked hot-news list. Each row gets a bold-italic rank label built from its adapter
 * position, the item's title and a click target on the row root. The picture view is shown with
 * the first image only when that image URL is present and non-empty; otherwise it is hidden, so
 * rows without pictures take no image space.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.RoundImageView;
import cn.com.zennotor.client.model.news.HotNewsBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotNewsAdapter extends BaseQuickAdapter<HotNewsBean, BaseViewHolder> {

    public HotNewsAdapter( @Nullable List<HotNewsBean> data) {
        super(R.layout.item_hotnews, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNewsBean item) {
        TextView padd=helper.getView(R.id.tv_hotnum);

        // Passing a null family keeps the default typeface and applies the bold-italic style. It
        // is set on every bind.
        padd.setTypeface(null, Typeface.BOLD_ITALIC);

        // The position is zero-based and is read at bind time, so the rank follows the row's place
        // in the adapter.
        int adapterPosition = helper.getAdapterPosition();
        helper.setVisible(R.id.tv_hotnum, true);
        // A "0" is always prefixed, so position 0 shows "01 ", position 8 shows "09 " and position
        // 9 shows "010 ".
        helper.setText(R.id.tv_hotnum,"0"+(adapterPosition+1) + " ");

        helper.setText(R.id.tv_title,item.getTitle())
                .addOnClickListener(R.id.ll_root)
        ;
        // The view is shown only when the image list exists, has an entry, and its first URL is
        // non-empty. Otherwise it is hidden so a recycled row drops its old picture.
        if(item.getImgs()!=null&&item.getImgs().size()>0&&!TextUtils.isEmpty(item.getImgs().get(0))){
            helper.setVisible(R.id.img_pic,true);
            // The same default drawable is used while loading and on failure, and dontAnimate
            // skips Glide's fade.
            Glide.with(mContext)  .load(item.getImgs().get(0)).dontAnimate().placeholder
                    (R.drawable.default_bg).error(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.img_pic));
        }else{
            helper.setVisible(R.id.img_pic,false);
        }

    }
}
