// Stand-in for Banner 1.4.x, com.youth.banner (not served): how the carousel gets its pictures.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app supplies the picture loading: the carousel makes one view per image with
 * createImageView and hands it, with the image's path, to displayImage.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
