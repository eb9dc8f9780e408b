/*
 * Builds an area header from an AreaBean: an optional announcement marquee, one news-type block,
 * and one service section whose look depends on the service style string. initView inflates the
 * layout, looks up every view and then calls setData, which hides the alternatives and shows only
 * the branch the styles select. That branch is a horizontal strip, a three- or two-column recycler
 * with an expand/collapse button handled in onClick, or a ViewPager whose pages are GridViews fed
 * by GridViewAdapter. A service item tap routes by the item's type to the live TV screen, the
 * wenzheng screen, or a web detail page, passing areaid. refreshData runs the whole build again on
 * a fresh root view.
 */
package cn.com.zennotor.client.module.nanning.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.indicator.CirclePageIndicator;
import cn.com.zennotor.client.model.nanning.AreaBean;
import cn.com.zennotor.client.model.nanning.FuWuBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.nanning.adapter.BianminRecycleAdapter;
import cn.com.zennotor.client.module.nanning.adapter.BianminRecycleAdapter7;
import cn.com.zennotor.client.module.nanning.adapter.NanningTopViewAdapter;
import cn.com.zennotor.client.module.news.view.HorizontalListView;
import cn.com.zennotor.client.module.newspager.MyGridLayoutManager;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both "more" buttons of the recycler styles.
 */
public class TopViewNanningNew implements View.OnClickListener {

    private List<FuWuBean> list;
    private Activity context;
    private AreaBean areaBean;
    private View rootView;
    private ImageView topnanningmore;
    private HorizontalListView horizontalListView;
    private NanningTopViewAdapter topadapter;
    /**
     * Holds the first six service items, shown while a recycler section is collapsed. onClick
     * swaps the adapter between this list and the full list.
     */
    private List<FuWuBean> newList;
    private Handler viewHandler = new Handler();

    private RelativeLayout rl_bianmin_1;
    private ViewPager vp_bianmin_2;
    private CirclePageIndicator indicator_bianmin_2;
    private RecyclerView rv_bianmin_3;
    private TextView tv_more_3;
    private BianminRecycleAdapter recycleAdapter;
    private GridView gv_3;
    private RecyclerView rv_bianmin_7;
    private TextView tv_more_7;
    private BianminRecycleAdapter7 recycleAdapter7;
    /**
     * One GridView per pager page. It is cleared before each rebuild.
     */
    private List<GridView> gridList=new ArrayList<GridView>();
    /**
     * Passed to GridViewAdapter to choose the cell layout. The pager styles overwrite it, and the
     * default case keeps whatever value it already holds.
     */
    private int type = 3;
    private TextView tv_title_id;
    private LinearLayout ll_scrollnews;
    private MarqueeView marqueeView_id;
    private LinearLayout ll_news_1;
    private View view_newstype_1;
    private LinearLayout ll_news_2;
    private View view_newstype_2;
    private LinearLayout ll_news_3;
    /**
     * These two are static, so every pager build rewrites the page size and column count for all
     * instances. setData sets both before it computes the page count.
     */
    public static int item_grid_num = 8;//每页格子数
    public static int number_columns = 4;//每页列数
    private String areaid;

    /**
     * areaid is forwarded to the live TV and wenzheng screens from every item click handler.
     */
    public TopViewNanningNew(Activity activity, AreaBean areaBean,String areaid) {
        this.areaid = areaid;
        this.areaBean = areaBean;
        context = activity;
        initView();
    }

    public static TopViewNanningNew instance(Activity activity, AreaBean areaBean,String areaid) {
        return new TopViewNanningNew(activity, areaBean,areaid);
    }

    public View getView() {
        return rootView;
    }

    int width;
    int screenWidth;
    /**
     * refreshData calls this again, and it inflates a new rootView. A view returned earlier by
     * getView is then no longer updated.
     */
    private void initView() {
        width = context.getResources().getDisplayMetrics().widthPixels;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_nanningnew, null);
        tv_title_id= (TextView) rootView.findViewById(R.id.tv_title_id);
        ll_scrollnews= (LinearLayout) rootView.findViewById(R.id.ll_scrollnews);
        marqueeView_id= (MarqueeView) rootView.findViewById(R.id.marqueeView_id);

