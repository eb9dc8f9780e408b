/*
 * Inflates a header layout once when constructed and hands it out through getView, caching the
 * image view found inside it in a field.
 */
package cn.com.zennotor.client.module.tvlive.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;

public class TopViewtvlive implements View.OnClickListener {
    private ImageView img_view;
    private View rootView;
    private Activity mActivity;

    public static TopViewtvlive instance(Activity activity) {
        return new TopViewtvlive(activity);
    }

    public TopViewtvlive(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        // With a null parent, the root layout parameters from the XML are not applied until a
        // caller adds this view to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.header_tvlive, null);
        img_view=(ImageView)rootView.findViewById(R.id.tv_top_img);
    }

    @Override
    public void onClick(View v) {

    }
}
