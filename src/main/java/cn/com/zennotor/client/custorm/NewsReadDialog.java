/*
 * Dialog anchored to the bottom end of the screen, with title, speed and timer labels and playback
 * buttons. The theme constructor casts the context to Activity. In onCreate, init uses that
 * activity to read the display width, inflate dialog_read, bind the views with ButterKnife and
 * size the window to the full width. The labels get fixed text, and clicks on the six bound views
 * only write a log line.
 */
package cn.com.zennotor.client.custorm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.LogUtils;

public class NewsReadDialog extends Dialog {
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    private Activity activity;

    public NewsReadDialog(@NonNull Context context) {
        super(context);
    }

    public NewsReadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // A context that is not an Activity fails this cast, and init depends on the field set
        // here.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so layout and binding happen then, not at
        // construction.
        init();
    }

    private void init() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE); // 获取windowManager
        Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽高
        // The display width in pixels, read here, becomes the dialog's window width below.
        int with = display.getWidth();
        LogUtils.i("with-->" + with);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_read, null);
        // Binding against the inflated view before setContentView wires the BindView fields and
        // the OnClick method before the text is set below.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
        lp.width = with; // 宽度
        dialogWindow.setAttributes(lp);


        tvTitleId.setText("标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,");
        tvDoubleId.setText("1X");
        tvTimeId.setText("5'");
    }

    @OnClick({R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id, R.id.img_previous_id, R.id.img_play_id, R.id.img_next_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close_id:
                LogUtils.i("play");
                break;
            case R.id.tv_double_id:
                LogUtils.i("1X");
                break;
            case R.id.tv_time_id:
                LogUtils.i("5秒倒计时");
                break;
            case R.id.img_previous_id:
                LogUtils.i("上一曲");
                break;
            case R.id.img_play_id:
                LogUtils.i("播放");
                break;
            case R.id.img_next_id:
                LogUtils.i("下一曲");
                break;
        }
    }
}
