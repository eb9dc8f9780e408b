package cn.com.zennotor.client.module.fenduan;

import android.content.Context;
import android.widget.ImageView;

import cn.com.zennotor.client.R;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each carousel picture with Glide, cropped to fill its page, default_bg until it arrives.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().placeholder(R.drawable.default_bg).into(imageView);
    }
}
