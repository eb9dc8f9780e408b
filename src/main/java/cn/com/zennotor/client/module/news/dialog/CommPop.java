/*
 * Popup offering copy and report actions for a comment TextView. Both actions forward the tapped
 * view to an OnClickListeners callback and close the popup, and every dismissal resets the
 * attached TextView's background to white. showAsPullUp places the popup above its anchor.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class CommPop extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private OnClickListeners listener;
    private TextView tv_copy;
    private TextView tv_report ;
    private TextView tv;
    private int type;
    private String msg;

    public CommPop(Activity activity, TextView tv, OnClickListeners listener) {
        this.tv = tv;
        this.context = activity;
        this.listener = listener;
        View view = activity.getLayoutInflater().inflate(
                R.layout.popup_window_comm, null);
        tv_copy = (TextView)view.findViewById(R.id.tv_copy);
        tv_report = (TextView)view.findViewById(R.id.tv_report);
        tv_copy .setOnClickListener (this);
       tv_report .setOnClickListener (this);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

    }

    /**
     * x is the anchor's horizontal center shifted left 150 pixels minus xoff; y is the anchor top
     * minus its height minus 50 plus yoff. Example: an anchor at (100, 800), 200 wide and 60 tall,
     * with zero offsets gives (50, 690).
     */
    public void showAsPullUp(View anchor, int xoff, int yoff) {
        int[] location = new int[2];
        int[] anchorCenter = new int[2];
        anchor.getLocationOnScreen(location);
        //anchor位置的中心点
        anchorCenter[0] = location[0]+anchor.getWidth() / 2 - 150;

        anchorCenter[1] = location[1];
        super.showAtLocation(anchor, Gravity.LEFT|Gravity.TOP,
                anchorCenter[0] - xoff,
                anchorCenter[1] - 50 + yoff - anchor.getHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Copy calls back before dismissing while report dismisses first, so the background
            // reset comes after the copy callback but before the report callback.
            case R.id.tv_copy://复制
                listener.OnClicked(v);
                dismiss();
                break;
            case R.id.tv_report://举报
                dismiss();
                listener.OnClicked(v);
                break;

            default:
                break;
        }
    }

    public interface OnClickListeners {
        void OnClicked(View v);
    }

    /**
     * Any dismissal, including one from an outside touch, restores the white background of the
     * TextView passed in at construction.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
}
