/*
 * Centered confirm-or-cancel dialog, 92 percent of the screen wide, over a 0.6 dim. Each button
 * closes the dialog and then calls the matching method of an OnClickKnowListener, which must be
 * set before a button is tapped. Views are created in onCreate through init.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

public class PermisionDialog extends Dialog implements View.OnClickListener {
    private View view;
    private Activity activity;
    private SPUtil spu;
    TextView tv_queding_id;///确定
    TextView  tv_cancel_id;
    private OnClickKnowListener listener;

    /**
     * The context must be an Activity because init uses it for the window service and inflation.
     */
    public PermisionDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }


    public PermisionDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_permision, null);
        tv_queding_id = (TextView) view.findViewById(R.id.tv_queding_id);
        tv_cancel_id = (TextView) view.findViewById(R.id.tv_cancel_id);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Example: a 1080-pixel display gives int(0.92 × 1080) = 993.
        lp.width = (int) (0.920 * width);
        lp.dimAmount=0.6f;
        dialogWindow.setAttributes(lp);
        // Dismiss runs before the callback, so the listener sees the dialog already closed.
        tv_cancel_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onCancelClick();
            }
        });
        tv_queding_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onNextClick();
            }
        });
    }

    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }


        public void changeName(String str){
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changename_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }




    /**
     * onCancelClick follows the cancel text and onNextClick the confirm text.
     */
    public interface OnClickKnowListener {
        void onCancelClick();
        void onNextClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
