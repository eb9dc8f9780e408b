/*
 * Shows news items as a swipeable header carousel that loops and advances on its own. setData
 * stores the list and its size, and the adapter reports size times loopFactor virtual pages,
 * mapping each back to a real item with position % pageCount; the pager starts at the centre so
 * both directions have room. A shared Handler runs AutoScrollTask, which steps currentPosition
 * forward and reposts itself through startAutoScroll while the hosting fragment is visible. The
 * page the adapter reports as primary is kept so the margin callbacks can resize and shift its
 * image, and tapping a page opens its article.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.common.CityCodeProvider;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.core.util.DensityUtils;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_TopImg;
import cn.com.zennotor.client.news.ui.ArticleActivity;
import cn.com.zennotor.client.news.ui.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表头部滚动图片
 */
public class ImageBrower extends FrameLayout implements NewsListHeaderView.MarginListener {
    /**
     * 图片滚动时间间隔
     */
    public static int scrollInterval = 4000;

    protected List<NewsBean> newsList;
    protected ImagePagerAdapter adapter;
    protected CircleRippleIndicator pageIndicator;
    protected ViewPager viewPager;
    /**
     * Number of real items, set only by setData; the adapter count and the position-to-item modulo
     * mappings depend on it.
     */
    protected int pageCount;

    NewsListFragment fragment;

    Context context;

    private Runnable autoScrollTask;
    private boolean autoScrolling;

    /**
     * Static, so every instance posts to one Handler bound to the looper of the thread that loads
     * the class; each instance removes only its own autoScrollTask.
     */
    private static Handler handler = new Handler();
    /**
     * Virtual page multiplier: with 3 items the pager has 300 pages.
     */
    private final int loopFactor = 100;
    /**
     * Last selected virtual position; -1 means nothing was selected yet, which makes setData jump
     * to the centre.
     */
    private int currentPosition = -1;
    /**
     * Page the pager currently reports as its primary item, or null.
     */
    private ImageBrowerItem primaryItem;

    public ImageBrower(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        newsList = new ArrayList<NewsBean>();
        initView();
    }

    /**
     * Expects a non-null list. notifyDataSetChanged rebuilds every page because getItemPosition
     * returns POSITION_NONE, then the pager returns to the previously selected position, or to the
     * centre on the first call, and auto-scroll restarts.
     */
    public void setData(List<NewsBean> newsList, NewsListFragment fragment) {
        this.newsList = newsList;
        this.pageCount = newsList.size();
        this.fragment = fragment;

        adapter.notifyDataSetChanged();
        pageIndicator.setmSmallText(String.valueOf(pageCount));

        if (currentPosition == -1) {
            viewPager.setCurrentItem(getCentrePosition());
        } else {
            viewPager.setCurrentItem(currentPosition);
        }

        startAutoScroll();
        updateIndicatorVisibility();
    }

    /**
     * The adapter is attached before any data, when getCount is 0, so no page is built until
     * setData runs.
     */
    private void initView() {
        inflate(context, R.layout.ui_image_brower, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CircleRippleIndicator) findViewById(R.id.v_page_indicator);
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        autoScrollTask = new AutoScrollTask();
    }

    /**
     * Always a multiple of pageCount, so it maps to real item 0. For example, with 3 items: 3 *
     * (100 / 2) = 150, and 150 % 3 = 0. A single item or an empty list gives 0.
     */
    public int getCentrePosition() {
        return pageCount > 1 ? pageCount * (loopFactor / 2) : 0;
    }

