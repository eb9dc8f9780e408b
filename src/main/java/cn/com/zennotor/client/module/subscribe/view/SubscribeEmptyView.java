/*
 * Builds the empty-state panel for subscriptions and hands its inflated root to callers through
 * getView, who place it themselves. Its one link opens the page for subscribing to more, using the
 * activity given at construction.
 */
package cn.com.zennotor.client.module.subscribe.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.PageCtrl;

/**
 * :订阅的空页面
 */
public class SubscribeEmptyView implements View.OnClickListener {

    private Activity mActivity;
    private View root;

    public SubscribeEmptyView(Activity activity) {
        mActivity = activity;
        initView();
    }
    public View getView() {
        return root;
    }
    public static SubscribeEmptyView instance(Activity activity) {
        return new SubscribeEmptyView(activity);
    }


    /**
     * Inflating with a null parent means the layout root's own layout parameters are not applied
     * until the caller adds the view to a parent.
     */
    private void initView() {
        root = mActivity.getLayoutInflater().inflate(R.layout.view_subscribe_empty, null);
        TextView tv_tosubscribe_id=(TextView)root.findViewById(R.id.tv_tosubscribe_id);
        tv_tosubscribe_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_tosubscribe_id://跳转到订阅更多
                PageCtrl.start2SubscribeMoreActivity(mActivity);
                break;
        }
    }
}
