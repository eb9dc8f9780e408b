/*
 * Renders news rows in four layouts, chosen by each NewsBean's item type as registered in the
 * constructor. Every handled row sets its title, source and update time and registers its root for
 * child clicks. It also shows the media-name label only when that name is non-empty. Images are
 * requested only while the type string equals "0". SetImageShowType changes that string and
 * rebinds all rows. Left-picture and big-picture rows also show a play icon when rtype is "6".
 */
package cn.com.zennotor.client.module.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubscribeMyAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    private boolean flag = true;
    /**
     * Compared with "0" in convert for the picture layouts, so it must not be null when such a row
     * is bound.
     */
    private String type;

    public SubscribeMyAdapterNew(List<NewsBean> data, boolean flag, String type) {
        super(data);
        this.flag = flag;
        this.type = type;

        // convert below handles exactly these four item types, one layout each.
        addItemType(NewsBean.THREEPIC, R.layout.news_3_item_layout);
        addItemType(NewsBean.LEFTPIC, R.layout.news_list_item_layout);
        addItemType(NewsBean.NOPIC, R.layout.news_list_item_nopic_layout);
        addItemType(NewsBean.BIGPIC, R.layout.news_list_bigitem_layout);
    }

    /**
     *更新图片显示类型
     * @param type
     */
    public void SetImageShowType(String type){
        // Rebinding every row makes the new type take effect at once. When type is not "0",
        // convert makes no Glide call, so each image view keeps whatever it last showed.
        this.type = type;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsBean bean) {

        // The view type comes from the layout registered for the bean's item type. A value
        // matching none of the cases leaves the row unbound.
        switch (helper.getItemViewType()) {
            case NewsBean.NOPIC:
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, bean.getTitle());
                helper.setText(R.id.newsitem_copyfrom, bean.getCopyfrom());
                helper.setText(R.id.tv_time_id,bean.getUpdateTime());
                // Each branch sets the label's visibility, so a recycled row cannot carry over
                // another row's media name.
                if (!StringUtils.isEmpty(bean.getMediaName())){
                    helper.setVisible(R.id.img_newstype_id,true);
                    helper.setText(R.id.img_newstype_id,bean.getMediaName());
                }else {
                    helper.setVisible(R.id.img_newstype_id,false);
                }
                break;

            case NewsBean.LEFTPIC:
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, bean.getTitle());
                helper.setText(R.id.newsitem_copyfrom, bean.getCopyfrom());
                helper.setText(R.id.tv_time_id, bean.getUpdateTime());

                // Only rtype "6" shows the play icon; the else branch hides it again on recycled
                // rows.
                if ("6".equals(bean.getRtype())) {
                    helper.setVisible(R.id.img_play_id,true);
                }else {
                    helper.setVisible(R.id.img_play_id,false);
                }

                if (type.equals("0")) {
                    //如果可见，并且imgs不为空
                    if (helper.getView(R.id.newsitem_img).getVisibility()==View.VISIBLE && bean.getImgs() != null && bean.getImgs().size() > 0) {
                        Glide.with(mContext).load(bean.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((ImageView)helper.getView(R.id.newsitem_img));
                    }else {
                        // A Glide request is still made into this view, which replaces any image a
                        // recycled holder was showing with default_bg.
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((ImageView)helper.getView(R.id.newsitem_img));
                    }
                }
                if (!StringUtils.isEmpty(bean.getMediaName())){
                    helper.setVisible(R.id.img_newstype_id,true);
                    helper.setText(R.id.img_newstype_id,bean.getMediaName());
                }else {
                    helper.setVisible(R.id.img_newstype_id,false);
                }
                break;

            case NewsBean.THREEPIC:
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, bean.getTitle());
                helper.setText(R.id.newsitem_copyfrom, bean.getCopyfrom());
                helper.setText(R.id.tv_time_id,bean.getUpdateTime());

                // Read once so all three loads index the same list. A null list is treated like an
                // empty one, so, for example, two URLs fill slots one and two and slot three stays
                // on default_bg.
                List<String> imgs = bean.getImgs();
                // One slot is loaded per URL, up to three. A slot without a URL loads an empty
                // model and shows the placeholder.
                if (type.equals("0")) {
                    Glide.with(mContext).load(imgs != null && imgs.size() > 0 ? imgs.get(0) : "").crossFade().placeholder(R.drawable.default_bg).into((ImageView)helper.getView(R.id.news_3_item1));
                    Glide.with(mContext).load(imgs != null && imgs.size() > 1 ? imgs.get(1) : "").crossFade().placeholder(R.drawable.default_bg).into((ImageView)helper.getView(R.id.news_3_item2));
                    Glide.with(mContext).load(imgs != null && imgs.size() > 2 ? imgs.get(2) : "").crossFade().placeholder(R.drawable.default_bg).into((ImageView)helper.getView(R.id.news_3_item3));
                }
                if (!StringUtils.isEmpty(bean.getMediaName())){
                    helper.setVisible(R.id.img_newstype_id,true);
                    helper.setText(R.id.img_newstype_id,bean.getMediaName());
                }else {
                    helper.setVisible(R.id.img_newstype_id,false);
                }
                break;

            // Uses the same newsitem_img id as the left-picture layout, but loads the first image
            // without checking the view's visibility.
            case NewsBean.BIGPIC:
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, bean.getTitle());
                helper.setText(R.id.newsitem_copyfrom, bean.getCopyfrom());
                helper.setText(R.id.tv_time_id, bean.getUpdateTime());

                if ("6".equals(bean.getRtype())) {
                    helper.setVisible(R.id.img_play_id,true);
                }else {
                    helper.setVisible(R.id.img_play_id,false);
                }

                // As in type 2, an empty model is loaded when there are no images, so the view
                // shows the placeholder.
                if (type.equals("0")){
                    Glide.with(mContext).load(bean.getImgs() != null && bean.getImgs().size() > 0 ? bean.getImgs().get(0) : "").crossFade().placeholder(R.drawable.default_bg).into((ImageView)helper.getView(R.id.newsitem_img));
                }
                if (!StringUtils.isEmpty(bean.getMediaName())){
                    helper.setVisible(R.id.img_newstype_id,true);
                    helper.setText(R.id.img_newstype_id,bean.getMediaName());
                }else {
                    helper.setVisible(R.id.img_newstype_id,false);
                }
                break;

        }
    }

}
