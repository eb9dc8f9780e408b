/*
 * Thin wrapper over Glide. Each with or getInstance call makes a new wrapper around
 * Glide.with(context), and load or loadResource returns Glide's request for the caller to finish,
 * for example with into().
 */
package cn.com.zennotor.client.core.image;

import android.content.Context;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载(Glide)：ImageLoader.with(context).load(url)...into(view)
 */
public class ImageLoader {

    private final RequestManager requestManager;

    private ImageLoader(Context context) {
        // Glide ties these requests to the given context's lifecycle.
        requestManager = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public DrawableTypeRequest<String> load(String url) {
        return requestManager.load(url);
    }

    public DrawableTypeRequest<Integer> loadResource(int resourceId) {
        return requestManager.load(resourceId);
    }
}
