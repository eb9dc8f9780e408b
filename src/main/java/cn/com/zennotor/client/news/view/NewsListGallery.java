/*
 * Shows a list item with three pictures in a row. After the base class binds the item, setData
 * loads three banner thumbnails when the item has a banner, and otherwise falls back to the first
 * three entries of its picture list.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_Banner;
import cn.com.zennotor.client.news.ui.NewsListFragment;

import java.util.List;

public class NewsListGallery extends BaseNewsListView {
    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;

    public NewsListGallery(Context context, NewsListFragment fragment) {
        super(context, fragment);

        initView();
    }

    private void initView() {
        inflate(context, R.layout.item_news_list_gallery, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(NewsBean newsBean) {
        super.setData(newsBean);

        Vo_Banner bannerVo = newsBean.getImgBanner();
        // The banner takes priority; its three cut thumbnails go to the views in order.
        if (bannerVo!= null){
            ImageLoader.with(context).load(bannerVo.getCutthumb1()).into(iv_pic1);
            ImageLoader.with(context).load(bannerVo.getCutthumb2()).into(iv_pic2);
            ImageLoader.with(context).load(bannerVo.getCutthumb3()).into(iv_pic3);
        } else {
            List<NewsBean.Vo_NewPic> picList = newsBean.getPics();
            // With fewer than three pictures, or none, the three image views are left as they are.
            if (picList != null && picList.size() >= 3){
                ImageLoader.with(context).load(picList.get(0).getLittle_img_url()).into(iv_pic1);
                ImageLoader.with(context).load(picList.get(1).getLittle_img_url()).into(iv_pic2);
                ImageLoader.with(context).load(picList.get(2).getLittle_img_url()).into(iv_pic3);
            }
        }
    }

}
