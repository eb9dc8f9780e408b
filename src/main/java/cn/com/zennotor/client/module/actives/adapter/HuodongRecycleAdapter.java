/*
 * Binds each ActiveListBean to one row: the title text, a click target on R.id.rl_id reported to
 * the item-child click listener, and, only when type is "0", the head picture loaded with Glide
 * over a placeholder.
 */
package cn.com.zennotor.client.module.actives.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.active.ActiveListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HuodongRecycleAdapter extends BaseQuickAdapter<ActiveListBean, BaseViewHolder> {

    private List<ActiveListBean> list;

    private String type;

    /**
     * type must not be null, because convert calls type.equals on every row.
     */
    public HuodongRecycleAdapter(List<ActiveListBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean item) {
        if (type.equals("0")) {
            Glide.with(mContext).load(item.getHeadpic()).dontAnimate().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));
        }

        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id);
    }
}
