/*
 * Shows a horizontal strip of ChildsBean column entries, with a more icon, inflated from one
 * layout. Tapping an entry of type "1" hands its tidX back to the owner through the
 * ColumsItemClick callback. Tapping any other entry opens its link in a detail screen. refreshData
 * swaps the contents in place.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.ChildsBean;
import cn.com.zennotor.client.module.news.adapter.NewsColumsViewAdapter;
import cn.com.zennotor.client.utils.PageCtrl;

import java.util.List;

public class TopViewNewsColumns {

    private View rootView;
    private HorizontalListView horizontalListView;
    private NewsColumsViewAdapter topadapter;
    private ImageView topnanningmore;
    private Handler viewHandler = new Handler();
    private List<ChildsBean> list;



    private ColumsItemClick columsItemClick;

    /**
     * The list is stored and given to the adapter, so the caller's list object becomes the strip's
     * backing data.
     */
    public static TopViewNewsColumns instance(Activity activity, List<ChildsBean> list, ColumsItemClick columsItemClick){
        return new TopViewNewsColumns(activity,list,columsItemClick);
    }

    public TopViewNewsColumns(Activity activity, List<ChildsBean> list, ColumsItemClick columsItemClick) {
        this.columsItemClick = columsItemClick;
        this.list = list;
        mActivity = activity;
        initView(mActivity);
    }

    private Activity mActivity;

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (ImageView) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NewsColumsViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the stored list directly; only type "1" counts as a column,
                // and any other or null type falls through to the link.
                ChildsBean bean = list.get(position);
                if("1".equals(bean.getType())){

                    columsItemClick.onItemClick(bean.getTidX());
                }else{

                    PageCtrl.start2FuWuDetialActivity(mActivity,list.get(position).getLink());
                }


            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears and refills the same list object given at construction, so that list must be mutable,
     * then tells the adapter to redraw.
     */
    public void refreshData(List<ChildsBean> array) {
        this.list.clear();
        this.list.addAll(array);
        topadapter.notifyDataSetChanged();
    }

    /**
     * The owner implements this to handle type "1" entries; it receives the entry's tidX.
     */
    public  interface ColumsItemClick{
        public void onItemClick(String tid);
    }
}
