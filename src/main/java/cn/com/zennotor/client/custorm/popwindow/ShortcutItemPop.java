/*
 * Shows a bottom popup grid of area channels fetched for a city id, and hands the chosen channel
 * to a commit listener. Calling getData with an anchor view stores the anchor and starts the
 * request. The response is loaded into the CityGridAdapter on the main thread, and only then is a
 * MyPop built and shown at the bottom. Tapping a cell moves the adapter's selection. The commit
 * button reads that selection, passes its bean to the listener from setOnClickListener, and
 * dismisses the popup, so the listener must be set before the button can be tapped.
 */
package cn.com.zennotor.client.custorm.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaChannelEntity;
import cn.com.zennotor.client.model.news.AreaOtherChannelBean;
import cn.com.zennotor.client.module.news.adapter.CityGridAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShortcutItemPop extends PopupWindow implements AdapterView.OnItemClickListener {
    private boolean mIsShowing = false;
    /**
     * The popup that is actually shown is this separate MyPop, not this PopupWindow; it stays null
     * until showPopup runs, which the commit handler checks before dismissing.
     */
    private MyPop popupWindow;

    private Activity context;
    private View contentView;
    /**
     * Set only by getData; the response handler and showPopup both read it, so getData must come
     * first.
     */
    private View anchorView;

    private final GridView gridView;
    private TextView btnCommit;

    private final CityGridAdapter adapter;
    /**
     * Sent as the id parameter of the area list request.
     */
    private String cityid;

    private final HashMap<Integer, String> map;

    public ShortcutItemPop(Activity context,String cityid) {
        this.cityid=cityid;
        this.context = context;

        map = new HashMap<>();

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_changecitypop, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_dislikelist_id);
        btnCommit = (TextView) contentView.findViewById(R.id.btn_commit);

        adapter = new CityGridAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The committed bean is whatever sits at the adapter's current selected position;
                // the cast assumes that item is an AreaChannelBean.
                AreaChannelBean bean = (AreaChannelBean) adapter.getItem(adapter.getSelectePosition());
                LogUtils.e("out name:" + SPUtil.getInstance().getCurrentCity()
                        + ",out id:" + SPUtil.getInstance().getCurrentCityId()
                        + ",position:" + adapter.getSelectePosition()
                        + ",selected bean name:" + bean.getName()
                        + ",selected bean id:" + bean.getId()
                        + ",selected bean tid:" + bean.getTid());
                // listener is assigned only through setOnClickListener.
                listener.onClick(bean);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public interface OnCommitClickListener {
        void onClick(AreaChannelBean bean);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AreaOtherChannelBean item = (AreaOtherChannelBean) adapter.getItem(position);

        // Selection state lives in the adapter: choiceState marks the tapped position, and the
        // commit handler later reads it back through getSelectePosition.
        adapter.choiceState(position);
    }

    /**
     * Builds a new MyPop around the same content view on each call, dims the background to half,
     * and shows it at the bottom over anchorView; returns the content view.
     */
    public View showPopup() {
        popupWindow =
                new MyPop.Builder(context)
                        .setView(contentView)//设置View
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高绑定
                        .setAnimationStyle(R.style.pop_anim)//设置动画
                        .setOutsideTouchable(true)//设置外部是否可点击
                        .setBackGroundLevel(0.5f)//设置背景透明度，背景变暗
                        .create();         //开始组装
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        return contentView;
    }

    private OnCommitClickListener listener;

    /**
     * Entry point: the popup appears only after a successful response arrives, not when this
     * returns.
     */
    public void getData(View view) {
        this.anchorView = view;
        getChannelJson();
    }

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    private void getChannelJson() {
        Map<String, String> map = new HashMap<>();
        // The request carries siteid 1 and the city id, wrapped by ParamUtils.
        map.put("siteid", "1");
        map.put("id", cityid);
        Factory.provideHttpService().getArealist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .filter(new Func1<AreaChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaChannelEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // Responses whose code is not the string 200 are dropped here, so the
                        // popup never shows and the error callback is not reached.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaChannelEntity>() {
                    @Override
                    public void call(AreaChannelEntity entity) {
                        // Skips the update when the activity is finishing or the anchor has no
                        // window token, since the popup cannot be shown without the anchor's
                        // window.
                        if (context.isFinishing() || anchorView.getWindowToken() == null) {
                            return;
                        }
                        // Only the children of the first "other" entry are shown, so get(0) needs
                        // at least one entry.
                        adapter.appendData(entity.data.getOther().get(0).getChild(), true);
                        adapter.notifyDataSetChanged();

                        showPopup();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request or parsing failures are only logged; the popup stays hidden.
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });
    }
}
