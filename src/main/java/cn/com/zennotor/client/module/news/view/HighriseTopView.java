/*
 * Inflates a fixed layout once at construction and hands it out through getView. instance is only
 * a shorthand for the constructor, and each call builds a new, unattached view with no listeners.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.SPUtil;

public class HighriseTopView {
    private Activity mActivity;
    protected SPUtil spu = SPUtil.getInstance();
    private View rootView;

    public static HighriseTopView instance(Activity activity) {
        return new HighriseTopView(activity);
    }

    public HighriseTopView(Activity activity) {
        mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_highrise, null);
    }
}