    /**
     * Maps the virtual pager position to a real index, e.g. 152 with 3 items gives 2; a pageCount
     * of 0 makes the modulo throw ArithmeticException.
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem() % pageCount;
    }

    /**
     * Hides the indicator for one item, or for a column whose type is "2"; it is never made
     * visible again here, so a hidden indicator stays hidden.
     */
    private void updateIndicatorVisibility() {
        if (pageCount == 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            ColumnBean column = fragment.getColumn();
            if (column != null && "2".equals(column.getType())) {
                pageIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否能接着滚动
     */
    private boolean canAutoScroll() {
        return newsList.size() > 1 && scrollInterval > 0;
    }

    /**
     * 判断当前页面是否可滚动
     */
    private boolean isPageReady() {
        // True only while the fragment is visible and its view still holds the pager id;
        // AutoScrollTask checks this before moving and before reposting.
        return fragment != null && fragment.getView() != null && viewPager != null
                && fragment.getView().findViewById(R.id.view_pager) != null
                && fragment.isVisible();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Recording the swipe target lets auto-scroll continue from where the user left off.
            // The indicator shows the 1-based real index: position 151 with 3 items shows 2.
            currentPosition = position;
            if (pageIndicator != null) {
                pageIndicator.setmBigText(String.valueOf(position % pageCount + 1));
                pageIndicator.startRipple();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                      int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Clears any pending run first, so at most one task is queued per instance. autoScrolling is
     * set even when canAutoScroll is false, so stopAutoScroll still clears the handler. Nothing
     * happens when CityCodeProvider disables auto-scroll.
     */
    public void startAutoScroll() {
        if (CityCodeProvider.getInstance(context).isAutoScrollEnabled()) {
            handler.removeCallbacks(autoScrollTask);
            if (canAutoScroll()) {
                handler.postDelayed(autoScrollTask, scrollInterval);
            }
            autoScrolling = true;
        }
    }

    public void stopAutoScroll() {
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
    }

    /**
     * Each run advances one page and reposts itself through startAutoScroll. With 3 items,
     * reaching 297 (3 × 99) resets the counter to 150; 297 % 3 and 150 % 3 are both 0, so the next
     * run selects 151 and the real order continues 0, 1, 2 without reaching the last page, 299.
     */
    class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            try {
                if (isPageReady()) {
                    viewPager.setCurrentItem(++currentPosition);
                    if (currentPosition == newsList.size() * (loopFactor - 1)) {
                        currentPosition = (newsList.size() * loopFactor) / 2;
                    }
                    // Checked again after moving; if the fragment is no longer ready, the chain
                    // stops until startAutoScroll is called from outside.
                    if (isPageReady()) {
                        startAutoScroll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position to the real item, e.g. 151 gives item 1 with 3 items.
            int vPosition = position % pageCount;
            NewsBean newsBean = newsList.get(vPosition);
            // A new page view is built on each call; destroyItem only removes it from the
            // container.
            ImageBrowerItem browerItem = new ImageBrowerItem(newsBean);
            container.addView(browerItem);
            return browerItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                      Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Kept for onSizeChanged and onRatioChanged, which adjust this page's image.
            primaryItem = (ImageBrowerItem) object;
        }

        @Override
        public int getCount() {
            // Looping only with two or more items; one item gives 1 page and an empty list 0.
            return pageCount > 1 ? pageCount * loopFactor : pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged destroy and rebuild every existing page, so pages built
            // from a replaced list are dropped.
            return POSITION_NONE;
        }
    }

    /**
     * 头部轮播每个页面:封装了具体新闻对象
     */
    class ImageBrowerItem extends RelativeLayout {
        private ImageView image;
        private ImageView typeIcon;
        private TextView title;
        NewsBean newsBean;

        protected ImageBrowerItem(NewsBean newsBean) {
            super(context);
            this.newsBean = newsBean;
            initView();
        }

        protected void initView() {
            inflate(context, R.layout.item_image_brower, this);
            image = (ImageView) findViewById(R.id.image);
            title = (TextView) findViewById(R.id.text);
            typeIcon = (ImageView) findViewById(R.id.iv_type);

            image.setScaleType(ImageView.ScaleType.FIT_XY);
            setOnClickListener(new ImageBrowerItemClickListener(this));
            bindData();
        }

        protected void bindData() {
            // The icon's visibility is settled before the title is set, because getDisplayTitle
            // reads it to decide the indent.
            int typeResId = getTypeIconRes(newsBean);
            if (typeResId == 0) {
                typeIcon.setVisibility(View.GONE);
            } else {
                typeIcon.setVisibility(View.VISIBLE);

                ImageLoader.with(context).loadResource(typeResId).into(typeIcon);

                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) typeIcon.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin,
                        getIconTopMargin(),
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin);
                typeIcon.setLayoutParams(layoutParams);
            }
            if (title != null) {
                title.setText(getDisplayTitle());
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) title.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            }
            loadImage();
        }

        /**
         * A 3dp top margin scaled by font: a font scale below 1 gives round(0.9) = 1dp, above 1
         * gives 6dp, exactly 1 keeps 3dp, then it is converted to pixels.
         */
        private int getIconTopMargin() {
            float fontScale = AccountManager.getInstance(context).getFontScale();
            int dimen = Math.round(3 * getScaleFactor(fontScale));
            return DensityUtils.dp2px(context, dimen);
        }

        /**
         * 获取缩放因子
         */
        private float getScaleFactor(float scale) {
            float scaleFactor = 1.0f;

            if (scale < 1.0f) {
                scaleFactor = 0.3f;
            } else if (scale > 1.0f) {
                scaleFactor = 2.0f;
            }

            return scaleFactor;
        }

        protected void loadImage() {
            Vo_TopImg vo_topImg = newsBean.getImgTop();
            // Without a top image the image view stays empty, since each page is a new view.
            if (vo_topImg != null) {
                String url = vo_topImg.getCuttop();
                ImageLoader.with(context).load(url).into(image);
            }
        }

        /**
         * Indents the title with eight tab characters when the type icon is shown, and returns it
         * unchanged when the icon is gone.
         */
        private String getDisplayTitle() {
            if (newsBean == null) {
                return "";
            }
            return typeIcon.getVisibility() == GONE
                    ? newsBean.getTitle()
                    : "\t\t\t\t\t\t\t\t" + newsBean.getTitle();
        }

        public ImageView getImageView() {
            return image;
        }
    }

    /**
     * Returns 0 for "article" and any unlisted type, which hides the icon; a null type makes the
     * string switch throw NullPointerException.
     */
    public int getTypeIconRes(NewsBean newsBean) {
        int typeResId = 0;
        switch (newsBean.getType()) {
            case "article":// 普通新闻
                break;
            case "ad":// 广告图片
                typeResId = R.drawable.news_type_ad;
                break;
            case "living":// 正在直播
                typeResId = R.drawable.news_type_zhibozhong;
                break;
            case "lookback":// 直播回顾
                typeResId = R.drawable.news_type_huigu;
                break;
            case "live":// 直播
                typeResId = R.drawable.news_type_zhibo;
                break;
            case "tg":// 推广图片
                typeResId = R.drawable.news_type_tuiguang;
                break;
            case "project":// 专题
                typeResId = R.drawable.news_type_zhuanti;
                break;
            case "shoufa":// 首发图片
                typeResId = R.drawable.news_type_shoufa;
                break;
            case "rolling":// 滚动新闻
                typeResId = R.drawable.news_type_gundong;
                break;
            case "advance":// 预告新闻
                typeResId = R.drawable.news_type_yugao;
                break;

        }
        return typeResId;
    }

    /**
     * Resizes the primary page's image to width - 1 and sets its left margin to half of left,
     * negated: left 40 gives a margin of -20.
     */
    @Override
    public void onSizeChanged(int left, int width) {
        // The page the pager currently shows as its primary item.
        ImageBrowerItem selItem = primaryItem;
        if (selItem != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) selItem.getImageView().getLayoutParams();
            layoutParams.width = width - 1;
            LogUtils.log("------", "-----------moveActionMove.left: " + -left / 2);
            layoutParams.setMargins(-left / 2,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        } else {
            LogUtils.log("------", "--------moveActionMove.onChange ImageBrowerItem is null");
        }
    }

    /**
     * Never assigned in this class, so it stays 0 and onRatioChanged eases the margin toward 0.
     */
    private int targetMargin;

    /**
     * Moves the primary page's image margin from its current magnitude toward targetMargin by
     * fraction cVal, then halves the result: margin -40 with cVal 0.5 gives from 40, (40 - 20) / 2
     * = 10, so -10.
     */
    @Override
    public void onRatioChanged(float cVal, int width) {
        ImageBrowerItem selItem = primaryItem;
        if (selItem != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) selItem.getImageView().getLayoutParams();
            layoutParams.width = width - 1;
            int fromVal = Math.abs(layoutParams.leftMargin);
            int mLeft = (int) -((fromVal - (fromVal - targetMargin) * cVal) / 2);
            LogUtils.log("------", "-----------moveActionUp.layoutParams.leftMargin: "
                    + layoutParams.leftMargin);
            LogUtils.log("------", "-----------moveActionUp.cVal: " + cVal);
            LogUtils.log("------", "-----------moveActionUp.left: " + mLeft);
            layoutParams.setMargins(mLeft,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        } else {
            LogUtils.log("------", "--------moveActionUp.onChange ImageBrowerItem is null");
        }
    }

    /**
     * 点头图打开其文章
     */
    class ImageBrowerItemClickListener implements OnClickListener {
        final ImageBrowerItem item;

        ImageBrowerItemClickListener(ImageBrowerItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("news", item.newsBean);
            intent.putExtra("portal", "头图");
            if (fragment != null) {
                fragment.openActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
