/*
 * Binds every row type of a sectioned news feed in one RecyclerView adapter built on
 * BaseMultiItemQuickAdapter: news cards, horizontal scrollers, weather, a network-loaded flash
 * carousel, a hotspot marquee, title dividers, several grids of function menu entries, a fixed
 * main menu and tabbed news modules. The constructor picks an image mode from SPUtil and maps each
 * view type to a layout. convert then switches on the holder's view type and fills views from the
 * FenduanNewsBean, often building a fresh nested adapter on each bind. The image mode in type is
 * read by the picture branches and can be changed later through SetImageShowType, which rebinds
 * all rows. Taps go through PageCtrl, MyActivitymanager or explicit intents on the stored
 * Activity, with login checked from SPUtil at tap time, and follow or unfollow buttons switch
 * first and then call focusUser or removeFocusUser, whose failure handlers rebind the list.
 */
package cn.com.zennotor.client.module.fenduan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.RoundImageView;
import cn.com.zennotor.client.custorm.indicator.CirclePageIndicator;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.fenduan.FenduanNewsTypeBean;
import cn.com.zennotor.client.model.news.HighriseBeanNew;
import cn.com.zennotor.client.model.news.HotNewsBean;
import cn.com.zennotor.client.model.news.MediaNewsBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsFlashEntity;
import cn.com.zennotor.client.model.news.SubChildBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.nanning.view.ViewPagerAdapter;
import cn.com.zennotor.client.module.news.adapter.HListViewAdapterForSubscribe;
import cn.com.zennotor.client.module.news.adapter.Highrisedapter;
import cn.com.zennotor.client.module.news.adapter.HorizontalListViewAdapter;
import cn.com.zennotor.client.module.news.adapter.HotNewsAdapter;
import cn.com.zennotor.client.module.news.adapter.JuBaItemRecycleAdapter;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.HorizontalListView;
import cn.com.zennotor.client.module.news.view.MyGridViewForFuwu;
import cn.com.zennotor.client.module.news.view.TopViewPagerView;
import cn.com.zennotor.client.module.newspager.MyGridLayoutManager;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rows are FenduanNewsBean items. Those with NewsBean view types reuse the general news layouts,
 * while FenduanNewsBean types use the fenduan layouts registered in the constructor.
 * BaseViewHolder's setText, setVisible and addOnClickListener calls carry most of the binding.
 */
public class FenduanAdapter extends BaseMultiItemQuickAdapter<FenduanNewsBean, BaseViewHolder> {
    /**
     * Adapter position of the VIDEOBIG row bound most recently. Every VIDEOBIG bind overwrites it,
     * so with two video rows on screen it holds whichever was bound last. It stays 0 until the
     * first such bind.
     */
    private int VideoPosition;
    private boolean flag = true;
    /**
     * Host screen used as the context for the navigation calls, the nested layout managers and
     * some Glide loads; the base class's mContext serves the other Glide loads and the resource
     * lookups.
     */
    private Activity activity;
    /**
     * Shared preferences singleton. The constructor reads the network and image settings from it
     * once, while click handlers call getUser() at tap time, so logging in or out takes effect
     * without a rebind.
     */
    private SPUtil spu;
    /**
     * Image mode: "0" makes the picture branches load the item's URLs, and any other value makes
     * them load the default_bg drawable instead (VIDEOBIG then loads nothing). Every picture
     * branch calls type.equals, so it must not be null.
     */
    private String type;
    private boolean refresh = true;

    /**
     * Besides handing the data to the base class, the constructor fixes the initial image mode.
     * Only when the stored wifi status is "mobile" and the mobile-image setting is "1" does type
     * become "1"; every other combination yields "0". For example, a status other than "mobile"
     * gives "0" whatever the setting holds, so real images load.
     */
    public FenduanAdapter(Activity activity, List<FenduanNewsBean> data, boolean flag) {
        super(data);
        this.activity = activity;
        this.flag = flag;
        // SPUtil.getInstance is called once here and the same instance serves all later reads in
        // this adapter.
        spu = SPUtil.getInstance();
        if ("mobile".equals(spu.getWifiStatus())) {
            if ("1".equals(spu.getMobileShowImage())) {
                type = "1";
            } else {
                type = "0";
            }
        } else {
            type = "0";
        }
        // Each addItemType call ties a view type to the layout inflated for it, so convert may
        // only look up ids that exist in that layout. These first eleven types are NewsBean
        // constants and reuse the general news layouts.
        addItemType(NewsBean.THREEPIC, R.layout.news_3_item_layout);
        addItemType(NewsBean.LEFTPIC, R.layout.news_list_item_layout);
        addItemType(NewsBean.NOPIC, R.layout.news_list_item_nopic_layout);
        addItemType(NewsBean.BIGPIC, R.layout.news_list_bigitem_layout);
        addItemType(NewsBean.SCROLLNEWS, R.layout.news_list_scroll_layout);
        addItemType(NewsBean.SCROLLSUBSCRIBE, R.layout.news_subscribe_list_scroll_layout);
        addItemType(NewsBean.VIDEOBIG, R.layout.news_list_videobig_layout);
        addItemType(NewsBean.SCROLLNEWSZHUANTI, R.layout.news_juba_list_scroll_layout);
        addItemType(NewsBean.HIGHRISE, R.layout.news_list_item_highrise);
        addItemType(NewsBean.WEATHER, R.layout.item_weather);
        addItemType(NewsBean.SCROLLHOTRANK, R.layout.news_hotlist_scroll_layout);
        // From here on the types are FenduanNewsBean constants for the sectioned feed pieces.
        addItemType(FenduanNewsBean.FLASHTYPE, R.layout.fenduan_item_flash);
        addItemType(FenduanNewsBean.HOTPOINT, R.layout.fenduan_item_hotpoint);
        addItemType(FenduanNewsBean.SPLITTITLE1, R.layout.fenduan_item_title1);
        addItemType(FenduanNewsBean.SPLITTITLE2, R.layout.fenduan_item_title2);
        addItemType(FenduanNewsBean.SPLITTITLE3, R.layout.fenduan_item_title3);
        addItemType(FenduanNewsBean.SPLITTITLE4, R.layout.fenduan_item_title4);
        addItemType(FenduanNewsBean.MENUSTYLE1, R.layout.fenduan_item_menu1);
        addItemType(FenduanNewsBean.MENUSTYLE2, R.layout.fenduan_item_menu2);
        addItemType(FenduanNewsBean.MENUSTYLE3, R.layout.fenduan_item_menu3);
        // MENUSTYLE4, 5 and 6 share the menu2 pager layout with MENUSTYLE2; convert tells them
        // apart only by cells per page, column count, pager height and colours.
        addItemType(FenduanNewsBean.MENUSTYLE4, R.layout.fenduan_item_menu2);
        addItemType(FenduanNewsBean.MENUSTYLE5, R.layout.fenduan_item_menu2);
        addItemType(FenduanNewsBean.MENUSTYLE6, R.layout.fenduan_item_menu2);
        // MENUSTYLE7 and MENUSTYLE10 share the menu3 layout with MENUSTYLE3, which is why their
        // branches look up the rv_bianmin_3 and tv_more_3 ids.
        addItemType(FenduanNewsBean.MENUSTYLE7, R.layout.fenduan_item_menu3);
        addItemType(FenduanNewsBean.MENUSTYLE8, R.layout.fenduan_item_menu8);
        addItemType(FenduanNewsBean.MENUSTYLE9, R.layout.fenduan_item_menu9);
        addItemType(FenduanNewsBean.MENUSTYLE10, R.layout.fenduan_item_menu3);
        addItemType(FenduanNewsBean.MENUSTYLE11, R.layout.layout_wmsj_cover);
        addItemType(FenduanNewsBean.MAINMENU, R.layout.view_main);
        addItemType(FenduanNewsBean.NEWSPART, R.layout.fenduan_item_newsmodule);
    }

    /**
     * Replaces the image mode and calls notifyDataSetChanged so every visible row is bound again
     * and its picture branch reloads under the new mode. Passing "0" switches to real images; any
     * other non-null value switches to the default_bg drawable. The rebind also refires the
     * FLASHTYPE request.
     */
    public void SetImageShowType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Returns the current image mode, as set by the constructor or by the last SetImageShowType
     * call.
     */
    public String getType() {
        return type;
    }

