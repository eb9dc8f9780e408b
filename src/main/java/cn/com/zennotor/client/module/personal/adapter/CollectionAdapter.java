/*
 * Binds collected items to a multi-type RecyclerView list and picks one of five row layouts by the
 * item's view type. The constructor registers four news layouts keyed by the MySubscribeNewsbean
 * constants and one live-event layout keyed by 0. convert then fills either the live row (status
 * badge, cover, title, viewer count) or a news row (title, source, time, flag and zero to three
 * images). The type string given at construction gates every Glide image load, so images load only
 * when it equals "0". Click and long-click listeners are registered on row views, and the
 * adapter's child-click callbacks deliver them to the owning screen.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.subscribe.MySubscribeNewsbean;
import cn.com.zennotor.client.model.usercenter.CollectBean;
import cn.com.zennotor.client.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 对应自定义item
 */

public class CollectionAdapter extends BaseMultiItemQuickAdapter<CollectBean, BaseViewHolder> {

    /**
     * Mode string from the caller, compared with "0" before each image load; a null value would
     * throw when convert reaches that comparison.
     */
    private String type;
    public CollectionAdapter(List<CollectBean> data, String type) {
        super(data);
        this.type = type;
        // Each item must report one of these five view types, because BaseMultiItemQuickAdapter
        // chooses the layout from the type the item returns.
        addItemType(MySubscribeNewsbean.LEFTPIC, R.layout.news_list_item_layout);
        addItemType(MySubscribeNewsbean.NOPIC,R.layout.news_list_item_nopic_layout);
        addItemType(MySubscribeNewsbean.BIGPIC,R.layout.news_list_bigitem_layout);
        addItemType(MySubscribeNewsbean.THREEPIC,R.layout.news_3_item_layout);
        // Type 0 is the live-event row; convert checks for it first and sends every other type to
        // the news branch.
        addItemType(0,R.layout.recycle_huodong_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        if (helper.getItemViewType()==0){
            // 直播状态："1"直播中，"2"直播回放，"3"等待直播
            int status;
            // The server status string is mapped to a small index first. For example, "2" becomes
            // 1, and the switch below then shows 直播回放 with the replay background and icon. Any
            // other string becomes -1, and no case sets the badge for it.
            switch (item.getData().getStatus()) {
                case "1":
                    status = 0;
                    break;
                case "2":
                    status = 1;
                    break;
                case "3":
                    status = 2;
                    break;
                default:
                    status = -1;
            }
            switch (status) {
                case 0:
                    helper.setText(R.id.living_status_tv, "直播中");
                    helper.setBackgroundRes(R.id.living_status_root, R.drawable.bg_liveing);
                    ((ImageView) helper.getView(R.id.living_status_img)).setImageResource(R.drawable.living);
                    break;
                case 1:
                    helper.setText(R.id.living_status_tv, "直播回放");
                    helper.setBackgroundRes(R.id.living_status_root, R.drawable.bg_huifang);
                    ((ImageView) helper.getView(R.id.living_status_img)).setImageResource(R.drawable.huifang);
                    break;
                case 2:
                    helper.setText(R.id.living_status_tv, "等待直播");
                    // Waiting and replay share the same background and icon, so only the label
                    // tells them apart.
                    helper.setBackgroundRes(R.id.living_status_root, R.drawable.bg_huifang);
                    ((ImageView) helper.getView(R.id.living_status_img)).setImageResource(R.drawable.huifang);
                    break;
            }
            if (type.equals("0")){
            // The placeholder shows until the cover picture arrives; dontAnimate skips Glide's
            // transition.
            Glide.with(mContext).load(item.getData().getPic()).dontAnimate().placeholder(R.drawable.default_bg).into(((ImageView) helper.getView(R.id.img_bg_id)));
            }
            // Clicks on the row and on the share area, plus a long click on the row, go to the
            // adapter's listeners, and the screen tells them apart by view id.
            helper.setText(R.id.title,item.getData().getTitle()).addOnClickListener(R.id.rl_id).addOnClickListener(R.id.ll_share);
            helper.addOnLongClickListener(R.id.rl_id);
            helper.setText(R.id.living_peo_num,item.getData().getViewcount());
        }else{
            // Every news row registers a long click on its root, whatever its layout type.
            helper.setText(R.id.newsitem_title, item.getData().getTitle()).addOnLongClickListener(R.id.newsItem_root);
            // 是否显示来源
            if (!TextUtils.isEmpty(item.getData().getCopyfrom())) {
                // Visibility is set in both branches because row views are recycled and would
                // otherwise keep the previous item's state.
                helper.setVisible(R.id.newsitem_copyfrom, true);
            } else {
                helper.setVisible(R.id.newsitem_copyfrom, false);
            }
            helper.setText(R.id.newsitem_copyfrom, item.getData().getCopyfrom());
            // 新闻时间
            helper.setText(R.id.tv_time_id, item.getData().getUpdateTime());
            if (!StringUtils.isEmpty(item.getData().getNewsflag())) {
                helper.setVisible(R.id.img_newstype_id, true);
                helper.setText(R.id.img_newstype_id, item.getData().getNewsflag());
            } else {
                helper.setVisible(R.id.img_newstype_id, false);
            }
            switch (helper.getItemViewType()){
                case MySubscribeNewsbean.NOPIC:
                    helper.setText(R.id.newsitem_title, item.getData().getTitle()).addOnClickListener(R.id.newsItem_root);
                  break;
                case MySubscribeNewsbean.LEFTPIC:
                    // The play overlay shows only for rtype "6"; getRtype must not return null
                    // here, since equals is called on it.
                    helper.getView(R.id.img_play_id).setVisibility(item.getData().getRtype().equals("6") ? View.VISIBLE : View.GONE);
                    if (type.equals("0")){
                        // Only the first image is used, and the size check keeps an empty list
                        // from throwing.
                        if (item.getData().getImgs().size()>0){
                            Glide.with(mContext).load(item.getData().getImgs().get(0)).into(((ImageView) helper.getView(R.id.newsitem_img)));
                        }
                    }
                    helper.setText(R.id.newsitem_title, item.getData().getTitle()).addOnClickListener(R.id.newsItem_root);
                    break;
                case MySubscribeNewsbean.THREEPIC:
                    if (type.equals("0")){
                        if (item.getData().getImgs().size()>0){
                            // Each slot loads only if the list is long enough. With two images,
                            // the first two views load and the third is not touched.
                            Glide.with(mContext).load(item.getData().getImgs().get(0)).into(((ImageView) helper.getView(R.id.news_3_item1)));
                        }
                        if (item.getData().getImgs().size()>1){
                            Glide.with(mContext).load(item.getData().getImgs().get(1)).into(((ImageView) helper.getView(R.id.news_3_item2)));
                        }
                        if (item.getData().getImgs().size()>2){
                            Glide.with(mContext).load(item.getData().getImgs().get(2)).into(((ImageView) helper.getView(R.id.news_3_item3)));
                        }
                    }
                    helper.addOnClickListener(R.id.newsItem_root);
                    break;
                case MySubscribeNewsbean.BIGPIC:
                    helper.getView(R.id.img_play_id).setVisibility(item.getData().getRtype().equals("6") ? View.VISIBLE : View.GONE);
                    if (type.equals("0")){
                        if (item.getData().getImgs().size()>0){
                            Glide.with(mContext).load(item.getData().getImgs().get(0)).into(((ImageView) helper.getView(R.id.newsitem_img)));
                        }
                    }
                    helper.setText(R.id.newsitem_title, item.getData().getTitle()).addOnClickListener(R.id.newsItem_root);
                    break;
            }
        }
    }
}
