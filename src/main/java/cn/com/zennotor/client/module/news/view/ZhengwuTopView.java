/*
 * Builds a header with three tappable row areas and three text tabs. Each tap passes a fixed id
 * string to the RefreshListener supplied by the caller. onClick does not change the tab highlight,
 * so callers update it themselves through setSelected, which marks one tab selected and swaps the
 * text colors. setVisbal shows or removes the tab row. setRefreshListener has to be called before
 * the first tap, because onClick calls the listener without a null check.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.SPUtil;

public class ZhengwuTopView implements View.OnClickListener {

    private Activity mActivity;
    private View rootView;
    protected SPUtil spu = SPUtil.getInstance();
    private RelativeLayout rl_id_1, rl_id_2, rl_id_3;
    private TextView tv_xinwen, tv_fabuhui, tv_zhuanti;
    /**
     * Null until setRefreshListener is called; every handled click dereferences it.
     */
    RefreshListener listener;
    private LinearLayout ll_type;

    public static ZhengwuTopView instance(Activity activity) {
        return new ZhengwuTopView(activity);
    }

    public ZhengwuTopView(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(Activity context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.header_zhengwu, null);
        rl_id_1 = (RelativeLayout) rootView.findViewById(R.id.rl_id_1);
        rl_id_2 = (RelativeLayout) rootView.findViewById(R.id.rl_id_2);
        rl_id_3 = (RelativeLayout) rootView.findViewById(R.id.rl_id_3);
        tv_xinwen = (TextView) rootView.findViewById(R.id.tv_xinwen);
        tv_fabuhui = (TextView) rootView.findViewById(R.id.tv_fabuhui);
        tv_zhuanti = (TextView) rootView.findViewById(R.id.tv_zhuanti);
        ll_type = (LinearLayout) rootView.findViewById(R.id.ll_type);

        rl_id_1.setOnClickListener(this);
        rl_id_2.setOnClickListener(this);
        rl_id_3.setOnClickListener(this);

        tv_xinwen.setOnClickListener(this);
        tv_fabuhui.setOnClickListener(this);
        tv_zhuanti.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // rl_id_1 and tv_fabuhui both send "1842", so two different controls request the same
        // data. Views with other ids fall through the switch and trigger nothing.
        switch (view.getId()) {
            case R.id.rl_id_1:
                listener.refreshData("1842");
                break;
            case R.id.rl_id_2:
                listener.refreshData("606");
                break;
            case R.id.rl_id_3:
                listener.refreshData("607");
                break;
            case R.id.tv_fabuhui:
                listener.refreshData("1842");
                break;
            case R.id.tv_xinwen:
                listener.refreshData("605");
                break;
            case R.id.tv_zhuanti:
                listener.refreshData("2988");
                break;
        }
    }

    /**
     * GONE removes ll_type from layout entirely rather than leaving blank space, as INVISIBLE
     * would.
     */
    public void setVisbal(boolean flag){
        if (flag) {
            ll_type.setVisibility(View.VISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }
    }
    /**
     * 0 selects tv_fabuhui, 1 selects tv_xinwen and 2 selects tv_zhuanti. The selected tab gets
     * text color "#ffffff" and the other two get "#354FC5". Any other value leaves the selection
     * and colors as they were.
     */
    public void setSelected(int type) {
        if (0 == type) {
            tv_fabuhui.setSelected(true);
            tv_xinwen.setSelected(false);
            tv_zhuanti.setSelected(false);
            tv_fabuhui.setTextColor(Color.parseColor("#ffffff"));
            tv_xinwen.setTextColor(Color.parseColor("#354FC5"));
            tv_zhuanti.setTextColor(Color.parseColor("#354FC5"));
        } else if (1 == type) {
            tv_fabuhui.setSelected(false);
            tv_xinwen.setSelected(true);
            tv_zhuanti.setSelected(false);
            tv_fabuhui.setTextColor(Color.parseColor("#354FC5"));
            tv_xinwen.setTextColor(Color.parseColor("#ffffff"));
            tv_zhuanti.setTextColor(Color.parseColor("#354FC5"));
        } else if (2 == type) {
            tv_fabuhui.setSelected(false);
            tv_xinwen.setSelected(false);
            tv_zhuanti.setSelected(true);
            tv_fabuhui.setTextColor(Color.parseColor("#354FC5"));
            tv_xinwen.setTextColor(Color.parseColor("#354FC5"));
            tv_zhuanti.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Receives the id string chosen in onClick, for example "605" after a tap on tv_xinwen.
     */
    public interface RefreshListener {
        void refreshData(String type_id);
    }

}
