/*
 * A screen-wide bottom dialog offering two choices for behaviour on non-Wi-Fi networks: image
 * loading when type is 0, playback reminders otherwise. init inflates the layout, wires both
 * options and cancel to onClick, and sets the texts for the type. Picking an option stores a
 * preference in SPUtil when type is 1, or sets a broadcast action for other types. Every click
 * ends by sending that intent. dismiss posts a ChangeVideoStartEvent after closing, whatever
 * caused it.
 */
package cn.com.zennotor.client.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.event.ChangeVideoStartEvent;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class WifiDialog extends Dialog implements View.OnClickListener {
    TextView cancel;

    private View view;
    private Activity activity;
    private SPUtil spu;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;

    /**
     * 0 shows the image-download choices and 1 the playback-reminder choices; the one-argument
     * constructor leaves it at 0.
     */
    private int type;

    public WifiDialog(Context context) {
        super(context);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    public WifiDialog(Context context, int theme, int type) {
        super(context, theme);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type = type;


        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        /*得到当前屏幕的宽度 */
        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_wifi, null);
        setContentView(view);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_title = (TextView) view.findViewById(R.id.wifi_title);

        cancel = (TextView) view.findViewById(R.id.cancel);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        cancel.setOnClickListener(this);
        /**
         * 获得窗体的属性
         */
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
        lp.width = width;
        dialogWindow.setAttributes(lp);


        // Every type other than 0 gets the reminder texts, although onClick stores preferences
        // only when type is exactly 1.
        if (type == 0) {
            tv_title.setText("非Wifi网络流量");
            tv_1.setText("最佳效果(下载大图)");
            tv_2.setText("极省流量(不下载图)");
        } else {
            tv_title.setText("非Wifi网络播放提醒");
            tv_1.setText("每次提醒");
            tv_2.setText("提醒一次");
        }
    }

    @Override
    public void onClick(View view) {
        // The intent starts with no action and gets one only on the image-choice branches; it is
        // broadcast after the switch on every click.
        Intent in = new Intent();
        switch (view.getId()) {
            case R.id.tv_1://每次提醒
                if (type == 1) {
                    // For the reminder dialog, option 1 stores wifi "1" and sets the notify flag,
                    // while option 2 stores "0" and leaves the flag unchanged.
                    spu.setWifi("1");
                    spu.setIsNeedNotity(true);
                } else {
                    in.setAction("SHOW.IMAGEVIEW");
                }
                dismiss();
                break;
            case R.id.tv_2://提醒一次
                if (type == 1) {
                    spu.setWifi("0");

                } else {
                    in.setAction("UNSHOW.IMAGEVIEW");

                }

                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
        activity.sendBroadcast(in);
    }

    public void dismiss() {
        //对话框消失后通知视频播放状态变化
        super.dismiss();
        // Posted on every dismissal, including cancel and the option handlers, so video-state
        // subscribers hear of it however the dialog closes.
        ChangeVideoStartEvent event = new ChangeVideoStartEvent();
        event.setVideoChange(true);
        EventBus.getDefault().post(event);
    }

}
