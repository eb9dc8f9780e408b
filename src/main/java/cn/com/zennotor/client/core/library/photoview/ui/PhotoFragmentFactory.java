/*
 * Builds the fragment that shows one image in the image viewer, passing the image URL through the
 * fragment's arguments.
 */
package cn.com.zennotor.client.core.library.photoview.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zennotor.client.core.image.ImageLoader;

/**
 * 看图页的单张图片
 */
public class PhotoFragmentFactory {

    public static Fragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle rather than a field, so the URL survives when the
        // framework recreates the fragment.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public, static and with the implicit no-argument constructor, which the framework needs to
     * recreate it.
     */
    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            // FIT_CENTER scales the whole image into the view and keeps its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.with(getActivity()).load(getArguments().getString("url")).into(imageView);
            return imageView;
        }
    }
}