    /**
     * Called by the base adapter for each row bind, including rebinds of recycled holders. Because
     * holders are reused, branches set visibility in both directions where they can, and anything
     * a branch leaves untouched keeps what the previous bind set. Nested adapters, listeners and,
     * for FLASHTYPE, a network request are created anew on every bind. A view type without a case
     * here binds nothing.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final FenduanNewsBean item) {
        // Dispatch uses the holder's view type, fixed when the base adapter created the holder for
        // this row's item type.
        switch (helper.getItemViewType()) {
            // Text-only card: counters, title, source, time and an optional tag label.
            case NewsBean.NOPIC:
                helper.setVisible(R.id.bottom_data_root, true);
                // The view, praise and share counters are shown exactly as the item's string
                // getters return them; nothing is formatted here.
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                // addOnClickListener only registers the child view; the tap is delivered with the
                // row position to whatever OnItemChildClickListener the owner sets on this
                // adapter.
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());

                // The source label is hidden when empty and its text is set in either case, so a
                // recycled holder does not keep showing the previous row's source.
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);
                }

                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                // The tag label appears only when newsflag is non-empty, carrying the newsflag
                // text and a background chosen by tagStyle. A null tagStyle sets the text but
                // leaves padding and background as the holder had them.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        // tagStyle "1" and "2" use x10 side padding with the circle or rectangle
                        // background, "3" uses x20 padding, white text and the rotated rectangle,
                        // "4" changes nothing, and any other value falls back to the rectangle.
                        // For example, tagStyle "7" gets the same look as "2".
                        switch (item.getTagStyle()) {
                            case "1":
                                //圆
                                TextView tag1 = helper.getView(R.id.img_newstype_id);
                                tag1.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag1.setBackgroundResource(R.drawable.shap_newstag_circle);
                                break;
                            case "2":
                                //正方形
                                TextView tag2 = helper.getView(R.id.img_newstype_id);
                                tag2.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag2.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                            case "3":
                                //长方形
                                TextView tag3 = helper.getView(R.id.img_newstype_id);
                                tag3.setTextColor(Color.WHITE);
                                tag3.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0);
                                tag3.setBackgroundResource(R.drawable.shap_newstag_rotaterect);

                                break;
                            // Style "4" keeps whatever padding and background the label already
                            // has from the layout or an earlier bind.
                            case "4":
                                break;
                            default:
                                TextView tagdefault = helper.getView(R.id.img_newstype_id);
                                tagdefault.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tagdefault.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }

                break;
            // Left-picture card with two layout variants chosen by listStyle, an optional bold
            // title, play icons and the same tag label as the NOPIC card.
            case NewsBean.LEFTPIC:
                helper.setVisible(R.id.bottom_data_root, true);
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());

                TextView textView = helper.getView(R.id.newsitem_title);
                // showWeightStyle "1" makes the title bold; every other value, null included,
                // resets it to normal, so a bold title from a recycled row does not carry over.
                if ("1".equals(item.getShowWeightStyle())) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                // videoflag "1" shows the play icon in both layout variants at once; only one
                // variant is visible at a time, so one icon is seen.
                if ("1".equals(item.getVideoflag())) {
                    helper.setVisible(R.id.img_play_id, true).setVisible(R.id.img_play_id2, true);

                } else {
                    helper.setVisible(R.id.img_play_id, false).setVisible(R.id.img_play_id2, false);
                }

                // listStyle "1" shows the rl_root_2 variant and loads into newsitem_img2; any
                // other value shows rl_root_1 and loads into the rounded newsitem_img.
                if ("1".equals(item.getListStyle())) {
                    helper.setVisible(R.id.rl_root_1, false);
                    helper.setVisible(R.id.rl_root_2, true);

                    // In mode "0" the first URL is loaded only when the newsitem_img view's own
                    // visibility is VISIBLE and imgs is non-empty; the other paths hand Glide an
                    // empty source with default_bg as placeholder. Outside mode "0" the default_bg
                    // drawable itself is loaded.
                    if (type.equals("0")) {
                        if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE) {
                            if (item.getImgs() != null && item.getImgs().size() > 0) {
                                Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img2));
                            } else {
                                Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img2));
                            }
                        } else {
                            Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img2));
                        }

                    } else {
                        Glide.with(mContext).load(R.drawable.default_bg).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img2));
                    }
                } else {
                    helper.setVisible(R.id.rl_root_1, true);
                    helper.setVisible(R.id.rl_root_2, false);

                    // Same mode, visibility and list checks as the listStyle "1" branch, this time
                    // targeting the rounded newsitem_img.
                    if (type.equals("0")) {
                        if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE) {
                            if (item.getImgs() != null && item.getImgs().size() > 0) {
                                Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                            } else {
                                Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                            }
                        } else {
                            Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                        }
                    } else {
                        Glide.with(mContext).load(R.drawable.default_bg).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                    }
                }

                // Tag label handling is the same as in the NOPIC card.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "1":
                                //圆
                                TextView tag1 = helper.getView(R.id.img_newstype_id);
                                tag1.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag1.setBackgroundResource(R.drawable.shap_newstag_circle);
                                break;
                            case "2":
                                //正方形
                                TextView tag2 = helper.getView(R.id.img_newstype_id);
                                tag2.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag2.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                            case "3":
                                //长方形
                                TextView tag3 = helper.getView(R.id.img_newstype_id);
                                tag3.setTextColor(Color.WHITE);
                                tag3.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0);
                                tag3.setBackgroundResource(R.drawable.shap_newstag_rotaterect);

                                break;
                            case "4":
                                break;
                            default:
                                TextView tagdefault = helper.getView(R.id.img_newstype_id);
                                tagdefault.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tagdefault.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;
            // Three-picture card; pictures fill the three slots in order, one per URL.
            case NewsBean.THREEPIC:
                helper.setVisible(R.id.bottom_data_root, true);
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                // In mode "0" each URL goes to its slot: with two URLs, slots 1 and 2 load and
                // slot 3 receives no load call in this bind. A null or empty list loads nothing.
                List<String> imgs = item.getImgs();
                if (type.equals("0")) {
                    if (imgs != null && imgs.size() > 0) {
                        Glide.with(mContext).load(imgs.get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item1));
                        if (imgs.size() > 1) {
                            Glide.with(mContext).load(imgs.get(1)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item2));
                            if (imgs.size() > 2) {
                                Glide.with(mContext).load(imgs.get(2)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item3));
                            }
                        }
                    }
                } else if (imgs != null && imgs.size() > 0) {
                    Glide.with(mContext).load(R.drawable.default_bg).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item1));
                    if (imgs.size() > 1) {
                        Glide.with(mContext).load(R.drawable.default_bg).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item2));
                        if (imgs.size() > 2) {
                            Glide.with(mContext).load(R.drawable.default_bg).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item3));
                        }
                    }
                }

                // Tag label handling is the same as in the NOPIC card.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "1":
                                //圆
                                TextView tag1 = helper.getView(R.id.img_newstype_id);
                                tag1.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag1.setBackgroundResource(R.drawable.shap_newstag_circle);
                                break;
                            case "2":
                                //正方形
                                TextView tag2 = helper.getView(R.id.img_newstype_id);
                                tag2.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag2.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                            case "3":
                                //长方形
                                TextView tag3 = helper.getView(R.id.img_newstype_id);
                                tag3.setTextColor(Color.WHITE);
                                tag3.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0);
                                tag3.setBackgroundResource(R.drawable.shap_newstag_rotaterect);

                                break;
                            case "4":
                                break;
                            default:
                                TextView tagdefault = helper.getView(R.id.img_newstype_id);
                                tagdefault.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tagdefault.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;
            // Big-picture card with the common counters, title, source and time.
            case NewsBean.BIGPIC:
                helper.setVisible(R.id.bottom_data_root, true);
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());
                // rtype "6" shows the play icon over the picture; every other value hides it.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }

                // Mode "0" loads the first URL only when one exists, so an empty list leaves the
                // view as the holder had it; other modes always load default_bg.
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                    }
                } else {
                    Glide.with(mContext).load(R.drawable.default_bg).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                }

                // Tag label handling is the same as in the NOPIC card.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "1":
                                //圆
                                TextView tag1 = helper.getView(R.id.img_newstype_id);
                                tag1.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag1.setBackgroundResource(R.drawable.shap_newstag_circle);
                                break;
                            case "2":
                                //正方形
                                TextView tag2 = helper.getView(R.id.img_newstype_id);
                                tag2.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag2.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                            case "3":
                                //长方形
                                TextView tag3 = helper.getView(R.id.img_newstype_id);
                                tag3.setTextColor(Color.WHITE);
                                tag3.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0);
                                tag3.setBackgroundResource(R.drawable.shap_newstag_rotaterect);

                                break;
                            case "4":
                                break;
                            default:
                                TextView tagdefault = helper.getView(R.id.img_newstype_id);
                                tagdefault.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tagdefault.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;
            // Horizontal strip of one writer's media news. The header, follow state and share
            // fallback all read the writer info of the first medianews entry, so a non-null list
            // must be non-empty and that entry's writerinfo and isfocus must be non-null. A null
            // list binds nothing at all.
            case NewsBean.SCROLLNEWS:

                if (item.getMedianews() != null) {
                    LogUtils.i("medianews.size:" + item.getMedianews().size());
                    // A new HorizontalListViewAdapter is built on every bind; the item-click
                    // handler reads tapped entries from this same instance.
                    final HorizontalListViewAdapter hadapter = new HorizontalListViewAdapter(mContext, item.getMedianews());
                    helper.setOnClickListener(R.id.scroll_nickname_rootll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageCtrl.start2SubscribeDetailActivity(activity, item.getMedianews().get(0).getWriterinfo().getUid(), item.getMedianews().get(0).getWriterinfo().getTid());
                        }
                    });
                    helper.setAdapter(R.id.news_hlistview, hadapter);
                    // isfocus "1" means the writer is already followed, so the unfollow button
                    // shows; any other value shows the follow button.
                    if (item.getMedianews().get(0).getWriterinfo().getIsfocus().equals("1")) {
                        helper.setVisible(R.id.img_subscribe_scroll_news, false);
                        helper.setVisible(R.id.img_removesubscribe_scroll_news, true);
                    } else {
                        helper.setVisible(R.id.img_subscribe_scroll_news, true);
                        helper.setVisible(R.id.img_removesubscribe_scroll_news, false);
                    }
                    helper.setText(R.id.tv_subscribe_scroll_news, item.getMedianews().get(0).getWriterinfo().getNickname());
                    // The item's isfocus value is not updated here or in focusUser, so any later
                    // rebind draws the buttons from the value the data already held.
                    helper.setOnClickListener(R.id.img_subscribe_scroll_news, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.i("订阅！");
                            // Buttons switch before the request is sent. On a failed request
                            // focusUser rebinds the rows, which restores the buttons.
                            helper.setVisible(R.id.img_removesubscribe_scroll_news, true);
                            helper.setVisible(R.id.img_subscribe_scroll_news, false);
                            focusUser(item.getMedianews().get(0).getWriterinfo().getUid());
                        }
                    });
                    // Sharing requires a logged-in user; otherwise the login screen opens. The
                    // share text is the row title behind a fixed prefix, the link is the row's
                    // newsurl, and the image is chosen below.
                    helper.setOnClickListener(R.id.iv_scroll_news_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (spu.getUser() != null) {
                                String imgurl;
                                if (item.getImgs() != null && item.getImgs().size() > 0) {
                                    imgurl = item.getImgs().get(0);
                                } else {
                                    // Without a row picture the first media entry's first picture
                                    // is used, so that entry must then have at least one.
                                    imgurl = item.getMedianews().get(0).getImgs().get(0);
                                }
                                String sharelink = item.getNewsurl();
                                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, "广西云订阅号：" + item.getTitle(), null, sharelink, imgurl, 1, 0);
                                dialog.show();
                            } else {
                                PageCtrl.start2LoginActivity(activity);
                            }
                        }
                    });
                    // The unfollow tap mirrors the follow tap: the buttons swap first, then
                    // removeFocusUser sends the request and rebinds the rows if it fails.
                    helper.setOnClickListener(R.id.img_removesubscribe_scroll_news, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.i("取消订阅！");
                            helper.setVisible(R.id.img_removesubscribe_scroll_news, false);
                            helper.setVisible(R.id.img_subscribe_scroll_news, true);
                            removeFocusUser(item.getMedianews().get(0).getWriterinfo().getUid());
                        }
                    });
                    // Strip entry taps convert the MediaNewsBean at that position to a NewsBean
                    // and open it, but only when the tapped row view carries the
                    // scroll_news_rootll id; any other id does nothing.
                    helper.setOnItemClickListener(R.id.news_hlistview, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // getItem is cast to MediaNewsBean, which holds because the strip
                            // adapter was built from item.getMedianews().
                            MediaNewsBean mediaNewsBean = (MediaNewsBean) hadapter.getItem(position);
                            NewsBean newsBean = new NewsBean(mediaNewsBean);
                            switch (view.getId()) {
                                case R.id.scroll_news_rootll:
                                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                    break;
                            }
                        }
                    });
                }
                break;
            // Same strip as SCROLLNEWS, with HListViewAdapterForSubscribe and no follow or share
            // buttons. The header still reads the first entry's writer info, so a non-null list
            // must be non-empty.
            case NewsBean.SCROLLSUBSCRIBE:
                if (item.getMedianews() != null) {
                    LogUtils.i("medianews.size:" + item.getMedianews().size());
                    // Built fresh per bind and shared with the item-click handler below, which
                    // reads tapped entries from it.
                    final HListViewAdapterForSubscribe hadapter = new HListViewAdapterForSubscribe(mContext, item.getMedianews());
                    helper.setOnClickListener(R.id.scroll_nickname_rootll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageCtrl.start2SubscribeDetailActivity(activity, item.getMedianews().get(0).getWriterinfo().getUid(), item.getMedianews().get(0).getWriterinfo().getTid());
                        }
                    });
                    helper.setAdapter(R.id.news_hlistview, hadapter);
                    helper.setText(R.id.tv_subscribe_scroll_news, item.getMedianews().get(0).getWriterinfo().getNickname());
                    helper.setOnItemClickListener(R.id.news_hlistview, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MediaNewsBean mediaNewsBean = (MediaNewsBean) hadapter.getItem(position);
                            NewsBean newsBean = new NewsBean(mediaNewsBean);
                            switch (view.getId()) {
                                case R.id.scroll_news_rootll:
                                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                    break;
                            }
                        }
                    });
                }
                break;
            // Large video card. Both the whole row and the rl_root_id area are registered for
            // child clicks, so the owner's listener can tell opening the news from inline playback
            // by view id.
            case NewsBean.VIDEOBIG:
                helper.setVisible(R.id.bottom_data_root, true);
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                // The holder's adapter position at bind time is recorded for getVideoPosition.
                VideoPosition = helper.getAdapterPosition();
                helper.addOnClickListener(R.id.newsItem_root);

                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                helper.addOnClickListener(R.id.rl_root_id);

                // Only mode "0" loads a picture, and only when a URL exists; unlike the other
                // cards, other modes make no load call and the view keeps what it had.
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img));
                    }
                }

                // Tag label handling is the same as in the NOPIC card.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "1":
                                //圆
                                TextView tag1 = helper.getView(R.id.img_newstype_id);
                                tag1.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag1.setBackgroundResource(R.drawable.shap_newstag_circle);
                                break;
                            case "2":
                                //正方形
                                TextView tag2 = helper.getView(R.id.img_newstype_id);
                                tag2.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tag2.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                            case "3":
                                //长方形
                                TextView tag3 = helper.getView(R.id.img_newstype_id);
                                tag3.setTextColor(Color.WHITE);
                                tag3.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x20), 0);
                                tag3.setBackgroundResource(R.drawable.shap_newstag_rotaterect);

                                break;
                            case "4":
                                break;
                            default:
                                TextView tagdefault = helper.getView(R.id.img_newstype_id);
                                tagdefault.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10), 0);
                                tagdefault.setBackgroundResource(R.drawable.shap_newstag_rect);

                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }

                break;
            // Horizontal topic strip with the item title; its root is registered for the owner's
            // child-click listener.
            case NewsBean.SCROLLNEWSZHUANTI:

                RecyclerView recyclerView3 = helper.getView(R.id.recycler_id);
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(activity);
                layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView3.setLayoutManager(layoutManager3);
                // The adapter starts with null data and is filled by setNewData only after it is
                // attached to the list.
                JuBaItemRecycleAdapter adapter3 = new JuBaItemRecycleAdapter(null);
                adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes mySubChild, the same list passed to setNewData, so
                        // the tapped entry and the opened news match.
                        SubChildBean newsBean = item.getMySubChild().get(position);
                        NewsBean bean = new NewsBean(newsBean);
                        MyActivitymanager.pushActivity(activity, bean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + spu.getShowImage());
                    }
                });
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.addOnClickListener(R.id.newsItem_root);
                recyclerView3.setAdapter(adapter3);
                adapter3.setNewData(item.getMySubChild());
                // Turning off nested scrolling keeps this inner horizontal list from taking part
                // in the outer list's nested scroll handling.
                recyclerView3.setNestedScrollingEnabled(false);
                break;
            // Vertical list of highlist entries built like the topic strip; entry taps open the
            // entry and the row root opens the full list screen.
            case NewsBean.HIGHRISE:
                RecyclerView recyclerView5 = helper.getView(R.id.recycler_id);
                LinearLayoutManager layoutManager5 = new LinearLayoutManager(activity);
                layoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView5.setLayoutManager(layoutManager5);
                Highrisedapter adapter5 = new Highrisedapter(null);
                adapter5.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        HighriseBeanNew newsBean = item.getHighlist().get(position);
                        NewsBean bean = new NewsBean(newsBean);
                        MyActivitymanager.pushActivity(activity, bean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + spu.getShowImage());
                    }
                });
                // The root gets a plain click listener rather than addOnClickListener, so this tap
                // never reaches the owner's child-click listener.
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the base class context rather than the stored activity to start the
                        // screen.
                        PageCtrl.start2HighriseActivity(mContext);
                    }
                });
                recyclerView5.setAdapter(adapter5);
                adapter5.setNewData(item.getHighlist());
                break;
            // Hot ranking list built the same way as HIGHRISE, from hotrank, with the root opening
            // the hot news screen.
            case NewsBean.SCROLLHOTRANK:
                RecyclerView recyclerView4 = helper.getView(R.id.recycler_id);
                LinearLayoutManager layoutManager4 = new LinearLayoutManager(activity);
                layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView4.setLayoutManager(layoutManager4);
                HotNewsAdapter adapter4 = new HotNewsAdapter(null);
                adapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        HotNewsBean newsBean = item.getHotrank().get(position);
                        NewsBean bean = new NewsBean(newsBean);
                        MyActivitymanager.pushActivity(activity, bean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + spu.getShowImage());
                    }
                });
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageCtrl.start2HotNewsActivity(mContext);
                    }
                });
                recyclerView4.setAdapter(adapter4);
                adapter4.setNewData(item.getHotrank());
                break;
            // Weather card; the weather object and its basic and now parts must all be non-null.
            // The condition text gets a fixed prefix.
            case NewsBean.WEATHER:
                helper.setText(R.id.tv_city, item.getWeather().getBasic().getLocation())
                        .setText(R.id.tv_wendu, item.getWeather().getNow().getTmp())
                        .setText(R.id.tv_kongqi, "天气 " + item.getWeather().getNow().getCondTxt())
                        .setText(R.id.tv_feng, item.getWeather().getNow().getWindDir());
                // The icon loads from condImgsrc whatever the image mode is, using the activity as
                // Glide's context.
                Glide.with(activity).load(item.getWeather().getNow().getCondImgsrc()).into((ImageView) helper.getView(R.id.img_weather));
                break;
            // Flash carousel fetched from the network on every bind of this row, including rebinds
            // after notifyDataSetChanged or SetImageShowType. The request runs on the io scheduler
            // and its results are delivered on the main thread, where the views are touched.
            case FenduanNewsBean.FLASHTYPE:
                final LinearLayout flashroot = helper.getView(R.id.flash_root);
                LogUtils.i("init", "getflash");
                // A new parameter map holds the item's tid with fixed siteid and versioncode and
                // is passed through ParamUtils.getRequestParam before sending.
                Map<String, String> map = new HashMap<String, String>();
                map.put("siteid", "1");
                map.put("tid", item.getTid());
                map.put("versioncode", "100");
                Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(map))
                        .subscribeOn(Schedulers.io()).filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        return "200".equals(entity.code);
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NewsFlashEntity>() {
                            @Override
                            public void call(NewsFlashEntity entity) {
                                LogUtils.i("flashentity-->" + entity.code);
                                // Both paths end with exactly one view from
                                // TopViewPagerView.Instance inside flash_root, filled with the
                                // response's flash list; a container that already has children is
                                // emptied first.
                                if (flashroot.getChildCount() <= 0) {
                                    final TopViewPagerView topViewPagerView = TopViewPagerView.Instance(activity);
                                    flashroot.addView(topViewPagerView.getView());
                                    topViewPagerView.reFreshFlashData(entity.data.flash);
                                } else {
                                    final TopViewPagerView topViewPagerView = TopViewPagerView.Instance(activity);
                                    flashroot.removeAllViews();
                                    flashroot.addView(topViewPagerView.getView());
                                    topViewPagerView.reFreshFlashData(entity.data.flash);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a request error the container is emptied, so the row shows no
                                // carousel until a later bind succeeds.
                                flashroot.removeAllViews();
                                LogUtils.i("flash--200-->失败" + throwable.toString());
                            }
                        });
                break;

            // Hotspot row: a coloured title and divider plus a marquee of hotspot topic titles.
            // These first lines dereference FenduanItemBean, so it must be non-null, and
            // title_color must be a string Color.parseColor accepts, such as #RRGGBB, or the bind
            // throws.
            case FenduanNewsBean.HOTPOINT:
                helper.setText(R.id.tv_title_id, item.getFenduanItemBean().getTitle());
                helper.setTextColor(R.id.tv_title_id, Color.parseColor(item.getFenduanItemBean().getTitle_color()));
                helper.setBackgroundColor(R.id.splitline, Color.parseColor(item.getFenduanItemBean().getTitle_color()));

                MarqueeView marqueeView_id = helper.getView(R.id.marqueeView_id);
                // Titles are copied in list order, so marquee position n is list entry n, which
                // the click handler relies on.
                final List<String> listItem = new ArrayList<>();
                if (item.getFenduanItemBean() != null && item.getFenduanItemBean().getHotspot_topics_list() != null && item.getFenduanItemBean().getHotspot_topics_list().size() > 0) {
                    final List<FenduanNewsBean> list = item.getFenduanItemBean().getHotspot_topics_list();
                    for (FenduanNewsBean bean1 : list) {
                        listItem.add(bean1.getTitle());
                    }
                    // The marquee starts only when the topic list is non-empty, with
                    // right_title_color passed through as given.
                    marqueeView_id.startWithList(listItem, item.getFenduanItemBean().getRight_title_color());
                    marqueeView_id.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            // Hotspot entries are FenduanNewsBean items assignable to NewsBean, so
                            // they open directly without conversion.
                            NewsBean newsBean = list.get(position);
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                            LogUtils.i("position-->" + position);
                        }
                    });
                }
                break;
            // Divider title whose color must be a string Color.parseColor accepts.
            case FenduanNewsBean.SPLITTITLE1:
                helper.setText(R.id.splittitle, item.getTitle());
                helper.setTextColor(R.id.splittitle, Color.parseColor(item.getColor()));
                break;
            // Divider title with a pinyin line under it; only the main title takes the item's
            // color.
            case FenduanNewsBean.SPLITTITLE2:
                helper.setText(R.id.splittitle, item.getTitle());
                helper.setText(R.id.splittitle_pinyin, item.getTitle_pinyin());
                helper.setTextColor(R.id.splittitle, Color.parseColor(item.getColor()));
                break;
            case FenduanNewsBean.SPLITTITLE3:
                helper.setText(R.id.splittitle, item.getTitle());
                helper.setTextColor(R.id.splittitle, Color.parseColor(item.getColor()));
                break;
            // Divider with lines and hollow circles on both sides, all drawn in the item's color,
            // which is parsed several times and must be valid.
            case FenduanNewsBean.SPLITTITLE4:
                View lineleft = helper.getView(R.id.leftline);
                View circleleft = helper.getView(R.id.leftcircle);
                View lineright = helper.getView(R.id.rightline);
                View circleright = helper.getView(R.id.rightcircle);
                lineleft.setBackgroundColor(Color.parseColor(item.getColor()));
                lineright.setBackgroundColor(Color.parseColor(item.getColor()));
                // One oval drawable with a 1 px stroke in the item colour and a white fill serves
                // as the background of both circles.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setStroke(1, Color.parseColor(item.getColor()));
                drawable.setColor(Color.parseColor("#ffffff"));
                circleleft.setBackground(drawable);
                circleright.setBackground(drawable);
                helper.setText(R.id.splittitle, item.getTitle());
                helper.setTextColor(R.id.splittitle, Color.parseColor(item.getColor()));
                break;
            // Horizontal menu strip over function_menu_list. Taps dispatch on the entry's type:
            // "1" opens live TV and "2" the WenZheng screen, both with the entry's areaid; "4" and
            // "5" start the more-news or more-server screen with the entry as the bean extra; "3"
            // requires login; any other type opens the detail page with link, type, pic and name.
            // The later menu styles reuse this dispatch.
            case FenduanNewsBean.MENUSTYLE1:
                final HorizontalListView fenduanmenu1_list = helper.getView(R.id.city_horizontallv);
                final FenduanMenuAdapter1 topadapter = new FenduanMenuAdapter1(activity, item.getFenduanItemBean().getFunction_menu_list());
                fenduanmenu1_list.setAdapter(topadapter);
                fenduanmenu1_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The entry is read from the item's list at the tapped position, which is
                        // the same list the strip adapter was given, so positions match.
                        FenduanMenuBean bean = item.getFenduanItemBean().getFunction_menu_list().get(position);
                        if ("1".equals(bean.getType())) {
                            PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                        } else if ("2".equals(bean.getType())) {
                            PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                        } else if ("4".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("5".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("3".equals(bean.getType())) {
                            // Type "3" checks login at tap time; without a user it shows a toast
                            // and opens login instead of the detail page.
                            if (spu.getUser() == null) {
                                TUtils.toast("请先登录");
                                PageCtrl.start2LoginActivity(activity);
                            } else {
                                PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                            }
                        } else {
                            PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                        }
                    }
                });
                break;

            // Paged menu grid in a ViewPager with a circle indicator, one GridView per page.
            case FenduanNewsBean.MENUSTYLE2:
            case FenduanNewsBean.MENUSTYLE4:
            case FenduanNewsBean.MENUSTYLE5:
            case FenduanNewsBean.MENUSTYLE6:
                // Pages are collected here in page order and handed to the pager adapter after the
                // loop.
                List<GridView> gridList = new ArrayList<GridView>();

                // Cells per page and columns depend on the style. MENUSTYLE2 and 5 use 4 columns
                // and 8 cells per page, or 4 cells when the list has fewer than 4 entries, and
                // show the indicator above 8 entries. MENUSTYLE4 and 6 use 3 columns and 6 cells
                // per page, or 3 below 3 entries, and show the indicator above 6. For example, 5
                // entries in MENUSTYLE4 give 6 cells per page and no indicator.
                int item_grid_num = 8;//每页的格子数
                int number_columns = 4;
                if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE2 || helper.getItemViewType() == FenduanNewsBean.MENUSTYLE5) {
                    if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE2) {
                        helper.setBackgroundColor(R.id.indicator_bianmin_2, mContext.getResources().getColor(R.color.color_f7f7f7));//设置小圆点的背景颜色
                    }
                    // For example, 3 entries in MENUSTYLE2 give 4 cells per page, which the page
                    // count below turns into a single page.
                    if (item.getFenduanItemBean().getFunction_menu_list().size() < 4) {//4个格子/页
                        item_grid_num = 4;
                    } else {
                        item_grid_num = 8;
                    }
                    number_columns = 4;
                    if (item.getFenduanItemBean().getFunction_menu_list().size() > 8) {
                        helper.setVisible(R.id.indicator_bianmin_2, true);
                    }
                } else {
                    if (item.getFenduanItemBean().getFunction_menu_list().size() < 3) {
                        item_grid_num = 3;
                    } else {
                        item_grid_num = 6;
                    }
                    number_columns = 3;
                    if (item.getFenduanItemBean().getFunction_menu_list().size() > 6) {
                        helper.setVisible(R.id.indicator_bianmin_2, true);
                    }
                }
                // MENUSTYLE2 fixes the pager height at dimension x324 and the other three styles
                // at x400; the width matches the parent.
                int height = 0;
                if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE2) {
                    height = mContext.getResources().getDimensionPixelSize(R.dimen.x324);//总体高度
                } else {
                    height = mContext.getResources().getDimensionPixelSize(R.dimen.x400);//总体高度
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                ViewPager vp_bianmin_2 = helper.getView(R.id.vp_bianmin_2);
                CirclePageIndicator indicator_bianmin_2 = helper.getView(R.id.indicator_bianmin_2);
                vp_bianmin_2.setLayoutParams(params);
                // A new pager adapter is built on each bind, and the indicator is bound to the
                // pager before any page exists; every page is handed over together by the add call
                // after the loop.
                final ViewPagerAdapter mAdapter = new ViewPagerAdapter();
                vp_bianmin_2.setAdapter(mAdapter);
                indicator_bianmin_2.setViewPager(vp_bianmin_2);

                // pageSize is the ceiling of entries over cells per page. With 10 entries and 8
                // cells, 10 % 8 = 2, so 10 / 8 + 1 = 2 pages; 16 entries give exactly 2; an empty
                // list gives 0 pages and an empty pager.
                int pageSize;//页数
                if (item.getFenduanItemBean().getFunction_menu_list().size() % item_grid_num == 0) {
                    pageSize = item.getFenduanItemBean().getFunction_menu_list().size() / item_grid_num;//根据 数据源  算出需要几页显示
                } else {//除不断的情况下需要额外添加1页
                    pageSize = item.getFenduanItemBean().getFunction_menu_list().size() / item_grid_num + 1;
                }
                for (int i = 0; i < pageSize; i++) {
                    GridView gridView = new GridView(mContext);
                    // Each page's adapter receives the whole list together with its page index,
                    // the cells per page and the item type.
                    final FenduanMenuAdapter2 adapter = new FenduanMenuAdapter2(mContext, item.getFenduanItemBean().getFunction_menu_list(), i, item_grid_num, item.getItemType());
                    gridView.setVerticalScrollBarEnabled(false);
                    gridView.setNumColumns(number_columns);
                    gridView.setAdapter(adapter);

                    // MENUSTYLE2 pages get the color_f7f7f7 background, MENUSTYLE4 adds 3 px cell
                    // spacing on the same colour, and MENUSTYLE5 and 6 use white.
                    if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE2) {
                        gridView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f7f7f7));
                    } else if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE4) {
                        gridView.setHorizontalSpacing(3);
                        gridView.setVerticalSpacing(3);
                        gridView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f7f7f7));
                    } else if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE5 || helper.getItemViewType() == FenduanNewsBean.MENUSTYLE6) {
                        gridView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The entry comes from this page's own adapter, so the position is
                            // relative to the page; the dispatch then matches MENUSTYLE1.
                            FenduanMenuBean bean = (FenduanMenuBean) adapter.getItem(position);
                            if ("1".equals(bean.getType())) {
                                PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                            } else if ("2".equals(bean.getType())) {
                                PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                            } else if ("4".equals(bean.getType())) {
                                Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                                intent.putExtra("bean", bean);
                                activity.startActivity(intent);
                            } else if ("5".equals(bean.getType())) {
                                Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                                intent.putExtra("bean", bean);
                                activity.startActivity(intent);
                            } else if ("3".equals(bean.getType())) {
                                if (spu.getUser() == null) {
                                    TUtils.toast("请先登录");
                                    PageCtrl.start2LoginActivity(activity);
                                } else {
                                    PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                                }
                            } else {
                                PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                            }
                        }
                    });
                    // Pages are added in loop order, so pager page i is the grid built with page
                    // index i.
                    gridList.add(gridView);
                }
                LogUtils.i("size-2->" + gridList.size());
                mAdapter.add(gridList);
                break;
            // Collapsible menu grid. MENUSTYLE3 shows 4 columns and at most 4 entries while
            // collapsed; MENUSTYLE10 shows 5 columns, at most 10 entries and extra top and bottom
            // padding on its root.
            case FenduanNewsBean.MENUSTYLE3:
            case FenduanNewsBean.MENUSTYLE10:
                RecyclerView rv_bianmin_3 = helper.getView(R.id.rv_bianmin_3);
                final TextView tv_more_3 = helper.getView(R.id.tv_more_3);
                LinearLayout style3_root = helper.getView(R.id.style3_root);
                MyGridLayoutManager manager;
                if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE3) {
                    manager = new MyGridLayoutManager(mContext, 4);
                } else {
                    style3_root.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.x30), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x10));
                    manager = new MyGridLayoutManager(mContext, 5);
                }
                manager.setScrollEnabled(false);
                rv_bianmin_3.setLayoutManager(manager);
                final FenduanMenuAdapter3 recycleAdapter;
                // newList holds the collapsed prefix and stays empty when the list fits within the
                // limit; the adapter then gets the full list directly. For example, 13 entries in
                // MENUSTYLE10 give a newList of the first 10.
                final List<FenduanMenuBean> newList = new ArrayList<>();
                if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE3) {
                    if (item.getFenduanItemBean().getFunction_menu_list().size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            newList.add(item.getFenduanItemBean().getFunction_menu_list().get(i));
                        }
                        // MENUSTYLE3 entries use the item_server_more cell layout, while
                        // MENUSTYLE10 uses item_server_more_style10.
                        recycleAdapter = new FenduanMenuAdapter3(R.layout.item_server_more, mContext, newList);
                    } else {
                        recycleAdapter = new FenduanMenuAdapter3(R.layout.item_server_more, mContext, item.getFenduanItemBean().getFunction_menu_list());
                    }
                } else {
                    if (item.getFenduanItemBean().getFunction_menu_list().size() > 10) {
                        for (int i = 0; i < 10; i++) {
                            newList.add(item.getFenduanItemBean().getFunction_menu_list().get(i));
                        }
                        recycleAdapter = new FenduanMenuAdapter3(R.layout.item_server_more_style10, mContext, newList);
                    } else {
                        recycleAdapter = new FenduanMenuAdapter3(R.layout.item_server_more_style10, mContext, item.getFenduanItemBean().getFunction_menu_list());
                    }
                }
                rv_bianmin_3.setAdapter(recycleAdapter);
                // Taps dispatch as in MENUSTYLE1, reading the entry from the grid adapter's
                // current data, so they act on the right entry whether the grid is expanded or
                // collapsed.
                recycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        FenduanMenuBean bean = (FenduanMenuBean) adapter.getItem(position);
                        if ("1".equals(bean.getType())) {
                            PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                        } else if ("2".equals(bean.getType())) {
                            PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                        } else if ("4".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("5".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("3".equals(bean.getType())) {
                            if (spu.getUser() == null) {
                                TUtils.toast("请先登录");
                                PageCtrl.start2LoginActivity(activity);
                            } else {
                                PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                            }
                        } else {
                            PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                        }
                    }
                });
                //展开/收起
                if (helper.getItemViewType() == FenduanNewsBean.MENUSTYLE10) {
                    // MENUSTYLE10 hides the shared more label and uses its own root_more_10 row,
                    // which is made visible only above 10 entries.
                    helper.setVisible(R.id.tv_more_3, false);
                    if (item.getFenduanItemBean().getFunction_menu_list().size() > 10) {
                        helper.setVisible(R.id.root_more_10, true);
                        final TextView tv_more_10 = helper.getView(R.id.tv_more_10);
                        final ImageView iv_more_10 = helper.getView(R.id.iv_more_10);
                        helper.getView(R.id.root_more_10).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getFenduanItemBean().getFunction_menu_list().size() > 10) {
                                    // The label text doubles as the toggle state: when it equals
                                    // the expand string the full list is shown and the label and
                                    // arrow flip to collapse; any other text switches back to
                                    // newList. With 13 entries, one tap shows 13 and the next
                                    // shows 10 again.
                                    if ("点击展开".equals(tv_more_10.getText().toString())) {
                                        recycleAdapter.setNewData(item.getFenduanItemBean().getFunction_menu_list());
                                        tv_more_10.setText("点击收起");
                                        iv_more_10.setImageResource(R.drawable.arrow_up);
                                    } else {
                                        recycleAdapter.setNewData(newList);
                                        tv_more_10.setText("点击展开");
                                        iv_more_10.setImageResource(R.drawable.arrow_down);
                                    }
                                } else {
                                    TUtils.toast("没有更多");
                                }
                            }
                        });
                    }
                } else {
                    // MENUSTYLE3 toggles through tv_more_3 the same way with a limit of 4; with 4
                    // or fewer entries a tap only shows a toast.
                    tv_more_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getFenduanItemBean().getFunction_menu_list().size() > 4) {
                                if ("点击展开".equals(tv_more_3.getText().toString())) {
                                    recycleAdapter.setNewData(item.getFenduanItemBean().getFunction_menu_list());
                                    tv_more_3.setText("点击收起");
                                } else {
                                    recycleAdapter.setNewData(newList);
                                    tv_more_3.setText("点击展开");
                                }

                            } else {
                                TUtils.toast("没有更多");
                            }
                        }
                    });
                }
                break;
            // Two-column collapsible grid on the menu3 layout with FenduanMenuAdapter7, showing at
            // most 6 entries while collapsed.
            case FenduanNewsBean.MENUSTYLE7:
                RecyclerView rv_bianmin_7 = helper.getView(R.id.rv_bianmin_3);
                final TextView tv_more_7 = helper.getView(R.id.tv_more_3);
                MyGridLayoutManager manager7 = new MyGridLayoutManager(mContext, 2);
                manager7.setScrollEnabled(false);
                rv_bianmin_7.setLayoutManager(manager7);
                final List<FenduanMenuBean> newList7 = new ArrayList<>();
                final FenduanMenuAdapter7 recycleAdapter7;
                // As in MENUSTYLE3, newList7 holds the first 6 entries only when there are more
                // than 6; otherwise it stays empty and the full list is used.
                if (item.getFenduanItemBean().getFunction_menu_list().size() > 6) {
                    for (int i = 0; i < 6; i++) {
                        newList7.add(item.getFenduanItemBean().getFunction_menu_list().get(i));
                    }
                    recycleAdapter7 = new FenduanMenuAdapter7(newList7);
                } else {
                    recycleAdapter7 = new FenduanMenuAdapter7(item.getFenduanItemBean().getFunction_menu_list());
                }
                rv_bianmin_7.setAdapter(recycleAdapter7);
                recycleAdapter7.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        FenduanMenuBean bean = (FenduanMenuBean) adapter.getItem(position);
                        if ("1".equals(bean.getType())) {
                            PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                        } else if ("2".equals(bean.getType())) {
                            PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                        } else if ("4".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("5".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("3".equals(bean.getType())) {
                            if (spu.getUser() == null) {
                                TUtils.toast("请先登录");
                                PageCtrl.start2LoginActivity(activity);
                            } else {
                                PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                            }
                        } else {
                            PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                        }
                    }
                });
                //展开/收起
                tv_more_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle works only above 6 entries, again using the label text as
                        // state; otherwise a tap shows a toast. For example, 9 entries switch
                        // between 9 and 6.
                        if (item.getFenduanItemBean().getFunction_menu_list().size() > 6) {
                            if ("点击展开".equals(tv_more_7.getText().toString())) {
                                recycleAdapter7.setNewData(item.getFenduanItemBean().getFunction_menu_list());
                                tv_more_7.setText("点击收起");
                            } else {
                                recycleAdapter7.setNewData(newList7);
                                tv_more_7.setText("点击展开");
                            }

                        } else {
                            TUtils.toast("没有更多");
                        }
                    }
                });
                break;
            // Fixed eight-cell grid. Above 8 entries it shows the first 7 plus an extra entry
            // carrying a sentinel type; otherwise it shows the list itself. For example, 12
            // entries give 7 real cells plus the extra one, while exactly 8 give all 8 with no
            // extra cell.
            case FenduanNewsBean.MENUSTYLE8:

                MyGridViewForFuwu gridView_style8 = helper.getView(R.id.fenduan_item_menu8_gv);
                List<FenduanMenuBean> showlist = new ArrayList<>();
                if (item.getFenduanItemBean().getFunction_menu_list().size() > 8) {
                    for (int i = 0; i < 7; i++) {
                        showlist.add(item.getFenduanItemBean().getFunction_menu_list().get(i));
                    }
                    // 第8格为"更多"入口
                    FenduanMenuBean morebean = new FenduanMenuBean();
                    // The extra entry has only its type set; the click handler below checks this
                    // same value before any other dispatch.
                    morebean.setType("9527");
                    showlist.add(morebean);

                } else {
                    showlist = item.getFenduanItemBean().getFunction_menu_list();
                }
                // The adapter is given page 0 with 8 cells per page, so the whole grid is a single
                // page.
                final FenduanMenuAdapter2 adapter8 = new FenduanMenuAdapter2(mContext, showlist, 0, 8, item.getItemType());

                gridView_style8.setAdapter(adapter8);
                gridView_style8.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FenduanMenuBean bean = (FenduanMenuBean) adapter8.getItem(position);
                        // The sentinel type opens the style-8 more-server screen with the whole
                        // FenduanItemBean as the bean extra instead of a single entry; every other
                        // type dispatches as in MENUSTYLE1.
                        if ("9527".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMoreServerStyle8Activity.class);
                            intent.putExtra("bean", item.getFenduanItemBean());
                            activity.startActivity(intent);
                        } else if ("1".equals(bean.getType())) {
                            PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                        } else if ("2".equals(bean.getType())) {
                            PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                        } else if ("4".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("5".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("3".equals(bean.getType())) {
                            if (spu.getUser() == null) {
                                TUtils.toast("请先登录");
                                PageCtrl.start2LoginActivity(activity);
                            } else {
                                PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                            }
                        } else {
                            PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                        }
                    }
                });
                break;
            // Three-column grid with x45 side padding and no expand toggle, using the
            // item_server_more_style9 cell layout.
            case FenduanNewsBean.MENUSTYLE9:
                RecyclerView rv_bianmin_9 = helper.getView(R.id.rv_bianmin_3);
                rv_bianmin_9.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x45), 0, mContext.getResources().getDimensionPixelSize(R.dimen.x45), 0);
                MyGridLayoutManager manager9 = new MyGridLayoutManager(mContext, 3);
                manager9.setScrollEnabled(false);
                rv_bianmin_9.setLayoutManager(manager9);
                final List<FenduanMenuBean> newList9 = new ArrayList<>();
                final FenduanMenuAdapter3 recycleAdapter9;
                // Only the first 9 entries are ever shown; with 9 or fewer the full list goes to
                // the adapter.
                if (item.getFenduanItemBean().getFunction_menu_list().size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        newList9.add(item.getFenduanItemBean().getFunction_menu_list().get(i));
                    }
                    recycleAdapter9 = new FenduanMenuAdapter3(R.layout.item_server_more_style9, mContext, newList9);
                } else {
                    recycleAdapter9 = new FenduanMenuAdapter3(R.layout.item_server_more_style9, mContext, item.getFenduanItemBean().getFunction_menu_list());
                }
                rv_bianmin_9.setAdapter(recycleAdapter9);
                recycleAdapter9.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The dispatch matches MENUSTYLE1, with the entry taken from the grid
                        // adapter.
                        FenduanMenuBean bean = (FenduanMenuBean) adapter.getItem(position);
                        if ("1".equals(bean.getType())) {
                            PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                        } else if ("2".equals(bean.getType())) {
                            PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                        } else if ("4".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("5".equals(bean.getType())) {
                            Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                            intent.putExtra("bean", bean);
                            activity.startActivity(intent);
                        } else if ("3".equals(bean.getType())) {
                            if (spu.getUser() == null) {
                                TUtils.toast("请先登录");
                                PageCtrl.start2LoginActivity(activity);
                            } else {
                                PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                            }
                        } else {
                            PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                        }
                    }
                });
                break;
            // Single cover image taken from the first menu entry. Nothing is bound unless the
            // item, its FenduanItemBean, a non-empty function_menu_list and a non-null first entry
            // all exist.
            case FenduanNewsBean.MENUSTYLE11:
                if (item != null && item.getFenduanItemBean() != null && item.getFenduanItemBean().getFunction_menu_list() != null && item.getFenduanItemBean().getFunction_menu_list().size() > 0) {
                    if (item.getFenduanItemBean().getFunction_menu_list().get(0) != null) {
                        // Glide skips its animation and shows default_bg both while loading and on
                        // failure; the image mode is not consulted.
                        Glide.with(activity).load(item.getFenduanItemBean().getFunction_menu_list().get(0).getPic()).dontAnimate().placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into((ImageView) helper.getView(R.id.wmsj_cover));
                        helper.getView(R.id.wmsj_cover).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap re-reads the first entry when it happens and dispatches
                                // it as in MENUSTYLE1.
                                FenduanMenuBean bean = item.getFenduanItemBean().getFunction_menu_list().get(0);
                                if ("1".equals(bean.getType())) {
                                    PageCtrl.start2TVLiveActivity(activity, bean.getAreaid());
                                } else if ("2".equals(bean.getType())) {
                                    PageCtrl.start2WenZhengActivity(activity, bean.getAreaid());
                                } else if ("4".equals(bean.getType())) {
                                    Intent intent = new Intent(activity, FenduanMenuMoreNewsActivityNew.class);
                                    intent.putExtra("bean", bean);
                                    activity.startActivity(intent);
                                } else if ("5".equals(bean.getType())) {
                                    Intent intent = new Intent(activity, FenduanMenuMoreServerActivity.class);
                                    intent.putExtra("bean", bean);
                                    activity.startActivity(intent);
                                } else if ("3".equals(bean.getType())) {
                                    if (spu.getUser() == null) {
                                        TUtils.toast("请先登录");
                                        PageCtrl.start2LoginActivity(activity);
                                    } else {
                                        PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                                    }
                                } else {
                                    PageCtrl.start2FuWuDetialActivity(activity, bean.getLink(), bean.getType(), bean.getPic(), bean.getName());
                                }
                            }
                        });
                    }
                }
                break;
            // Fixed four-entry menu with hard-wired destinations: the highrise, ZhengWu and DangWu
            // screens, and a web page for the last entry.
            case FenduanNewsBean.MAINMENU:
                LinearLayout ll_id_1 = (LinearLayout) helper.getView(R.id.ll_id_1);
                LinearLayout ll_id_2 = (LinearLayout) helper.getView(R.id.ll_id_2);
                LinearLayout ll_id_3 = (LinearLayout) helper.getView(R.id.ll_id_3);
                LinearLayout ll_id_4 = (LinearLayout) helper.getView(R.id.ll_id_4);
                ll_id_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageCtrl.start2HighriseActivity(activity);
                    }
                });
                ll_id_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageCtrl.start2ZhengWuActivity(activity);
                    }
                });
                ll_id_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageCtrl.start2DangWuActivity(activity);
                    }
                });

                ll_id_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last entry opens a web page with a fixed address and title instead
                        // of a native screen.
                        PageCtrl.start2WebviewActivity(activity, "https://service.example/front/convenientService/html/index.html", "服务");
                    }
                });

                break;

            // Tabbed news module: a horizontal tab strip over type_list, an optional banner and a
            // vertical news list. The first type's news and flash entries fill the list and banner
            // at bind time, and tab taps swap both.
            case FenduanNewsBean.NEWSPART:


                final Banner banner = (Banner) helper.getView(R.id.newsmodule_banner);
                final RecyclerView newslist = (RecyclerView) helper.getView(R.id.newsmodule_newslist);
                final RecyclerView toplist = (RecyclerView) helper.getView(R.id.tollist);
                View line = (View) helper.getView(R.id.line);
                TextView more = (TextView) helper.getView(R.id.more);

                // This horizontal manager is for the tab strip; the news list gets its own
                // vertical manager further down.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                final FenduanNewsModuleTabAdapter newstopadapter;
                final BaseQuickAdapter<NewsBean,BaseViewHolder> newsadapter;


                // title_style "1" uses tab layout 1 with the divider line, "2" uses tab layout 2
                // with the line, and any other value uses layout 2 and hides the line.
                if ("1".equals(item.getFenduanItemBean().getTitle_style())) {
                    line.setVisibility(View.VISIBLE);
                    newstopadapter = new FenduanNewsModuleTabAdapter(R.layout.fenduan_item_newsmodule_tablayout1, item.getFenduanItemBean());
                } else if ("2".equals(item.getFenduanItemBean().getTitle_style())) {
                    line.setVisibility(View.VISIBLE);
                    newstopadapter = new FenduanNewsModuleTabAdapter(R.layout.fenduan_item_newsmodule_tablayout2, item.getFenduanItemBean());
                } else {
                    line.setVisibility(View.GONE);
                    newstopadapter = new FenduanNewsModuleTabAdapter(R.layout.fenduan_item_newsmodule_tablayout2, item.getFenduanItemBean());
                }

                // news_style picks the list adapter: "1" and "3" use
                // FenduanNewsModuleNewsListAdapter with the matching layout and style code, "2"
                // uses NewsItemListViewAdapterNew, and any other value uses the hotnews layout
                // with code "4". Each starts from the first type's news_list, or null when
                // type_list is null or empty; the module colour is passed to the Fenduan adapters.
                if ("1".equals(item.getFenduanItemBean().getNews_style())) {
                    if (item.getFenduanItemBean().getType_list() != null && item.getFenduanItemBean().getType_list().size() > 0) {
                        newsadapter = new FenduanNewsModuleNewsListAdapter(R.layout.fenduan_newsmodule_newslist1, activity,
                                item.getFenduanItemBean().getType_list().get(0).getNews_list(),"1", item.getFenduanItemBean().getColor());
                    } else {
                        newsadapter = new FenduanNewsModuleNewsListAdapter(R.layout.fenduan_newsmodule_newslist1, activity,
                                null,"1", item.getFenduanItemBean().getColor());
                    }
                } else if ("2".equals(item.getFenduanItemBean().getNews_style())) {
                    if (item.getFenduanItemBean().getType_list() != null && item.getFenduanItemBean().getType_list().size() > 0) {
                        newsadapter = new NewsItemListViewAdapterNew(activity,
                                item.getFenduanItemBean().getType_list().get(0).getNews_list(), false);
                    } else {
                        newsadapter = new NewsItemListViewAdapterNew(activity,
                                null, false);
                    }
                } else if ("3".equals(item.getFenduanItemBean().getNews_style())) {
                    if (item.getFenduanItemBean().getType_list() != null && item.getFenduanItemBean().getType_list().size() > 0) {
                        newsadapter = new FenduanNewsModuleNewsListAdapter(R.layout.fenduan_newsmodule_newslist3, activity,
                                item.getFenduanItemBean().getType_list().get(0).getNews_list(),"3", item.getFenduanItemBean().getColor());
                    } else {
                        newsadapter = new FenduanNewsModuleNewsListAdapter(R.layout.fenduan_newsmodule_newslist3, activity,
                                null,"3", item.getFenduanItemBean().getColor());
                    }
                } else {//默认
                    if (item.getFenduanItemBean().getType_list() != null && item.getFenduanItemBean().getType_list().size() > 0) {
                        newsadapter = new FenduanNewsModuleNewsListAdapter(R.layout.news_list_item_hotnews, activity,
                                item.getFenduanItemBean().getType_list().get(0).getNews_list(),"4", item.getFenduanItemBean().getColor());
                    } else {
                        newsadapter = new FenduanNewsModuleNewsListAdapter(R.layout.news_list_item_hotnews, activity,
                                null,"4", item.getFenduanItemBean().getColor());
                    }

                }

                // more_news "1" shows the more button and wires it to the selected tab; any other
                // value hides it.
                if ("1".equals(item.getFenduanItemBean().getMore_news())) {
                    more.setVisibility(View.VISIBLE);
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The selection must index into the tab adapter's data; otherwise a
                            // toast shows. For example, empty tab data with selection 0 gives 0 <=
                            // 0 and a toast.
                            if (newstopadapter.getData().size() <= newstopadapter.getSelectedposition()) {
                                TUtils.toast("暂无更多数据");
                            }else {
                                Intent intent=new Intent(activity, FenduanMoreNewsActivity.class);
                                // The selected tab's data item is passed as a Serializable extra.
                                intent.putExtra("bean",newstopadapter.getData().get(newstopadapter.getSelectedposition()));
                                activity.startActivity(intent);
                                LogUtils.e("selected tab:"+newstopadapter.getSelectedposition());
                            }
                        }
                    });
                } else {
                    more.setVisibility(View.GONE);
                }
                toplist.setLayoutManager(layoutManager);
                toplist.setAdapter(newstopadapter);
                // A tab tap stores the selection, swaps the news list to that type's news_list and
                // finally refreshes the tab strip so the new selection redraws.
                newstopadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                        newstopadapter.setSelectedposition(position);
                        // The tapped position indexes type_list directly, so the tab adapter's
                        // data must line up with type_list.
                        newsadapter.setNewData(item.getFenduanItemBean().getType_list().get(position).getNews_list());
                        FenduanNewsTypeBean newsTypeBean = item.getFenduanItemBean().getType_list().get(position);
                        // The banner updates only when the tab has flash entries. If the first
                        // entry has pictures, the banner shows the first picture of each entry
                        // that has any; if the first has none, the banner is hidden; an empty or
                        // null flash list leaves it as it was. For example, entries A and C with
                        // pictures and B without give two slides, A then C.
                        if (newsTypeBean.getFlash_list() != null && newsTypeBean.getFlash_list().size() > 0) {
                            if (newsTypeBean.getFlash_list().get(0).getImg() != null && newsTypeBean.getFlash_list().get(0).getImg().size() > 0) {
                                final List<String> imglist = new ArrayList<>();
                                banner.setVisibility(View.VISIBLE);
                                for (int i = 0; i < newsTypeBean.getFlash_list().size(); i++) {
                                    if (newsTypeBean.getFlash_list().get(i).getImg() != null && newsTypeBean.getFlash_list().get(i).getImg().size() > 0) {
                                        imglist.add(newsTypeBean.getFlash_list().get(i).getImg().get(0));
                                    }
                                }
                                // update swaps the slides in place, keeping the style, timing and
                                // click listener set at bind time.
                                banner.update(imglist);
                            }else {
                                banner.setVisibility(View.GONE);
                            }
                        }
                        // Refreshes the tab strip so the selected tab is drawn anew.
                        adapter.notifyDataSetChanged();
                    }
                });

                // Banner setup is skipped when the news adapter already reports a header.
                if (newsadapter.getHeaderLayoutCount() > 0) {
                    LogUtils.e("顶部轮播已加过！");
                } else if (item.getFenduanItemBean()!=null&&item.getFenduanItemBean().getType_list() != null && item.getFenduanItemBean().getType_list().size() > 0) {
                    FenduanNewsTypeBean newsTypeBean = item.getFenduanItemBean().getType_list().get(0);
                    if (newsTypeBean.getFlash_list() != null && newsTypeBean.getFlash_list().size() > 0) {
                        LogUtils.e("add banner:" + newsTypeBean.getCname() + ",banner.size:" + newsTypeBean.getFlash_list().size());
                        if (newsTypeBean.getFlash_list().get(0).getImg() != null && newsTypeBean.getFlash_list().get(0).getImg().size() > 0) {
                            final List<String> imglist = new ArrayList<>();
                            banner.setVisibility(View.VISIBLE);
                            // Slides are the first picture of each flash entry that has one, in
                            // list order, the same rule the tab tap uses.
                            for (int i = 0; i < item.getFenduanItemBean().getType_list().get(0).getFlash_list().size(); i++) {
                                if (newsTypeBean.getFlash_list().get(i).getImg() != null && newsTypeBean.getFlash_list().get(i).getImg().size() > 0) {
                                    imglist.add(newsTypeBean.getFlash_list().get(i).getImg().get(0));
                                }
                            }
                            //设置 Indicator的显示样式
                            banner.setBannerStyle(1);
                            //设置动画
                            banner.setBannerAnimation(Transformer.DepthPage);
                            //设置是否自动播放
                            //设置轮播图片间隔时间
                            banner.isAutoPlay(true)
                                    .setDelayTime(3000)
                                    .setImages(imglist)
                                    .setImageLoader(new GlideImageLoader())
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The tap resolves through the currently selected
                                            // tab's flash_list. After a tab switch, banner taps
                                            // therefore read that tab's entries.
                                            // Banner positions count only entries with a picture,
                                            // so the matching entry is found by skipping the rest.
                                            FenduanNewsTypeBean selectedtab = item.getFenduanItemBean().getType_list().get(newstopadapter.getSelectedposition());
                                            NewsBean nbforbanner = null;
                                            // shown counts picture-bearing entries met so far, and
                                            // the && short-circuit increments it only for those.
                                            // For position 1 with entries A, B without a picture,
                                            // and C: A makes shown 0, B is skipped, C makes shown
                                            // 1 and matches.
                                            int shown = -1;
                                            for (int i = 0; i < selectedtab.getFlash_list().size(); i++) {
                                                if (selectedtab.getFlash_list().get(i).getImg() != null && selectedtab.getFlash_list().get(i).getImg().size() > 0 && ++shown == position) {
                                                    nbforbanner = selectedtab.getFlash_list().get(i);
                                                    break;
                                                }
                                            }
                                            // Any inline video is stopped before the news screen
                                            // opens.
                                            VideoPlayerHelper.getInstance().stop();
                                            MyActivitymanager.pushActivity(activity, nbforbanner, nbforbanner.getTid(), "newsitem", nbforbanner.getRvalue());
                                        }
                                    }).start();
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
                // The news list is vertical and gets the adapter chosen above; its child-click
                // listener is set after attachment.
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                newslist.setLayoutManager(layoutManager2);
                newslist.setAdapter(newsadapter);
                newsadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The entry is read from the adapter's current data, so after a tab switch
                        // taps act on that tab's list.
                        final NewsBean newsbeanforevent = (NewsBean) adapter.getData().get(position);
                        LogUtils.e("newslist_nid:" + newsbeanforevent.getNid());
                        switch (view.getId()) {
                            case R.id.newsItem_root:
                                // Row tap: inline playback stops first, then the news opens.
                                VideoPlayerHelper.getInstance().stop();
                                MyActivitymanager.pushActivity(activity, newsbeanforevent, newsbeanforevent.getTid(), "newsitem", newsbeanforevent.getRvalue());
                                LogUtils.e("rtype--" + spu.getShowImage());
                                break;
                            case R.id.rl_root_id:
                                LogUtils.e("url--" + newsbeanforevent.getVideourl());
                                // Video area tap: the tapped view is cast to ViewGroup and becomes
                                // the container for inline playback of videourl at this position.
                                VideoPlayerHelper.getInstance().play((ViewGroup) view, newsbeanforevent.getVideourl(), position);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends a follow request for the writer uid. Success is ignored, so the buttons stay as the
     * caller set them, and nothing here updates isfocus.
     */
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The device identifier is always sent and the user's uid only when logged in, so a
        // logged-out follow still carries an identifier.
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        // The result is ignored. On an error the user is told and the rows are rebound from the
        // stored follow state, which reverts the buttons the caller already switched.
        Factory.provideHttpService().focusUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("操作失败");
                // The rebind covers every row, so FLASHTYPE rows fire their requests again as
                // well.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Unfollow counterpart of focusUser, with the same parameters. Its result and errors are
     * handled in the same way.
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        // Same scheduling as focusUser: io for the call, main thread for the toast and rebind.
        Factory.provideHttpService().removeFocusUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("操作失败");
                // Rebinding redraws the buttons from isfocus, which still holds the value from
                // before the tap, so the followed state comes back; FLASHTYPE rows refetch too.
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns the position recorded by the latest VIDEOBIG bind, or 0 if none has been bound yet.
     */
    public int getVideoPosition() {
        return VideoPosition;
    }
}
