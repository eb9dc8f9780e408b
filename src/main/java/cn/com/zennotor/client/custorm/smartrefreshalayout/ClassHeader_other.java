/*
 * A refresh header made of a single centred TextView with fixed text, text colour and 16dp padding
 * above and below.
 */
package cn.com.zennotor.client.custorm.smartrefreshalayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头部：一行居中的提示文字，SmartRefreshLayout 下拉时显示在内容上方
 */
public class ClassHeader_other extends TextView implements RefreshHeader {

    public ClassHeader_other(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setTextColor(getResources().getColor(R.color.widgets_refresh_header_text));
        setText(R.string.widgets_refresh_header);
    }

    @Override
    public View getView() {
        return this;
    }
}
