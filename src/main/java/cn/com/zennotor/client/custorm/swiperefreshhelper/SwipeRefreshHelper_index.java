/*
 * Supplies header and footer views to a powyin swipe-refresh widget and updates the header label
 * as swipe states arrive. The header comes from the index progress layout, and its loading image's
 * background animation is exposed as animationDrawable. The widget takes its over-scroll height
 * from the header's head view. setTitle lets callers reset the label and stop the animation after
 * a refresh.
 */
package cn.com.zennotor.client.custorm.swiperefreshhelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import com.powyin.scroll.widget.SwipeController;

public class SwipeRefreshHelper_index implements SwipeController {

    private Context mContent;

    private View headView;
    private ImageView statusComplete;
    public final AnimationDrawable animationDrawable;
    private ProgressBar statusPre;
    private TextView textInfo;
    private TextView textLoad;
    private TextView loadProgressBar;
    private View overHead;
    private View footView;

    public SwipeRefreshHelper_index(Context context) {
        mContent = context;
        LayoutInflater inflater = LayoutInflater.from(mContent);
        headView = inflater.inflate(R.layout.load_progress_index, null);
        statusComplete = (ImageView) headView.findViewById(R.id.loadingImageView);
        // The cast requires the loading image's background to be an AnimationDrawable, otherwise
        // construction throws.
        animationDrawable = (AnimationDrawable)statusComplete.getBackground();
        textInfo = (TextView) headView.findViewById(R.id.text_info);

        textInfo = (TextView) headView.findViewById(R.id.text_info);
        overHead= headView.findViewById(R.id.head);

        // The footer reuses the plain load_progress layout rather than a load-more layout.
        footView = inflater.inflate(R.layout.load_progress, null);
    }
    /**
     * Acts only when passed true: shows the pull-to-refresh label again and stops the animation,
     * which this class never starts.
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
        // Returns the head view's measured height, which is 0 before layout.
        return overHead.getHeight();
    }

    @Override
    public void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei) {

        switch (status) {
            // Over-pull keeps the pull-to-refresh label here; only the loading state switches to
            // the refreshing label.
            case SWIPE_HEAD_OVER:
                statusComplete.setVisibility(View.VISIBLE);
                if (!textInfo.getText().toString().equals("下拉可以刷新")){
                    textInfo.setText("下拉可以刷新");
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
