/*
 * Binds a feed of NewsBean rows into a RecyclerView, picking one of eleven layouts per row type
 * and filling in texts, tag badges, images and click targets. The constructor registers the
 * layouts and derives an image mode from stored network and preference values. convert reads that
 * mode to decide between real image URLs and a placeholder drawable, and SetImageShowType changes
 * the mode and rebinds. Horizontal and nested list rows build a child adapter on each bind and
 * open detail pages through PageCtrl or MyActivitymanager. Subscribe buttons swap at once, then
 * call focusUser or removeFocusUser, which post to the HTTP service and rebind all rows on
 * failure.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.RoundImageView;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.news.HighriseBeanNew;
import cn.com.zennotor.client.model.news.HotNewsBean;
import cn.com.zennotor.client.model.news.MediaNewsBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.SubChildBean;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新增类型
 * 2 单图（包括带有推荐标注）
 * 4 多图
 * 5 整图（圆角）
 * 6 横向频道列表
 * 7 横向订阅号列表
 * 8 视频
 */

public class NewsItemListViewAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    /**
     * Only controls whether the not-interested button of video rows is visible; the constructor
     * argument always replaces this initial value.
     */
    private boolean flag = true;
    /**
     * Image mode read by convert. "0" loads item image URLs; most image rows load the default_bg
     * drawable for any other value, and video rows load nothing. It is set in the constructor and
     * by SetImageShowType.
     */
    private String type;
    /**
     * Preference helper read for the image mode, for the logged-in user when subscribing or
     * sharing, and in log lines of the nested lists.
     */
    private SPUtil spu;
    /**
     * Context for Glide in weather rows, for nested layout managers, and for pages and dialogs
     * opened from click handlers.
     */
    private Activity activity;
    /**
     * Adapter position of the most recently bound VIDEOBIG row. Each such bind overwrites it, so
     * it follows binding order rather than what is on screen.
     */
    private int VideoPosition;

    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> data, boolean flag) {
        super(data);
        this.activity = activity;
        this.flag = flag;
        spu = SPUtil.getInstance();
        // Only the pair of wifi status "mobile" and mobile show-image "1" gives "1". For example,
        // status "mobile" with "0", or any other status, gives "0", and rows load real images.
        if ("mobile".equals(spu.getWifiStatus()) && "1".equals(spu.getMobileShowImage())) {
            type = "1";
        } else {
            type = "0";
        }
        // These are the item types NewsBean reports and must match the case labels in
        // convert; each type inflates only its own layout.
        addItemType(NewsBean.THREEPIC, R.layout.news_3_item_layout);//新闻三图
        addItemType(NewsBean.LEFTPIC, R.layout.news_list_item_layout);//新闻单图
        addItemType(NewsBean.NOPIC, R.layout.news_list_item_nopic_layout);//新闻无图
        addItemType(NewsBean.BIGPIC, R.layout.news_list_bigitem_layout);//新闻大图
        addItemType(NewsBean.SCROLLNEWS, R.layout.news_list_scroll_layout);//横向滚动的频道列表
        addItemType(NewsBean.SCROLLSUBSCRIBE, R.layout.news_subscribe_list_scroll_layout);//横向滚动的订阅号列表
        addItemType(NewsBean.VIDEOBIG, R.layout.news_list_videobig_layout);
        addItemType(NewsBean.SCROLLNEWSZHUANTI, R.layout.news_juba_list_scroll_layout);//横向居霸item列表
        addItemType(NewsBean.SCROLLHOTRANK, R.layout.news_hotlist_scroll_layout);
        addItemType(NewsBean.HIGHRISE, R.layout.news_list_item_highrise);
        addItemType(NewsBean.WEATHER, R.layout.item_weather);
    }


    /**
     * 设置图片是否显示
     */
    public void SetImageShowType(String type) {
        // Callers pass "0" to load item images; other values switch image slots to default_bg once
        // the rows rebind.
        this.type = type;
        // Rebinds all rows so rows already on screen pick up the new mode, since convert reads
        // type only while binding.
        this.notifyDataSetChanged();
    }

    /**
     * 获取图片是否显示
     */
    public String getType() {
        // Returns the current mode string: "0", "1", or whatever was last passed to
        // SetImageShowType.
        return type;
    }


    /**
     * convert runs on every bind, including recycled holders. Each visibility, typeface and image
     * set here must therefore be set in both branches, or a row keeps state from an earlier item.
     * Dispatch is on the view type registered in the constructor, and each of the eleven
     * registered types has a case.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        switch (helper.getItemViewType()) {

            case NewsBean.WEATHER: {
                // Every weather field is read through getWeather, getBasic and getNow without null
                // checks, so WEATHER items are expected to carry all three.
                helper.setText(R.id.tv_city, item.getWeather().getBasic().getLocation())
                        .setText(R.id.tv_wendu, item.getWeather().getNow().getTmp())
                        .setText(R.id.tv_kongqi, "天气 " + item.getWeather().getNow().getCondTxt())
                        .setText(R.id.tv_feng, item.getWeather().getNow().getWindDir());
                // Uses the activity as the Glide context here, while the other rows use the
                // adapter's mContext.
                Glide.with(activity)
                        .load(item.getWeather().getNow().getCondImgsrc())
                        .into(((ImageView) helper.getView(R.id.img_weather)));
                break;
            }

            //无图
            case NewsBean.NOPIC:
                // addOnClickListener routes root clicks to the outer adapter's item-child-click
                // listener; they are not handled in this class.
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.setText(R.id.newsitem_title, item.getTitle());
                // The source text is set even when empty; only its visibility depends on whether
                // it is empty.
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);//显示文章来源
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);//隐藏文章来源
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                // The tag badge shows only for a non-empty newsflag. TagStyle "0" gives the circle
                // background, "2" leaves the background as it was, and "1" or any other value
                // gives the rectangle. A null style also keeps whatever background the view had.
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    // When isSHOWGRAY is true the badge text takes the fixed color parsed here;
                    // otherwise its color is left as it was.
                    if (InterfaceJsonfile.isSHOWGRAY()) {
                        helper.setTextColor(R.id.img_newstype_id, Color.parseColor("#222222"));
                    }
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "0":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_circle);
                                break;
                            case "1":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                            case "2":
                                break;
                            default:
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                        }
                    }

                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;
            //单图
            case NewsBean.LEFTPIC:
                TextView t = helper.getView(R.id.newsitem_title);
                // Bold only for ShowWeightStyle "1". The else resets the title to normal so a
                // recycled row does not keep a bold title.
                if ("1".equals(item.getShowWeightStyle())) {
                    t.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    t.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);//显示文章来源
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);//隐藏文章来源
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                // Videoflag "1" shows both play icons, one for each single-image layout, since
                // only one of the two layouts is visible at a time.
                if ("1".equals(item.getVideoflag())) {
                    helper.setVisible(R.id.img_play_id, true);
                    helper.setVisible(R.id.img_play_id2, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                    helper.setVisible(R.id.img_play_id2, false);
                }
                // 按列表样式在两种单图布局间切换
                if ("1".equals(item.getListStyle())) {
                    helper.setVisible(R.id.rl_root_1, false);
                    helper.setVisible(R.id.rl_root_2, true);
                    if (type.equals("0")) {
                        // Both branches test the visibility of newsitem_img itself, not of the
                        // layout that holds it. The first URL is loaded only when that view is
                        // visible and the item has at least one image.
                        if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE && item.getImgs() != null && item.getImgs().size() > 0) {
                            Glide.with(mContext).load(item.getImgs().get(0))
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((ImageView) helper.getView(R.id.newsitem_img2));
                        } else {
                            // Loading an empty string still starts a request for this view, so it
                            // shows the placeholder instead of an earlier item's picture.
                            Glide.with(mContext).load("")
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((ImageView) helper.getView(R.id.newsitem_img2));
                        }
                    } else {
                        // In placeholder mode the drawable itself is loaded, so the slot looks the
                        // same as one with no image.
                        Glide.with(mContext).load(R.drawable.default_bg)
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((ImageView) helper.getView(R.id.newsitem_img2));
                    }
                } else {
                    helper.setVisible(R.id.rl_root_1, true);
                    helper.setVisible(R.id.rl_root_2, false);
                    if (type.equals("0")) {
                        if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE && item.getImgs() != null && item.getImgs().size() > 0) {
                            Glide.with(mContext).load(item.getImgs().get(0))
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((RoundImageView) helper.getView(R.id.newsitem_img));
                        } else {
                            Glide.with(mContext).load("")
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((RoundImageView) helper.getView(R.id.newsitem_img));
                        }
                    } else {
                        Glide.with(mContext).load(R.drawable.default_bg)
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((RoundImageView) helper.getView(R.id.newsitem_img));
                    }
                }

                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    if (InterfaceJsonfile.isSHOWGRAY()) {
                        helper.setTextColor(R.id.img_newstype_id, Color.parseColor("#222222"));
                    }
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "0":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_circle);
                                break;
                            case "1":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                            case "2":
                                break;
                            default:
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;


            //3图样式
            case NewsBean.THREEPIC:
                // The bottom bar hides only when tag, source and time are all empty. For example,
                // an item with only an update time keeps the bar visible.
                if (StringUtils.isEmpty(item.getNewsflag())
                        && StringUtils.isEmpty(item.getCopyfrom())
                        && StringUtils.isEmpty(item.getUpdateTime())) {
                    helper.setVisible(R.id.root_bottom, false);
                } else {
                    helper.setVisible(R.id.root_bottom, true);
                }
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);//显示文章来源
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);//隐藏文章来源
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());
                List<String> imgs = item.getImgs();
                // Slots fill in list order. With two URLs, news_3_item1 and news_3_item2 are
                // loaded, and news_3_item3 gets no load call in this bind.
                if (type.equals("0")) {
                    if (imgs != null && imgs.size() > 0) {
                        Glide.with(mContext).load(imgs.get(0))
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((RoundImageView) helper.getView(R.id.news_3_item1));
                        if (imgs.size() > 1) {
                            Glide.with(mContext).load(imgs.get(1))
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((RoundImageView) helper.getView(R.id.news_3_item2));
                            if (imgs.size() > 2) {
                                Glide.with(mContext).load(imgs.get(2))
                                        .crossFade()
                                        .placeholder(R.drawable.default_bg)
                                        .into((RoundImageView) helper.getView(R.id.news_3_item3));
                            }
                        }
                    }
                } else {
                    // Placeholder mode still counts the URLs, so default_bg goes into the same
                    // slots that would have received images.
                    if (imgs != null && imgs.size() > 0) {
                        Glide.with(mContext).load(R.drawable.default_bg)
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((RoundImageView) helper.getView(R.id.news_3_item1));
                        if (imgs.size() > 1) {
                            Glide.with(mContext).load(R.drawable.default_bg)
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((RoundImageView) helper.getView(R.id.news_3_item2));
                            if (imgs.size() > 2) {
                                Glide.with(mContext).load(R.drawable.default_bg)
                                        .crossFade()
                                        .placeholder(R.drawable.default_bg)
                                        .into((RoundImageView) helper.getView(R.id.news_3_item3));
                            }
                        }
                    }
                }
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    if (InterfaceJsonfile.isSHOWGRAY()) {
                        helper.setTextColor(R.id.img_newstype_id, Color.parseColor("#222222"));
                    }
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "0":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_circle);
                                break;
                            case "1":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                            case "2":
                                break;
                            default:
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;
            case NewsBean.BIGPIC:
                if (StringUtils.isEmpty(item.getNewsflag())
                        && StringUtils.isEmpty(item.getCopyfrom())
                        && StringUtils.isEmpty(item.getUpdateTime())) {
                    // Same rule as the three-image row: the bar hides only when tag, source and
                    // time are all empty.
                    helper.setVisible(R.id.root_bottom, false);
                } else {
                    helper.setVisible(R.id.root_bottom, true);
                }
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);//显示文章来源
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);//隐藏文章来源
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                // Rtype "6" is the only value that shows the play icon on a big-image row.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }
                // In image mode with no URLs, no load is made for newsitem_img in this bind.
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0))
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((RoundImageView) helper.getView(R.id.newsitem_img));
                    }
                } else {
                    Glide.with(mContext).load(R.drawable.default_bg)
                            .crossFade()
                            .placeholder(R.drawable.default_bg)
                            .into((RoundImageView) helper.getView(R.id.newsitem_img));
                }
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    if (InterfaceJsonfile.isSHOWGRAY()) {
                        helper.setTextColor(R.id.img_newstype_id, Color.parseColor("#222222"));
                    }
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "0":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_circle);
                                break;
                            case "1":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                            case "2":
                                break;
                            default:
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;

            case NewsBean.SCROLLNEWS:
                // A null medianews list leaves the row with only its inflated layout. The header,
                // subscribe state, nickname and share all read the first media item, so a
                // non-empty list is expected.
                if (item.getMedianews() != null) {
                    LogUtils.i("medianews.size:" + item.getMedianews().size());
                    // A new child adapter is built on every bind and held as final for the item
                    // click handler below, so clicks read the list of the item bound last.
                    final HorizontalListViewAdapter hadapter = new HorizontalListViewAdapter(mContext, item.getMedianews());
                    helper.setOnClickListener(R.id.scroll_nickname_rootll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The header opens the subscribe detail page for the first media
                            // item's writer, passing its uid and tid.
                            PageCtrl.start2SubscribeDetailActivity(activity, item.getMedianews().get(0).getWriterinfo().getUid(), item.getMedianews().get(0).getWriterinfo().getTid());
                        }
                    });
                    helper.setAdapter(R.id.news_hlistview, hadapter);
                    // Subscribe state comes from the first media item's writer. Isfocus "1" shows
                    // the unsubscribe button; anything else shows subscribe.
                    if (item.getMedianews().get(0).getWriterinfo().getIsfocus().equals("1")) {
                        helper.setVisible(R.id.img_subscribe_scroll_news, false);
                        helper.setVisible(R.id.img_removesubscribe_scroll_news, true);
                    } else {
                        helper.setVisible(R.id.img_subscribe_scroll_news, true);
                        helper.setVisible(R.id.img_removesubscribe_scroll_news, false);
                    }
                    // The row's nickname is that of the first media item's writer.
                    helper.setText(R.id.tv_subscribe_scroll_news, item.getMedianews().get(0).getWriterinfo().getNickname());
                    helper.setOnClickListener(R.id.img_subscribe_scroll_news, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtils.i("订阅！");
                            // The subscribe buttons switch before the request runs, and focusUser
                            // reads no result back, so the buttons show the requested state unless
                            // the request fails.
                            helper.setVisible(R.id.img_removesubscribe_scroll_news, true);
                            helper.setVisible(R.id.img_subscribe_scroll_news, false);
                            focusUser(item.getMedianews().get(0).getWriterinfo().getUid());
                        }
                    });
                    helper.setOnClickListener(R.id.iv_scroll_news_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sharing needs a logged-in user; without one the login page opens
                            // instead.
                            if (spu.getUser() != null) {
                                String imgurl;
                                // The share image is the row's first image if it has one,
                                // otherwise the first image of the first media item.
                                if (item.getImgs() != null && item.getImgs().size() > 0) {
                                    imgurl = item.getImgs().get(0);
                                } else {
                                    imgurl = item.getMedianews().get(0).getImgs().get(0);
                                }
                                String title = item.getTitle();
                                String sharelink = item.getNewsurl();
                                // The share title gets a fixed prefix before the row's title; the
                                // link is the row's news URL.
                                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, "广西云订阅号：" + title, null, sharelink, imgurl, 1, 0);
                                dialog.show();

                            } else {
                                PageCtrl.start2LoginActivity(activity);
                            }

                        }
                    });
                    // Mirror of the subscribe click: the buttons swap first, then removeFocusUser
                    // runs with the same writer uid.
                    helper.setOnClickListener(R.id.img_removesubscribe_scroll_news, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtils.i("取消订阅！");
                            helper.setVisible(R.id.img_removesubscribe_scroll_news, false);
                            helper.setVisible(R.id.img_subscribe_scroll_news, true);
                            removeFocusUser(item.getMedianews().get(0).getWriterinfo().getUid());
                        }
                    });
                    helper.setOnItemClickListener(R.id.news_hlistview, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked media item is turned into a NewsBean so it goes through
                            // the same launch path as a regular row.
                            MediaNewsBean mediaNewsBean = (MediaNewsBean) hadapter.getItem(position);
                            NewsBean newsBean = new NewsBean(mediaNewsBean);
                            // Only a clicked row whose view id is scroll_news_rootll opens the
                            // article; a click on any other view does nothing.
                            switch (view.getId()) {
                                case R.id.scroll_news_rootll:
                                    // Opens the article with its tid, the fixed source "newsitem"
                                    // and its rvalue.
                                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                    break;
                            }
                        }
                    });
                }
                break;
            case NewsBean.SCROLLSUBSCRIBE:
                if (item.getMedianews() != null) {
                    LogUtils.i("medianews.size:" + item.getMedianews().size());
                    // Same flow as SCROLLNEWS using the subscribe adapter, but with no subscribe
                    // or share buttons.
                    final HListViewAdapterForSubscribe hadapter = new HListViewAdapterForSubscribe(mContext, item.getMedianews());
                    helper.setOnClickListener(R.id.scroll_nickname_rootll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                                    // Same launch call as the horizontal news row.
                                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                    break;
                            }
                        }
                    });
                }
                break;
            case NewsBean.VIDEOBIG:
                // Recorded each time a video row binds; read through getVideoPosition.
                VideoPosition = helper.getAdapterPosition();
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.text_view, item.getViewcount());
                helper.setText(R.id.text_praise, item.getPraisecount());
                helper.setText(R.id.text_share, item.getSharecount());
                helper.setText(R.id.newsitem_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setVisible(R.id.newsitem_copyfrom, true);//显示文章来源
                } else {
                    helper.setVisible(R.id.newsitem_copyfrom, false);//隐藏文章来源
                }
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.tv_time_id, item.getUpdateTime());

                helper.addOnClickListener(R.id.rl_root_id);
                // The "not interested" menu shows in the lists that remove items (flag true).
                helper.setVisible(R.id.img_notlike_id, flag).addOnClickListener(R.id.img_notlike_id);
                // When type is not "0", no load is made here, whereas the other image rows load
                // default_bg.
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0))
                                .crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((ImageView) helper.getView(R.id.newsitem_img));
                    }
                }
                if (!StringUtils.isEmpty(item.getNewsflag())) {
                    helper.setVisible(R.id.img_newstype_id, true);
                    if (InterfaceJsonfile.isSHOWGRAY()) {
                        helper.setTextColor(R.id.img_newstype_id, Color.parseColor("#222222"));
                    }
                    helper.setText(R.id.img_newstype_id, item.getNewsflag());
                    if (item.getTagStyle() != null) {
                        switch (item.getTagStyle()) {
                            case "0":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_circle);
                                break;
                            case "1":
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                            case "2":
                                break;
                            default:
                                helper.setBackgroundRes(R.id.img_newstype_id, R.drawable.shap_newstag_rect);
                                break;
                        }
                    }
                } else {
                    helper.setVisible(R.id.img_newstype_id, false);
                }
                break;

            case NewsBean.SCROLLNEWSZHUANTI://居霸
                // The layout manager and child adapter are created new on each bind, replacing
                // those of the recycled holder.
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_id);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // Built empty and filled by setNewData below, so child positions match indexes
                // into getMySubChild used by the click handler.
                JuBaItemRecycleAdapter juBaAdapter = new JuBaItemRecycleAdapter(null);
                juBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position comes from the child adapter and indexes the same list
                        // passed to setNewData.
                        SubChildBean newsBean = item.getMySubChild().get(position);
                        NewsBean bean = new NewsBean(newsBean);
                        MyActivitymanager.pushActivity(activity, bean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + spu.getShowImage());
                    }
                });
                helper.setText(R.id.newsitem_title, item.getTitle());
                // Root clicks go to the outer adapter's listener; the hot rank and highrise rows
                // handle their root click themselves instead.
                helper.addOnClickListener(R.id.newsItem_root);
                recyclerView.setAdapter(juBaAdapter);
                juBaAdapter.setNewData(item.getMySubChild());
                // Turns off nested scrolling so this inner horizontal list does not take part in
                // nested scrolling with its parent.
                recyclerView.setNestedScrollingEnabled(false);
                break;
            case NewsBean.SCROLLHOTRANK://列表
                RecyclerView hotListView = helper.getView(R.id.recycler_id);
                final LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
                // Vertical child list; a new manager and adapter are built on each bind, as in the
                // horizontal row.
                layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                hotListView.setLayoutManager(layoutManager1);
                HotNewsAdapter hotNewsAdapter = new HotNewsAdapter(null);
                hotNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the same hotrank list passed to setNewData.
                        HotNewsBean newsBean = item.getHotrank().get(position);
                        NewsBean bean = new NewsBean(newsBean);
                        MyActivitymanager.pushActivity(activity, bean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + spu.getShowImage());
                    }
                });

                // A listener set directly on the view handles root clicks here and opens the hot
                // news page. They are not routed to the outer adapter's child-click listener.
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageCtrl.start2HotNewsActivity(mContext);
                    }
                });

                hotListView.setAdapter(hotNewsAdapter);
                // The child adapter is attached first, then filled with the row's hotrank list.
                hotNewsAdapter.setNewData(item.getHotrank());
                break;

            case NewsBean.HIGHRISE://列表
                RecyclerView highListView = helper.getView(R.id.recycler_id);
                final LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                highListView.setLayoutManager(layoutManager2);
                Highrisedapter highriseAdapter = new Highrisedapter(null);
                highriseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the highlist passed to setNewData.
                        HighriseBeanNew newsBean = item.getHighlist().get(position);
                        NewsBean bean = new NewsBean(newsBean);
                        MyActivitymanager.pushActivity(activity, bean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                        LogUtils.e("rtype--" + spu.getShowImage());
                    }
                });
                // Same root handling as the hot rank row, but it opens the highrise page.
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageCtrl.start2HighriseActivity(mContext);
                    }
                });
                highListView.setAdapter(highriseAdapter);
                highriseAdapter.setNewData(item.getHighlist());
                break;

        }
    }


    /**
     * 关注博主
     *
     * @param uid
     */
    private void focusUser(String uid) {
        // The user id is sent only when someone is logged in; the device id and target id are
        // always sent. A failure rebinds the rows so the buttons return to the item's stored
        // state; success reads nothing back.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The device id comes from DeviceUtils for the activity and goes with every request,
        // logged in or not.
        map.put("device", DeviceUtils.getMyUUID(activity));
        // focusid is the writer uid passed in from the subscribe click.
        map.put("focusid", uid);
        // The request runs on the io scheduler and callbacks run on the main thread, which
        // notifyDataSetChanged requires.
        Factory.provideHttpService()
                .focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    // The response is not read, so a success leaves the item's stored isfocus as
                    // it was.
                    @Override
                    public void call(BaseEntity baseEntity) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rebinding affects every row, not only the one that was clicked.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param uid
     */
    private void removeFocusUser(String uid) {
        // Builds the same fields as focusUser, with the same callbacks.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // focusid is the writer uid passed in from the unsubscribe click.
        map.put("focusid", uid);
        // Calls the service's removeFocusUser, subscribed on the io scheduler and observed on the
        // main thread.
        Factory.provideHttpService()
                .removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rebinding undoes the button swap done in the unsubscribe click.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns the position stored by the latest VIDEOBIG bind, or 0, the int default, if no video
     * row has bound yet.
     */
    public int getVideoPosition() {
        return VideoPosition;
    }
}
