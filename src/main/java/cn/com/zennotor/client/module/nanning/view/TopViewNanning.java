/*
 * Builds a header view holding a horizontal strip of service entries backed by
 * NanningTopViewAdapter. Tapping an entry opens the detail page for that item's link. Callers read
 * the inflated view through getView and replace the items with refreshData, which changes the same
 * list that the adapter and the click handler hold.
 */
package cn.com.zennotor.client.module.nanning.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.nanning.FuWuBean;
import cn.com.zennotor.client.module.nanning.adapter.NanningTopViewAdapter;
import cn.com.zennotor.client.module.news.view.HorizontalListView;
import cn.com.zennotor.client.utils.PageCtrl;

import java.util.List;

public class TopViewNanning {
    private List<FuWuBean> list;
    private Activity mActivity;
    private View rootView;
    private ImageView topnanningmore;
    private HorizontalListView horizontalListView;
    private NanningTopViewAdapter topadapter;
    private Handler viewHandler = new Handler();

    /**
     * initView runs here, so getView returns a ready view straight after construction.
     */
    public TopViewNanning(Activity activity, List<FuWuBean> list) {
        this.list = list;
        mActivity = activity;
        initView(activity);
    }

    public static TopViewNanning instance(Activity activity, List<FuWuBean> list) {
        return new TopViewNanning(activity, list);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {

        // Inflated with no parent, so the caller must attach the returned view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (ImageView) rootView.findViewById(R.id.top_view_nanning_more);

        topadapter = new NanningTopViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list, which refreshData keeps in step with the
                // adapter.
                PageCtrl.start2FuWuDetialActivity(mActivity,list.get(position).getLink());
            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

/**
 * Clears and refills the list given at construction instead of replacing it, so the adapter sees
 * the new items. The caller's original list changes too, and passing that same list as newlist
 * leaves it empty.
 */
public void refreshData(List<FuWuBean> newlist){
    this.list.clear();
    this.list.addAll(newlist);
    topadapter.notifyDataSetChanged();
}
}
