/*
 * Inflates an image layout at construction and starts loading the given url into its ImageView
 * with Glide, using a cross-fade and a default placeholder until the image arrives. getView
 * returns that root, and each call to instance loads its url afresh.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;

import com.bumptech.glide.Glide;

public class TopImageView {

    private String url;
    private View root;
    private Activity mActivity;

    public static TopImageView instance(Activity activity, String url) {
        return new TopImageView(activity, url);
    }

    public TopImageView(Activity activity, String url) {
        mActivity = activity;
        this.url = url;
        initView();
    }

    public View getView() {
        return root;
    }
    private void initView(){

        root=mActivity.getLayoutInflater().inflate(R.layout.view_image,null);
        ImageView imageView=root.findViewById(R.id.iv_id);
        Glide.with(mActivity)
                .load(url)
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into(imageView);
    }

}
