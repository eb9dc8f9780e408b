/*
 * Shows reading-history news items in four layouts (left picture, no picture, big picture, three
 * pictures) and opens the matching news screen when one is tapped. convert fills the shared title,
 * source and flag views first, then runs a per-layout branch. Each branch shows the play icon for
 * rtype "6", loads images with Glide only when the stored show-image setting is "0", and installs
 * the root click listener that calls OnClick. OnClick copies the item into a NewsBean, picks the
 * target activity from rtype and starts it.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.usercenter.HistoryBean;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity_200319;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<HistoryBean, BaseViewHolder> {
    private Context context;
    /**
     * Shared preferences helper; its show-image value decides on every bind whether Glide loads
     * pictures.
     */
    private SPUtil spu;
    /**
     * Every branch of OnClick sets this to true and nothing resets it, so each tap starts the
     * chosen activity.
     */
    private boolean flag = false;

    /**
     * The context must be an Activity, because OnClick casts it to run the start animation.
     */
    public HistoryAdapter(List<HistoryBean> data, Context context) {
        super(data);
        this.context = context;
        spu = SPUtil.getInstance();
        // Each HistoryBean item type maps to one row layout; convert's switch uses the same four
        // constants.
        addItemType(HistoryBean.LEFTPIC, R.layout.news_list_item_layout);
        addItemType(HistoryBean.NOPIC, R.layout.news_list_item_nopic_layout);
        addItemType(HistoryBean.BIGPIC, R.layout.news_list_bigitem_layout);
        addItemType(HistoryBean.THRPIC, R.layout.news_3_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        helper.setText(R.id.newsitem_title, item.getTitle());

        // A null or empty source hides the label, but its text is still set just below.
        if (!TextUtils.isEmpty(item.getCopyfrom())) {
            helper.setVisible(R.id.newsitem_copyfrom, true);
        } else {
            helper.setVisible(R.id.newsitem_copyfrom, false);
        }
        helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());

        // The type badge shows only when StringUtils reports the flag as non-empty, and its text
        // is set only in that case.
        if (!StringUtils.isEmpty(item.getNewsflag())) {
            helper.setVisible(R.id.img_newstype_id, true);
            helper.setText(R.id.img_newstype_id, item.getNewsflag());
        } else {
            helper.setVisible(R.id.img_newstype_id, false);
        }
        // Placeholder listener that shows a "click" toast. Each of the four type branches below
        // replaces it, so it stays only for a view type that no case matches.
        helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUtils.toast("点击");
            }
        });
        switch (helper.getItemViewType()) {
            case HistoryBean.BIGPIC:
                // rtype must be non-null here, since equals is called on it; "6" marks a video
                // item, so the play icon shows only for video.
                if (!item.getRtype().equals("6")) {
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_play_id).setVisibility(View.VISIBLE);
                }
                if (spu.getShowImage().equals("0")) {
                    // Needs at least one entry in imgs; the first image fills the large picture.
                    Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }

                helper.setText(R.id.newsitem_title, item.getTitle())
                        .addOnClickListener(R.id.newsItem_root);
                // Set after the listener above, this listener is the one the root keeps.
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClick(item);
                    }
                });


                break;
            case HistoryBean.THRPIC:
                // Loads only when there are at least three images.
                if (spu.getShowImage().equals("0") && item.getImgs().size() >= 3) {
                    // Images 0, 1 and 2 go to the three slots in order; any images after the third
                    // are not shown.
                    Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.news_3_item1));
                    Glide.with(mContext).load(item.getImgs().get(1)).into((ImageView) helper.getView(R.id.news_3_item2));
                    Glide.with(mContext).load(item.getImgs().get(2)).into((ImageView) helper.getView(R.id.news_3_item3));
                }
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClick(item);
                    }
                });
                break;

            // No-picture rows set no images; only the title and the click target are bound.
            case HistoryBean.NOPIC:
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClick(item);
                    }
                });
                break;
            case HistoryBean.LEFTPIC:
                if (!item.getRtype().equals("6")) {
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_play_id).setVisibility(View.VISIBLE);
                }
                // Unlike the big-picture branch, this checks the size first, so an empty imgs list
                // just skips the thumbnail.
                if (spu.getShowImage().equals("0") && item.getImgs().size() > 0) {
                    Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, item.getTitle())
                        .addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClick(item);
                    }
                });
                break;

        }
    }

    /**
     * Builds the intent from the item's id, images, tid, title and URL, then chooses the screen by
     * rtype. Because the checks use the "1".equals(...) form, a null rtype falls to the last
     * branch and opens the detail screen. For example, rtype "11" opens NewsH5HtmlActivity_200319
     * and rtype "7" opens NewsH5HtmlActivity.
     */
    private void OnClick(HistoryBean item) {
        Intent intent = new Intent();
        NewsBean nb = new NewsBean();
        nb.setNid(item.getNid());
        nb.setImgs(item.getImgs());
        nb.setTid(item.getTid());
        nb.setTitle(item.getTitle());
        nb.setNewsurl(item.getNewsurl());
        intent.putExtra("newbean", nb);
        // "from" = "history" travels with the NewsBean, nid and rvalue extras to the chosen
        // screen.
        intent.putExtra("nid", item.getNid());
        intent.putExtra("from", "history");
        intent.putExtra("rvalue", item.getRvalue());
        if ("1".equals(item.getRtype())) { //普通新闻
            intent.setClass(mContext, NewsDetailActivity.class);
            flag = true;
        } else if ("2".equals(item.getRtype())) { //图集新闻
            intent.setClass(mContext, NewsAlbum_Activity.class);
            flag = true;
        } else if ("4".equals(item.getRtype()) || "3".equals(item.getRtype()) || "11".equals(item.getRtype())) {
            intent.setClass(mContext, NewsH5HtmlActivity_200319.class);
            flag = true;
        } else if ("6".equals(item.getRtype())) { //视频新闻
            intent.setClass(mContext, NewsVideoActivity.class);
            flag = true;
        } else if ("7".equals(item.getRtype())) { //纯外链新闻
            flag = true;
            intent.setClass(mContext, NewsH5HtmlActivity.class);
        } else {
            intent.setClass(mContext, NewsDetailActivity.class);
            flag = true;
        }

        if (flag) {
            mContext.startActivity(intent);
            // Casts the stored context and not mContext, so it must be an Activity.
            AAnim.ActivityStartAnimation((Activity) context);
        }
    }
}
