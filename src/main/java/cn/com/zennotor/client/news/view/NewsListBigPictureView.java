/*
 * Shows a list item with one large picture: the constructor inflates the layout and binds iv_pic,
 * and setData lets the base class bind the item, then loads the banner thumbnail and sizes the
 * picture to a 16:9 box spanning the screen width minus both list margins.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_BannerThumb;
import cn.com.zennotor.client.news.ui.NewsListFragment;

public class NewsListBigPictureView extends BaseNewsListView {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    public NewsListBigPictureView(Context context, NewsListFragment fragment) {
        super(context, fragment);

        initView();
    }

    /**
     * Binding must follow inflation, since the binder looks up iv_pic in the inflated views.
     */
    private void initView() {
        inflate(context, R.layout.item_news_list_big_picture, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(NewsBean newsBean) {
        super.setData(newsBean);
        Vo_BannerThumb bannerThumb = newsBean.getBannerBigPic();
        if (bannerThumb != null){
            // With no banner thumbnail, the image view is cleared instead.
            ImageLoader.with(getContext()).load(bannerThumb.getCutthumb()).into(iv_pic);
        } else {
            iv_pic.setImageDrawable(null);
        }

        // Integer arithmetic: a 1080 px screen with 32 px margins gives 1016 × 571, the height
        // truncated from 571.5.
        int picWith = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.list_horizontal_margin) * 2);
        int picHeight = picWith * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picWith, picHeight);
        iv_pic.setLayoutParams(params);
    }
}
