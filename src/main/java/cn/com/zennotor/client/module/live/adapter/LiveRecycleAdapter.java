/*
 * Binds live items to list rows through BaseQuickAdapter, which calls convert once per row it
 * shows. Each row gets a status label, background and icon chosen from the item's status, plus a
 * title, a view count and, in image mode only, a cover picture. The type string selects that mode
 * and can be changed later with SetImageShowType, which rebinds every row. Clicks on rl_id and
 * ll_share are registered as child clicks, for whoever listens on the adapter to handle.
 */
package cn.com.zennotor.client.module.live.adapter;

import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.live.LiveItemBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveRecycleAdapter extends BaseQuickAdapter<LiveItemBean, BaseViewHolder> {

    private List<LiveItemBean> list;
    private String type;

    public LiveRecycleAdapter(List<LiveItemBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    /**
     * Rebinding all rows is needed because convert reads type on every bind.
     */
    public void SetImageShowType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItemBean item) {
        //直播的状态 1直播中 2直播回放 3等待直播
        switch (item.getStatus()) {
            case "1":
                helper.setText(R.id.living_status_tv, "直播中");
                helper.setBackgroundRes(R.id.living_status_root, R.drawable.bg_liveing);
                ((ImageView) helper.getView(R.id.living_status_img)).setImageResource(R.drawable.living);
                break;
            case "2":
                helper.setText(R.id.living_status_tv, "直播回放");
                helper.setBackgroundRes(R.id.living_status_root, R.drawable.bg_huifang);
                ((ImageView) helper.getView(R.id.living_status_img)).setImageResource(R.drawable.huifang);
                break;
            case "3":
                helper.setText(R.id.living_status_tv, "等待直播");
                helper.setBackgroundRes(R.id.living_status_root, R.drawable.bg_huifang);
                ((ImageView) helper.getView(R.id.living_status_img)).setImageResource(R.drawable.huifang);
                break;
        }

        // Only type "0" loads the cover; any other type skips the Glide call entirely.
        if (type.equals("0")) {
            Glide.with(mContext).load(item.getPic()).dontAnimate().
                    placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));
        }
        helper.setText(R.id.title, item.getTitle()).addOnClickListener(R.id.rl_id).
                addOnClickListener(R.id.ll_share);

        helper.setText(R.id.living_peo_num, item.getViewcount());
    }
}
