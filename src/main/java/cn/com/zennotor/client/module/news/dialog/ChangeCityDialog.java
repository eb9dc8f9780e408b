/*
 * Shows a centered dialog listing the cities in App.citys as a three-column grid and reports the
 * tapped city to an OnChangeCityListener. The layout is built in onCreate through init, and the
 * cancel text dismisses the dialog. The window is sized to 60 percent of the screen width.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.module.news.adapter.ChangeCityAdapter;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChangeCityDialog extends Dialog implements View.OnClickListener {
    private View view;
    private Activity activity;
    private SPUtil spu;
    /**
     * Annotated for ButterKnife, but init also assigns it through findViewById.
     */
    @BindView(R.id.changename_title)
    TextView changename_title;
    TextView changename_cancel;
    private OnChangeCityListener listener;

    public ChangeCityDialog(Context context) {
        super(context);
        // The context must be an Activity, since it is cast here and later used for the window
        // service and inflation.
        activity = (Activity) context;
    }


    public ChangeCityDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        // Only this constructor fetches the SPUtil instance.
        spu = SPUtil.getInstance();
        spu = SPUtil.getInstance();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Width of the default display in pixels, used below to size the window.
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_changecity, null);
        setContentView(view);
        changename_title = (TextView) view.findViewById(R.id.changename_title);
        changename_cancel = (TextView) view.findViewById(R.id.changename_cancel);
        changename_title.setText("请选择当前城市");
        RecyclerView recy_id = (RecyclerView)view.findViewById(R.id.recy_id);
        GridLayoutManager layoutManager = new GridLayoutManager(activity,3);
        recy_id.setLayoutManager(layoutManager);
        ChangeCityAdapter adapter = new ChangeCityAdapter(App.citys);
        // Each child click casts the adapter item to String and passes it to the listener; the
        // dialog stays open after a pick.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String city = (String) adapter.getItem(position);
                listener.onClick(city);
            }
        });
        recy_id.setAdapter(adapter);
        changename_cancel.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Example: a 1080-pixel display gives a dialog width of 648.
        lp.width = (int) (0.6 * width);
        dialogWindow.setAttributes(lp);
    }

    public void setOnChangeCityListener(OnChangeCityListener listener) {
        this.listener = listener;
    }

    public void changeName(String str){
    }

    /**
     * Only the cancel text is registered to this listener, and tapping it closes the dialog.
     */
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
     * Receives the city name string taken from the grid.
     */
    public interface OnChangeCityListener {
        void onClick(String city);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
