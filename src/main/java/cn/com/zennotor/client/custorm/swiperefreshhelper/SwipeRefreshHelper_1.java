/*
 * Supplies header and footer views to a powyin swipe-refresh widget and updates the header label
 * as the widget reports swipe states. The constructor inflates a header holding a loading image,
 * whose background animation is exposed as animationDrawable, and inflates a footer from the
 * load-more layout. The widget reads its over-scroll height from the header's inner head layout.
 * Callers use setTitle to reset the label and stop the animation once a refresh ends.
 */
package cn.com.zennotor.client.custorm.swiperefreshhelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import com.powyin.scroll.widget.SwipeController;

public class SwipeRefreshHelper_1 implements SwipeController {

    private Context mContent;

    private View headView;
    private ImageView statusComplete;
    public final AnimationDrawable animationDrawable;
    private ProgressBar statusPre;
    private TextView textInfo;
    private TextView textLoad;
    private TextView loadProgressBar;
    private LinearLayout overHead;
    private View footView;

    public SwipeRefreshHelper_1(Context context) {
        mContent = context;
        LayoutInflater inflater = LayoutInflater.from(mContent);
        headView = inflater.inflate(R.layout.load_progress, null);
        statusComplete = (ImageView) headView.findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable in the layout, or this cast
        // throws.
        animationDrawable = (AnimationDrawable)statusComplete.getBackground();
        textInfo = (TextView) headView.findViewById(R.id.text_info);

        overHead = (LinearLayout) headView.findViewById(R.id.head);

        footView = inflater.inflate(R.layout.loading_more, null);
    }
    /**
     * Acts only when passed true: restores the pull-to-refresh label and stops the animation;
     * nothing in this class starts it.
     */
    public void setTitle(boolean set){
        if (set){
            textInfo.setText("下拉可以刷新");
            animationDrawable.stop();
        }
    }

    @Override
    public View getSwipeHead() {
        return headView;
    }

    @Override
    public View getSwipeFoot() {
        return footView;
    }

    @Override
    public int getOverScrollHei() {
        // Uses the laid-out height, so it is 0 until the header has been measured.
        return overHead.getHeight();
    }

    @Override
    public void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei) {

        switch (status) {
            case SWIPE_HEAD_OVER:
                statusComplete.setVisibility(View.VISIBLE);
                // Over-pull and loading both show the refreshing label; comparing first avoids
                // resetting identical text.
                if (!textInfo.getText().toString().equals("正在刷新数据中...")){
                    textInfo.setText("正在刷新数据中...");
                }
                break;
            case SWIPE_HEAD_LOADING:

                statusComplete.setVisibility(View.VISIBLE);
                if (!textInfo.getText().toString().equals("正在刷新数据中...")){
                    textInfo.setText("正在刷新数据中...");
                }
                break;
            case SWIPE_HEAD_COMPLETE_OK:
                statusComplete.setVisibility(View.VISIBLE);
                if (!textInfo.getText().toString().equals("下拉可以刷新")){
                    textInfo.setText("下拉可以刷新");
                }
                break;
            default:
                break;
        }
    }
}
