/*
 * Shows a popup grid of reasons for losing interest in one news item, identified by the nid given
 * at construction. Callers set a commit listener, then call getData with an anchor view. getData
 * fetches the tags from the HTTP service on an IO thread; back on the main thread it fills the
 * adapter and shows the popup at that anchor. Tapping a grid item passes its position to the
 * adapter and arms the commit button. The armed button hands the adapter's tag list to the
 * listener and dismisses the popup.
 */
package cn.com.zennotor.client.module.news.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.NewsTagBean;
import cn.com.zennotor.client.model.news.NewsTagEntity;
import cn.com.zennotor.client.module.news.adapter.NewsCancelGridAdapter;
import cn.com.zennotor.client.module.news.dialog.FitPopupWindow;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DensityUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ScreenUtils;
import cn.com.zennotor.client.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FitPopupUtil implements AdapterView.OnItemClickListener{

    private NewsCancelGridAdapter adapter;
    private GridView gridView;
    private FitPopupWindow mPopupWindow;
    private View anchorView;
    private Activity context;
    private View contentView;
    private String nid;
    private final HashMap<Integer, String> map;
    private OnCommitClickListener listener;
    private TextView btnCommit;

    public FitPopupUtil(Activity context,String nid) {
        this.nid = nid;
        this.context = context;

        map = new HashMap<>();

        contentView =  LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_dislikelist_id);

        btnCommit = (TextView) contentView.findViewById(R.id.btn_commit);

        adapter = new NewsCancelGridAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);

        // Until an item is tapped, commit only asks the user to pick a reason; onItemClick
        // replaces this handler.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TUtils.toast("请选择理由");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NewsTagBean newsTagBean = (NewsTagBean) adapter.getItem(position);
        adapter.choiceState(position);

        // Once any item has been tapped, this handler stays in place for the life of the instance.
        // listener must already be set, because it is called without a null check.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(adapter.getTaglist());
                if(mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }

            }
        });

    }

    /**
     * The request carries only the nid. The popup is shown from the success callback, so it never
     * appears when the request fails; a toast is shown instead.
     */
    private void getNewsTagList() {
        LogUtils.i("nid-->"+nid);
        Map<String,String> map =new HashMap<>();
        map.put("nid",nid);
        Factory.provideHttpService()
                .newsLoseInterestTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsTagEntity>() {
                    @Override
                    public void call(NewsTagEntity newsTagEntity) {
                        adapter.appendData(newsTagEntity.data.getTags(),true);
                        adapter.notifyDataSetChanged();
                        showPopup();
                        LogUtils.i("nid-->size-->"+newsTagEntity.data.getTags().size());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        TUtils.toast("加载失败，请稍后重试");
                    }
                });
    }

    public void setOnClickListener(OnCommitClickListener listener){
        this.listener = listener;
    }

    public interface OnCommitClickListener{
        void onClick(String tags);
    }

    /**
     * The window is created once and reused on later calls. Its width is the screen width minus
     * dp2px(20), so if that conversion gives 60, a 1080-pixel screen yields 1020. anchorView must
     * be set by getData first.
     */
    public View showPopup(){
        if (mPopupWindow == null) {
            mPopupWindow = new FitPopupWindow(context,
                    ScreenUtils.getScreenWidth(context)-DensityUtils.dp2px(20), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setView(contentView,anchorView);
        mPopupWindow.show();
        return contentView;
    }

    public void getData(View anchorView) {
        this.anchorView = anchorView;
        getNewsTagList();
    }
}