        rl_bianmin_1 = (RelativeLayout) rootView.findViewById(R.id.rl_bianmin_1);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (ImageView) rootView.findViewById(R.id.top_view_nanning_more);
        indicator_bianmin_2= (CirclePageIndicator) rootView.findViewById(R.id.indicator_bianmin_2);
        vp_bianmin_2= (ViewPager) rootView.findViewById(R.id.vp_bianmin_2);
        rv_bianmin_3= (RecyclerView) rootView.findViewById(R.id.rv_bianmin_3);
        tv_more_3= (TextView) rootView.findViewById(R.id.tv_more_3);
        rv_bianmin_7= (RecyclerView) rootView.findViewById(R.id.rv_bianmin_7);
        tv_more_7= (TextView) rootView.findViewById(R.id.tv_more_7);

        ll_news_1= (LinearLayout) rootView.findViewById(R.id.ll_news_1);
        view_newstype_1= rootView.findViewById(R.id.view_newstype_1);
        ll_news_2= (LinearLayout) rootView.findViewById(R.id.ll_news_2);
        view_newstype_2= rootView.findViewById(R.id.view_newstype_2);
        ll_news_3= (LinearLayout) rootView.findViewById(R.id.ll_news_3);
        // setData needs every view lookup above to be done first.
        setData();
    }

    private void setData() {
        //公告栏
        if("1".equals(areaBean.getTopics().getStyle())){
            ll_scrollnews.setVisibility(View.VISIBLE);
            String color = areaBean.getTopics().getColor();
            String title = areaBean.getTopics().getTitle();
            tv_title_id.setText(title);
            tv_title_id.setTextColor(Color.parseColor(color));
            final List<String> listItem = new ArrayList<>();

            // The marquee starts only when the topic list has entries. Otherwise the bar shows the
            // title alone.
            if (areaBean.getTopics().getList() != null&&areaBean.getTopics().getList().size()>0) {
                final List<NewsBean> list = areaBean.getTopics().getList();
                for (NewsBean newsBean : list) {
                    listItem.add(newsBean.getTitle());
                }
                marqueeView_id.startWithList(listItem);
                marqueeView_id.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // position indexes the same list the titles were built from, so a tapped
                        // title maps to its own NewsBean.
                        NewsBean newsBean = list.get(position);
                        MyActivitymanager.pushActivity(context,newsBean,newsBean.getTid(),"newsitem",newsBean.getRvalue());
                        LogUtils.i("position-->"+position);
                    }
                });
            }
        }else {
            ll_scrollnews.setVisibility(View.GONE);
        }
        // Each module style first hides all news blocks and then shows at most one. "0" shows
        // none, and an unknown style falls back to block 1. A null module or style skips this
        // step, so the blocks keep the visibility set in the layout.
        if (areaBean.getModule() != null && areaBean.getModule().getStyle() != null) {
        switch (areaBean.getModule().getStyle()){
            case "0"://不显示
                setNewsTypeGone();
                break;
            case "1":
                setNewsTypeGone();
                ll_news_1.setVisibility(View.VISIBLE);
                view_newstype_1.setVisibility(View.VISIBLE);
                break;
            case "2":
                setNewsTypeGone();
                ll_news_2.setVisibility(View.VISIBLE);
                view_newstype_2.setVisibility(View.VISIBLE);
                break;
            case "3":
                setNewsTypeGone();
                ll_news_3.setVisibility(View.VISIBLE);
                break;
            default:
                setNewsTypeGone();
                ll_news_1.setVisibility(View.VISIBLE);
                view_newstype_1.setVisibility(View.VISIBLE);
                break;
        }
        }

        // A null service or style likewise skips the whole service section, including the hiding
        // below.
        if (areaBean.getService() != null && areaBean.getService().getStyle() != null) {
            list = areaBean.getService().getList();
            String serviceStyle = areaBean.getService().getStyle();
            LogUtils.i("servicestyle-->"+areaBean.getService().getStyle());
            // Hides every service variant first, so that only the chosen branch becomes visible.
            setServiceGone();
            // Style "0" or an empty item list leaves the whole section hidden.
            if ("0".equals(serviceStyle)||list.size()==0) {//不显示
                return;
            }else if("1".equals(serviceStyle)||"3".equals(serviceStyle)||"7".equals(serviceStyle)){
                // Styles 1, 3 and 7 use list-based views. Every other style falls through to the
                // paged grid branch.
                switch (areaBean.getService().getStyle()){
                    case "1":
                        rl_bianmin_1.setVisibility(View.VISIBLE);
                        topadapter = new NanningTopViewAdapter(context, list);
                        horizontalListView.setAdapter(topadapter);
                        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Routing rule shared by all service clicks: type "1" opens live
                                // TV, "2" opens wenzheng, and any other type opens the item's link
                                // as a web page along with that type.
                                FuWuBean bean = list.get(position);
                                if ("1".equals(bean.getType())) {
                                    PageCtrl.start2TVLiveActivity(context,areaid);
                                } else if ("2".equals(bean.getType())) {
                                    PageCtrl.start2WenZhengActivity(context,areaid);//电子问政
                                }else {
                                    PageCtrl.start2FuWuDetialActivity(context,list.get(position).getLink(),bean.getType());//网页
                                }
                            }
                        });
                        // Removes any callbacks or messages still queued on viewHandler.
                        viewHandler.removeCallbacksAndMessages(null);
                        break;
                    case "3":
                        rv_bianmin_3.setVisibility(View.VISIBLE);
                        tv_more_3.setVisibility(View.VISIBLE);
                        // Three columns, with scrolling turned off on MyGridLayoutManager.
                        MyGridLayoutManager manager = new MyGridLayoutManager(context, 3);
                        manager.setScrollEnabled(false);
                        rv_bianmin_3.setLayoutManager(manager);
                        tv_more_3.setOnClickListener(this);
                        newList = new ArrayList<>();
                    // With more than six items, only the first six show at start. For example, 9
                    // items show 6, and the button can reveal all 9. With six or fewer, the full
                    // list shows and the button only toasts.
                    if (list.size() > 6) {
                            for (int i = 0; i < 6; i++) {
                                newList.add(list.get(i));
                            }
                        recycleAdapter = new BianminRecycleAdapter(newList);
                    } else {
                        recycleAdapter = new BianminRecycleAdapter(list);
                    }
                        rv_bianmin_3.setAdapter(recycleAdapter);
                        recycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // position matches list because the displayed data is always the
                                // first items of list, either all of it or its first six.
                                FuWuBean bean = list.get(position);
                                if ("1".equals(bean.getType())) {
                                    PageCtrl.start2TVLiveActivity(context,areaid);
                                }else if ("2".equals(bean.getType())) {
                                    PageCtrl.start2WenZhengActivity(context,areaid);//电子问政
                                }else {
                                    PageCtrl.start2FuWuDetialActivity(context, list.get(position).getLink(),bean.getType());//网页
                                }
                            }
                        });
                        break;
                    case "7":
                        rv_bianmin_7.setVisibility(View.VISIBLE);
                        tv_more_7.setVisibility(View.VISIBLE);
                        // Same as style 3, but with two columns and BianminRecycleAdapter7.
                        MyGridLayoutManager manager7 = new MyGridLayoutManager(context, 2);
                        manager7.setScrollEnabled(false);
                        rv_bianmin_7.setLayoutManager(manager7);
                        tv_more_7.setOnClickListener(this);
                        newList = new ArrayList<>();
                        if (list.size() > 6) {
                            for (int i = 0; i < 6; i++) {
                                newList.add(list.get(i));
                            }
                            recycleAdapter7 = new BianminRecycleAdapter7(newList);
                        } else {
                            recycleAdapter7 = new BianminRecycleAdapter7(list);
                        }
                        rv_bianmin_7.setAdapter(recycleAdapter7);
                        recycleAdapter7.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                FuWuBean bean = list.get(position);
                                if ("1".equals(bean.getType())) {
                                    PageCtrl.start2TVLiveActivity(context,areaid);
                                }else if ("2".equals(bean.getType())) {
                                    PageCtrl.start2WenZhengActivity(context,areaid);//电子问政
                                }else {
                                    PageCtrl.start2FuWuDetialActivity(context, list.get(position).getLink(),bean.getType());//网页
                                }
                            }
                        });
                        break;
                }
            }else {//vp样式
                // Each pager style sets the cell layout type, items per page, column count and
                // pager height. The earlier size checks only decide the indicator's visibility
                // before the common code below runs.
                switch (areaBean.getService().getStyle()){
                    case "2":
                        type = 0;
                        vp_bianmin_2.setVisibility(View.VISIBLE);
                        if (list.size() > 8) {
                            indicator_bianmin_2.setVisibility(View.VISIBLE);
                        }
                        vp_bianmin_2.setBackgroundColor(context.getResources().getColor(R.color.color_F8F8F8));
                        // Fewer than 4 items give 4 per page, otherwise 8. For example, 3 items
                        // fit on one page and 12 items fill two pages.
                        item_grid_num = list.size()<4?4:8;
                        number_columns = 4;
                        int height = context.getResources().getDimensionPixelSize( R.dimen.x300);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height);
                        vp_bianmin_2.setLayoutParams(params);
                        break;
                    case "4":
                        // Six per page in three columns, with the same height as style 2 but no
                        // background color.
                        type = 1;
                        vp_bianmin_2.setVisibility(View.VISIBLE);
                        if (list.size() > 6) {
                            indicator_bianmin_2.setVisibility(View.VISIBLE);
                        }
                        int height2 = context.getResources().getDimensionPixelSize( R.dimen.x300);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height2);
                        vp_bianmin_2.setLayoutParams(params2);
                        item_grid_num = 6;
                        number_columns = 3;
                        break;
                    case "5":
                        type = 2;
                        vp_bianmin_2.setVisibility(View.VISIBLE);
                        if (list.size() > 8) {
                            indicator_bianmin_2.setVisibility(View.VISIBLE);
                        }
                        int height3 = context.getResources().getDimensionPixelSize( R.dimen.x350);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height3);
                        vp_bianmin_2.setLayoutParams(params3);
                        item_grid_num = 8;
                        number_columns = 4;
                        break;
                    case "6":
                        // Taller pager, using x350 like style 5, with six per page in three
                        // columns.
                        type = 3;
                        int height4 = context.getResources().getDimensionPixelSize( R.dimen.x350);
                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height4);
                        vp_bianmin_2.setLayoutParams(params4);
                        item_grid_num = 6;
                        number_columns = 3;
                        indicator_bianmin_2.setVisibility(View.VISIBLE);
                        vp_bianmin_2.setVisibility(View.VISIBLE);
                        if (list.size() > 6) {
                            indicator_bianmin_2.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Unmatched styles get 8 per page in 4 columns at the x300 height.
                    default:
                        vp_bianmin_2.setVisibility(View.VISIBLE);
                        if (list.size() > 8) {
                            indicator_bianmin_2.setVisibility(View.VISIBLE);
                        }
                        item_grid_num = 8;
                        number_columns = 4;
                        int height1 = context.getResources().getDimensionPixelSize( R.dimen.x300);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height1);
                        vp_bianmin_2.setLayoutParams(params1);
                        break;
                }
                // The adapter is attached before any pages exist. The pages are supplied
                // afterwards through mAdapter.add.
                ViewPagerAdapter mAdapter = new ViewPagerAdapter();
                vp_bianmin_2.setAdapter(mAdapter);
                indicator_bianmin_2 = (CirclePageIndicator) rootView.findViewById(R.id.indicator_bianmin_2);
                // For every pager style the indicator ends up visible, whatever the size checks in
                // the cases decided.
                indicator_bianmin_2.setVisibility(View.VISIBLE);
                indicator_bianmin_2.setViewPager(vp_bianmin_2);
                int pageSize;
                // Ceiling division. For example, 10 items at 8 per page leave a remainder of 2,
                // giving 2 pages, while 16 items give exactly 2.
                if(list.size()%item_grid_num == 0){
                    pageSize = list.size()/item_grid_num;
                }else{
                    pageSize = list.size()/item_grid_num+1;
                }
                // Cleared so that a refresh does not append new pages to the ones from the
                // previous build.
                gridList.clear();
                for(int i=0; i<pageSize; i++){
                    //每个页面都是一个新的GridView
                    GridView gridView = new GridView(context);
                    // Each page gets its own adapter holding only that page's slice of list.
                    final GridViewAdapter adapter = new GridViewAdapter(context, list, i, item_grid_num, type);
                    gridView.setVerticalScrollBarEnabled(false);
                    gridView.setNumColumns(number_columns);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position is local to this page, so the bean is read from the page's
                            // adapter rather than from list.
                            FuWuBean bean = (FuWuBean) adapter.getItem(position);
                            if ("1".equals(bean.getType())) {
                                PageCtrl.start2TVLiveActivity(context,areaid);
                            } else  if ("2".equals(bean.getType())) {
                                PageCtrl.start2WenZhengActivity(context,areaid);//电子问政
                            }else {
                                PageCtrl.start2FuWuDetialActivity(context,bean.getLink(),bean.getType());//网页
                            }

                        }
                    });
                    //添加到集合
                    gridList.add(gridView);
                }
                LogUtils.i("size-2->"+gridList.size());
                mAdapter.add(gridList);
            }
        }
    }

    /**
     * Hides every service variant, together with the pager indicator and both "more" buttons.
     */
    private void setServiceGone() {
        rl_bianmin_1.setVisibility(View.GONE);
        indicator_bianmin_2.setVisibility(View.GONE);
        vp_bianmin_2.setVisibility(View.GONE);
        rv_bianmin_3.setVisibility(View.GONE);
        tv_more_3.setVisibility(View.GONE);
        rv_bianmin_7.setVisibility(View.GONE);
        tv_more_7.setVisibility(View.GONE);
    }

    private void setNewsTypeGone() {
        ll_news_1.setVisibility(View.GONE);
        view_newstype_1.setVisibility(View.GONE);
        ll_news_2.setVisibility(View.GONE);
        view_newstype_2.setVisibility(View.GONE);
        ll_news_3.setVisibility(View.GONE);
    }

    /**
     * Keeps the stored activity and areaid. Callers must call getView again to get the new root
     * view.
     */
    public void refreshData(AreaBean areaBean){
        this.areaBean = areaBean;
        initView();
    }


    @Override
    public void onClick(View v) {
        // Both buttons toggle by reading their own label. The expand label switches the adapter to
        // the full list and sets the collapse label. Any other text switches back to the six-item
        // newList and restores the expand label.
        switch (v.getId()) {
            case R.id.tv_more_3:
                LogUtils.i("click-->" + list.size());
                // Six or fewer items have no collapsed subset, so the button only shows a toast.
                if (list.size() > 6) {
                    if ("点击展开".equals(tv_more_3.getText().toString())) {
                        recycleAdapter.setNewData(list);
                        tv_more_3.setText("点击收起");
                    } else {
                        recycleAdapter.setNewData(newList);
                        tv_more_3.setText("点击展开");
                    }
                } else {
                    TUtils.toast("没有更多");
                }
                break;
            case R.id.tv_more_7:
                LogUtils.i("click-->" + list.size());
                // Same toggle as tv_more_3, applied to the two-column adapter.
                if (list.size() > 6) {
                    if ("点击展开".equals(tv_more_7.getText().toString())) {
                        recycleAdapter7.setNewData(list);
                        tv_more_7.setText("点击收起");
                    } else {
                        recycleAdapter7.setNewData(newList);
                        tv_more_7.setText("点击展开");
                    }
                } else {
                    TUtils.toast("没有更多");
                }
                break;
        }
    }


}
