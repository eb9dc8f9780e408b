/*
 * Ties a date string to two TextViews and reacts to taps on either one. Both views must be set
 * before setDate, which stores the date and registers this object as their click listener. A tap
 * either toasts that the date has no newspaper, or, once flag is true, posts a DateEvent carrying
 * the date on the default EventBus and toasts that it is switching.
 */
package cn.com.zennotor.client.model.newspager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.utils.TUtils;

import de.greenrobot.event.EventBus;

public class OneDay implements View.OnClickListener {
    private String date;
    private TextView tv1;
    private TextView tv2;
    private boolean flag = false;
    private Context context;

    public OneDay(Context context) {
        this.context = context;
    }

    public TextView getTv1() {
        return tv1;
    }

    public void setTv1(TextView tv1) {
        this.tv1 = tv1;
    }

    public TextView getTv2() {
        return tv2;
    }

    public void setTv2(TextView tv2) {
        this.tv2 = tv2;
    }

    public String getDate() {
        return date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDate(String date) {
        this.date = date;
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (!flag) {
            TUtils.toast(date + "没有报纸");
        } else {
            DateEvent de1 = new DateEvent();
            de1.setDate(date);
            EventBus.getDefault().post(de1);
            TUtils.toast("正在切换...");
        }
    }
}
