/*
 * Inflates the subscribe header layout at construction and exposes it through getView. Only the
 * subscribe row gets this object as its click listener, so onClick opens the subscribe-more page.
 * The other row is never clickable here and is only shown or hidden by setVisibile.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.PageCtrl;

public class SubscribeTopView implements View.OnClickListener {
    private Activity mActivity;


    private View rootView;
    private LinearLayout ll_subscribe_id;
    private LinearLayout ll_suprise_id;

    public static SubscribeTopView instance(Activity activity) {
        return new SubscribeTopView(activity);
    }

    public SubscribeTopView(Activity activity) {
        mActivity = activity;
        initView(activity);
    }

    /**
     * 设置可见
     * @param bool
     */
    public void setVisibile(boolean bool){
        // true makes the row visible; false uses GONE, so the row also stops taking layout space.
        if(bool){
            ll_suprise_id.setVisibility(View.VISIBLE);
        }else{
            ll_suprise_id.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_subscribe_top, null);

        ll_subscribe_id = rootView.findViewById(R.id.ll_subscribe_id);
        ll_suprise_id = rootView.findViewById(R.id.ll_suprise_id);

        ll_subscribe_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Unmatched ids fall through the switch and are ignored.
        switch (view.getId()) {
            case R.id.ll_subscribe_id:
                PageCtrl.start2SubscribeMoreActivity(mActivity);
                break;
        }
    }
}
