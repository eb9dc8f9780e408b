/*
 * Renders a standard news row: after the base class handles the bean, a tag icon marks items that
 * carry a movie URL and the picture view loads one of the bean's image URLs through ImageLoader.
 * The layout is inflated and bound in the constructor, before setData can run.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_NewImg;
import cn.com.zennotor.client.news.ui.NewsListFragment;

public class NewsListNormalView extends BaseNewsListView {
    @BindView(R.id.iv_pic)ImageView iv_pic;
    @BindView(R.id.iv_tag) ImageView iv_tag;

    public NewsListNormalView(Context context, NewsListFragment fragment) {
        super(context, fragment);
        initView();
    }
    private void initView(){
        // context here is an inherited field, not the constructor parameter; binding must follow
        // inflate so the ids exist.
        this.inflate(context, R.layout.item_news_list_normal, this);
        ButterKnife.bind(this);
    }
    @Override
    public void setData(NewsBean newsBean) {
        // The base class handles the bean before this view's extra parts are updated.
        super.setData(newsBean);
        // Visibility is set in both branches, so the icon never carries over from an earlier
        // setData call on the same view.
        if(!TextUtils.isEmpty(newsBean.getMovieurl())){
            iv_tag.setVisibility(View.VISIBLE);
        }else {
            iv_tag.setVisibility(View.GONE);
        }
        Vo_NewImg vo_new_img = newsBean.getImg();
        // Cleared first so a previous picture is not left showing while a new one loads or when
        // this bean has no usable image.
        iv_pic.setImageDrawable(null);
        if(vo_new_img!=null){
            String cutthumb = vo_new_img.getCutthumb();
            String middlepic = vo_new_img.getMiddlepic();
            // cutthumb is preferred over middlepic. With neither, or with no image object, iv_pic
            // is left empty.
            if(!TextUtils.isEmpty(cutthumb)){
                ImageLoader.with(getContext())
                        .load(cutthumb)
                        .into(iv_pic);
            }else if(!TextUtils.isEmpty(middlepic)){
                ImageLoader.with(getContext())
                        .load(middlepic)
                        .into(iv_pic);
            }
        }
    }
}
