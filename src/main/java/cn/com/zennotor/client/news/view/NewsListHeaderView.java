/*
 * Lays out the top of a news list: a carousel of headline images, a row of entry buttons shown
 * only for cities in a local XML config, and a city-switch button for columns of type "2".
 * setNewsList is the main entry: it gives the list to the carousel, reloads the city config,
 * toggles the row, adds the city button and sizes the carousel from the tallest image ratio. As
 * the pull listener, onPull stretches the carousel and pauses auto-scroll, and onRelease animates
 * it back to screen width, after which the nested animator listener resumes scrolling. The click
 * handlers build intents and open them through the fragment, and the leader lookups need
 * setNewsList to have run first.
 */
package cn.com.zennotor.client.news.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.AppLike;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.AssetParser;
import cn.com.zennotor.client.core.util.DensityUtils;
import cn.com.zennotor.client.core.view.RbSwipeRefreshLayout;
import cn.com.zennotor.client.model.InitialConfigBean;
import cn.com.zennotor.client.news.util.PaperPortalMapper;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.LeaderLocalBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_TopImg;
import cn.com.zennotor.client.news.ui.CitySelectionActivity;
import cn.com.zennotor.client.news.ui.LeaderListActivity;
import cn.com.zennotor.client.news.ui.NewsListFragment;
import cn.com.zennotor.client.news.ui.NewspaperContentActivity;
import cn.com.zennotor.client.news.ui.NewspapersActivity;
import cn.com.zennotor.client.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部
 *
 */
public class NewsListHeaderView extends RelativeLayout implements RbSwipeRefreshLayout.TopPullListener {
    /**
     * Supplies the current column (city sortname and type) and opens activities; it is used
     * without null checks throughout.
     */
    private NewsListFragment fragment;
    /**
     * Replaced by setNewsList; getCurrentBean indexes it with the carousel position, so it must
     * hold the same list that was passed to the carousel.
     */
    private List<NewsBean> newsBeans = new ArrayList<>();

    /**
     * Stays 0 until updateImageHeight runs; onPull and onRelease multiply by it, so before any
     * data arrives they compute a height of 0.
     */
    private float aspectRatio;//高度宽度比

    @BindView(R.id.ll_head_rise)
    LinearLayout highRiseLayout;//领导栏目入口布局

    /**
     * Null until setNewsList parses the config; isLeaderCity and findLeaderBean iterate it
     * directly.
     */
    private List<LeaderLocalBean> leaderBeans;

    @BindView(R.id.vp_header)
    ImageBrower imageBrower;

    /**
     * Field initializers run after super(context), so this holds the constructor's context;
     * initView casts it to Activity, so the view must be built with an Activity.
     */
    private Context context = getContext();

    SwitchCityView cityView;//城市栏目

    /**
     * Filled in initView from the window's default display; widthPixels is the base width for
     * every carousel size computed below.
     */
    private DisplayMetrics displayMetrics;

    public NewsListHeaderView(Context context, NewsListFragment fragment) {
        super(context);
        this.fragment = fragment;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.ui_news_list_carousel, this);

        // Must follow inflate, since binding looks up ids inside the freshly inflated layout.
        ButterKnife.bind(this);

        displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) this.context;
        if (activity != null)
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageBrower.getLayoutParams();
    }

    /**
     * Order matters: newsBeans is assigned before updateImageHeight, which reads the field to
     * compute the ratio.
     */
    public void setNewsList(List<NewsBean> newsList) {
        this.newsBeans = newsList;
        imageBrower.setData(newsList, fragment);

        // The asset config is re-parsed on every call, giving fresh beans each time.
        leaderBeans = getLeaderLocalBeans();
        String city = fragment.getColumn().getSortname();
        if (isLeaderCity(city)) {
            highRiseLayout.setVisibility(VISIBLE);
        } else {
            highRiseLayout.setVisibility(GONE);
        }
        updateCityView();
        updateImageHeight();
    }

    public void setOnImageMarginListener(MarginListener listener) {
        this.marginListener = listener;
    }

    MarginListener marginListener;

    /**
     * Returns the bean on the carousel's visible page.
     */
    public NewsBean getCurrentBean() {
        int index = imageBrower.getCurrentItem();
        return newsBeans.get(index);
    }

    /**
     * 获取本地城市领导栏目配置
     */
    private List<LeaderLocalBean> getLeaderLocalBeans() {
        AssetParser parser = new AssetParser(getContext());
        List<LeaderLocalBean> leaderBeans = parser.parseXml("leader_bar_local.xml",
                LeaderLocalBean.class);
        return leaderBeans;
    }

    /**
     * 该城市是否有领导栏目
     *
     * @param city
     */
    private boolean isLeaderCity(String city) {
        // A null or empty city returns false without scanning the config.
        if (!TextUtils.isEmpty(city)) {
            for (LeaderLocalBean bean : leaderBeans) {
                if (city.equals(bean.getCity())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查找城市领导栏目
     *
     * @param key
     */
    private LeaderLocalBean findLeaderBean(String key) {
        // Returns null when no entry matches; key must be non-null because key.equals is called on
        // it.
        for (LeaderLocalBean bean : leaderBeans) {
            if (key.equals(bean.getCity())) {
                // The matched list entry itself is passed on and may have its figure URL
                // overwritten.
                return applyLocalFigure(bean);
            }
        }
        return null;
    }

    /**
     * 查询是否有配置本地数字报 如果有,作出相应配置
     *
     * @param bean
     */
    private LeaderLocalBean applyLocalFigure(LeaderLocalBean bean) {
        String city = bean.getCity();
        if (!TextUtils.isEmpty(city)) {
            // Only one city name gets its figure URL replaced, from the initialization config
            // stored in the app map; every other city keeps the URL from the XML.
            switch (city) {
                case "梧州":
                    InitialConfigBean initialConfigBean = (InitialConfigBean) AppLike.get().getMap().get("key_initialization_config");
                    // When no initialization config is stored, the XML URL stays in place.
                    if (initialConfigBean != null)
                        bean.setFigureUrl(initialConfigBean.getWuzhouDigital());
                    break;
                default:
                    break;
            }
        }
        return bean;
    }

    /**
     * 添加城市按钮
     */
    private void updateCityView() {
        ColumnBean bean = fragment.getColumn();
        // The button is created once and reused; it is added only while it has no parent, so
        // repeated setNewsList calls never add it twice.
        if (bean != null && "2".equals(bean.getType())) {
            if (cityView == null) {
                cityView = createCityView();
            }
            if (cityView.getParent() == null) {
                addView(cityView);
            }
            String city = bean.getSortname();
            cityView.setCity(city);
        }
    }

    private SwitchCityView createCityView() {
        SwitchCityView cityView = new SwitchCityView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Top and right margins of 10dp plus ALIGN_PARENT_RIGHT place the button in the header's
        // top-right corner.
        params.setMargins(0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10), 0);
        params.addRule(ALIGN_PARENT_RIGHT);
        cityView.setLayoutParams(params);
        cityView.setOnClickListener(new CityClickListener());
        return cityView;
    }

    class CityClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent cityIntent = new Intent(getContext(), CitySelectionActivity.class);
            // Started for a result with request code 10 through the fragment.
            fragment.openActivityForResult(cityIntent, 10);
        }
    }

    @Override
    public void onPull(int y) {
        // Scrolling stays paused while stretched; MarginAnimListener restarts it when the release
        // animation ends.
        imageBrower.stopAutoScroll();
        // Example: screen width 1080, y 40, ratio 0.5625 gives width 1121 and height (1120 ×
        // 0.5625) = 630; the extra 1 is added to the width only.
        int newWidth = displayMetrics.widthPixels + y + 1;
        int newHeight = (int) ((displayMetrics.widthPixels + y) * aspectRatio);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth, newHeight);
        if (marginListener != null) {
            // The listener receives the raw pull distance and the new width before the carousel is
            // resized.
            marginListener.onSizeChanged(y, newWidth);
        }
        imageBrower.setLayoutParams(lp);
    }

    @Override
    public void onRelease(int y) {
        // This is the params object set by the last onPull; the update listener mutates it in
        // place on every frame.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageBrower.getLayoutParams();

        final float fromWidth = imageBrower.getLayoutParams().width;
        final float fromHeight = imageBrower.getLayoutParams().height;
        final float toWidth = displayMetrics.widthPixels;
        // Example: 1080 × 0.5625 = 607.5, truncated to 607 when the update listener casts to int.
        final float toHeight = displayMetrics.widthPixels * aspectRatio;
        final int translationDuration = 200;
        final int fromLeft = lp.leftMargin;

        // A 0-to-1 animator over 200 ms; its value serves as the interpolation fraction between
        // the pulled and resting sizes.
        ValueAnimator anim = ObjectAnimator.ofFloat(0f, 1f);
        anim.setDuration(translationDuration);
        anim.addUpdateListener(new MarginAnimUpdateListener(this, lp, fromWidth, toWidth, fromHeight, toHeight));
        anim.addListener(new MarginAnimListener(this));
        anim.start();
    }

    @OnClick(R.id.iv_high_rise)
    void onHighRise() {
        // The row holding this button is visible only when isLeaderCity matched the same sortname,
        // so the lookup normally finds an entry.
        LeaderLocalBean leaderLocalBean = findLeaderBean(fragment.getColumn().getSortname());
        Intent intent = new Intent(getContext(), LeaderListActivity.class);
        intent.putExtra("leaderLocalBean", leaderLocalBean);
        fragment.openActivity(intent);
    }

    @OnClick(R.id.iv_figure_paper)
    void onFigurePaper() {
        Intent intent = new Intent();
        LeaderLocalBean leaderLocalBean = findLeaderBean(fragment.getColumn().getSortname());
        // An empty figure URL opens the newspaper list; otherwise the paper content opens directly
        // with the portal mapped from the entry's paper type.
        String url = leaderLocalBean.getFigureUrl();
        if (TextUtils.isEmpty(url)) {
            intent.setClass(getContext(), NewspapersActivity.class);
        } else {
            int type = leaderLocalBean.getPaperType();
            String portal = PaperPortalMapper.getPortal(type);
            intent.putExtra("portal", portal);
            intent.setClass(getContext(), NewspaperContentActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("paperType", type);
            intent.putExtra("isOpenActivityForLink", false);
            intent.putExtra("exitActivityForBackPressed", true);
            intent.putExtra("gestureTextSizeAdjust", false);
        }
        fragment.openActivity(intent);
    }

    @OnClick(R.id.iv_vision_window)
    void onVisionWindow() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        // Both the portal label and the page address are fixed here rather than taken from config.
        intent.putExtra("portal", "视窗");
        intent.putExtra("url", "http://v.portal.example/video/tv.html");
        fragment.openActivity(intent);
    }

    //更新图片尺寸
    private void updateImageHeight() {
        // The ratio is 0 only when newsBeans is null, and then the carousel keeps its current
        // size.
        aspectRatio = computeAspectRatio();
        if (aspectRatio != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageBrower.getLayoutParams();
            // The carousel spans the screen width, with height derived from the ratio, e.g. 1080 ×
            // 0.75 = 810.
            lp.width = displayMetrics.widthPixels;
            lp.height = (int) (displayMetrics.widthPixels * aspectRatio);
            imageBrower.setLayoutParams(lp);
        }
    }

    /**
     * Takes the largest height/width ratio so the tallest image fits; items without an image or
     * with blank dimensions are skipped. Example: 750×400 (0.533) and 640×480 (0.75) give 0.75.
     * Non-numeric dimensions make Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    private float computeAspectRatio() {
        float maxAspectRatio = 0;
        if (newsBeans != null) {
            for (NewsBean newsBean : newsBeans) {
                Vo_TopImg vo_topImg = newsBean.getImgTop();
                if (vo_topImg != null) {
                    String width = vo_topImg.getWidth();
                    String height = vo_topImg.getHeight();
                    if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) continue;
                    float aspectRatio = Integer.parseInt(height) / (float) Integer.parseInt(width);
                    if (aspectRatio > maxAspectRatio)
                        maxAspectRatio = aspectRatio;
                }
            }
            // With no usable dimensions the ratio falls back to 9/16.
            if (maxAspectRatio == 0)
                maxAspectRatio = 0.5625f;
        }
        return maxAspectRatio;
    }

    /**
     * onRatioChanged reports the release animation fraction (0 to 1) and the current width;
     * onSizeChanged reports the pull distance and stretched width.
     */
    public interface MarginListener {
        void onRatioChanged(float r, int margin);

        void onSizeChanged(int y, int width);
    }

    /**
     * 松手后头图从拉伸的大小回到原大小
     */
    static class MarginAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Static class with an explicit header reference, so it reaches the carousel and listener
         * only through these fields.
         */
        final NewsListHeaderView header;
        final LinearLayout.LayoutParams lp;
        final float fromWidth, toWidth, fromHeight, toHeight;

        MarginAnimUpdateListener(NewsListHeaderView header, LinearLayout.LayoutParams lp, float fromWidth, float toWidth,
                                 float fromHeight, float toHeight) {
            this.header = header;
            this.lp = lp;
            this.fromWidth = fromWidth;
            this.toWidth = toWidth;
            this.fromHeight = fromHeight;
            this.toHeight = toHeight;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Example: fromWidth 1121, toWidth 1080, fraction 0.5 gives 1121 − 20.5 = 1100.5,
            // truncated to 1100.
            float fraction = (float) animation.getAnimatedValue();
            lp.width = (int) (fromWidth + (toWidth - fromWidth) * fraction);
            lp.height = (int) (fromHeight + (toHeight - fromHeight) * fraction);
            if (header.marginListener != null) {
                header.marginListener.onRatioChanged(fraction, lp.width);
            }
            // Params are re-applied every frame so the changed width and height take effect in
            // layout.
            header.imageBrower.setLayoutParams(lp);
        }
    }

    /**
     * 回到原大小后继续轮播
     */
    static class MarginAnimListener extends AnimatorListenerAdapter {
        final NewsListHeaderView header;

        MarginAnimListener(NewsListHeaderView header) {
            this.header = header;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Resumes the auto-scroll that onPull stopped.
            header.imageBrower.startAutoScroll();
        }
    }
}
