/*
 * Shows a screen-wide popup with a grid of area choices fetched from the server and reports the
 * chosen name back through a commit listener. getData stores the anchor view and starts the
 * request, and the popup appears only after a successful response has filled the adapter. Grid
 * taps record a position in the adapter, and the commit button reads that position back, passes
 * the item name to the listener and dismisses the popup. The adapter, anchor view and popup window
 * are the state shared between these steps.
 */
package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaChannelEntity;
import cn.com.zennotor.client.model.news.AreaOtherChannelBean;
import cn.com.zennotor.client.module.news.adapter.CityGridAdapter;
import cn.com.zennotor.client.module.news.dialog.FitPopupWindow;
import cn.com.zennotor.client.net.Factory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeCityPop implements AdapterView.OnItemClickListener {
    private final GridView gridView;
    private final CityGridAdapter adapter;
    private final HashMap<Integer, String> map;

    private View contentView;
    private TextView btnCommit; //提交按钮

    private Activity context;
    private OnCommitClickListener listener;
    /**
     * Created lazily on the first showPopup call and reused on later calls.
     */
    private FitPopupWindow mPopupWindow;
    /**
     * Set by getData before the request starts, so showPopup can anchor the popup once data
     * arrives.
     */
    private View anchorView;
    /**
     * Sent as the "id" request parameter in getChannelJson.
     */
    private String cityid;


    public ChangeCityPop(Activity context, String cityid) {
        this.cityid = cityid;
        this.context = context;

        map = new HashMap<>();
        contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_changecitypop, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_dislikelist_id);
        btnCommit = (TextView) contentView.findViewById(R.id.btn_commit);

        adapter = new CityGridAdapter(context);
        gridView.setAdapter(adapter);
        // A transparent selector hides the grid's default press highlight, leaving selection
        // display to the adapter.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position last recorded by choiceState in onItemClick, so the name sent
                // is that of the most recently tapped cell.
                AreaChannelBean bean = (AreaChannelBean) adapter.getItem(adapter.getSelectePosition());
                // The listener must be set through setOnClickListener before the button is tapped.
                listener.onClick(bean.getName());
                // The window exists only after showPopup has run at least once, hence the null
                // check.
                if (mPopupWindow != null) mPopupWindow.dismiss();
            }


        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AreaOtherChannelBean item = (AreaOtherChannelBean) adapter.getItem(position);
        // Records the tapped position in the adapter, where the commit button reads it through
        // getSelectePosition.
        adapter.choiceState(position);
    }

    private void getChannelJson() {
        // This local map shadows the field of the same name and holds only the request parameters.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("id", cityid);
        // The request runs on the io scheduler and results are delivered on the main thread.
        // Responses whose code is not exactly "200" are dropped by the filter, so no popup
        // appears, and errors are only logged.
        Factory.provideHttpService()
                .getArealist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AreaChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaChannelEntity areaChannelEntity) {
                        LogUtils.e("code--" + areaChannelEntity.code);
                        return "200".equals(areaChannelEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaChannelEntity>() {
                    @Override
                    public void call(AreaChannelEntity areaChannelEntity) {
                        // Only the child list of the first entry in getOther() is shown in the
                        // grid.
                        adapter.appendData(areaChannelEntity.data
                                .getOther().get(0).getChild(), true);
                        adapter.notifyDataSetChanged();
                        // The popup is shown only here, after the adapter has been refreshed.
                        showPopup();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });
    }

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }


    /**
     * Uses whatever anchor view getData last stored and returns the inflated content view.
     */
    public View showPopup() {
        if (mPopupWindow == null) {
            mPopupWindow = new FitPopupWindow(context, ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setView(contentView, anchorView);
        mPopupWindow.show();
        return contentView;
    }

    public void getData(View anchorView) {
        this.anchorView = anchorView;
        getChannelJson();
    }


    public interface OnCommitClickListener {
        void onClick(String localcity);
    }

}
