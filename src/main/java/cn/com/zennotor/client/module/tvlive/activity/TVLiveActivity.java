/*
 * Lists TV channels for one area in a two-column grid, under a banner header, with a full-width
 * block of live channels and a paged list of on-demand channels. The area id comes from the
 * launching intent and goes to the adapter and into every request. initData seeds list with a "频道"
 * group row and loads page 1; setLIstData rebuilds the rest of list from a first-page reply, while
 * addListData appends later pages to the adapter. Page and mFlagRefresh are shared by load-more
 * and pull-to-refresh, and the reply handler branches on mFlagRefresh to choose between them.
 */
package cn.com.zennotor.client.module.tvlive.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.tvlive.TVBannerBean;
import cn.com.zennotor.client.model.tvlive.TVItemBean;
import cn.com.zennotor.client.model.tvlive.TVLIveBean;
import cn.com.zennotor.client.model.tvlive.TVListBean;
import cn.com.zennotor.client.model.tvlive.TVListEntity;
import cn.com.zennotor.client.module.tvlive.adapter.TvVideoRecycleAdapter;
import cn.com.zennotor.client.module.tvlive.view.TopViewtvlive;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TVLiveActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    private TopViewtvlive topViewtvlive;
    private TvVideoRecycleAdapter videoRecycleAdapter;
    private List<TVLIveBean> list;

    @BindView(R.id.recy_video)
    RecyclerView recy_video;
    @BindView(R.id.sr_livelist)
    SmartRefreshLayout sr_livelist;
    @BindView(R.id.ll_back_id)
    LinearLayout ll_back_id;
    /**
     * Page of the latest request, starting at 1; a failed load-more steps it back so the next
     * attempt asks for the same page.
     */
    private int Page = 1;
    private boolean mFlagRefresh = true;
    /**
     * Sent as pagesize on each request.
     */
    private static final int pageSize = 15;
    private String areaid;
    private ImageView imageView;
    private TVBannerBean bannerBean;
    /**
     * Holds only the latest request, replaced by every call to getTVLlist, and cancelled in
     * onDestroy.
     */
    private Subscription subscription;

    @Override
    public int setMyContentView() {
        return R.layout.activity_tvlive;
    }

    @Override
    public void initView() {
        super.initView();
        areaid = getIntent().getStringExtra("areaid");
        LogUtils.i("areaid-1->" + areaid);
        setBackVisiable(false);
        // The layout's own back row closes the activity.
        ll_back_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topViewtvlive = TopViewtvlive.instance(activity);
        // Banner image inside the header view; setLIstData loads the picture into it, and its
        // click opens the URL of bannerBean.
        imageView = (ImageView) topViewtvlive.getView().findViewById(R.id.tv_top_img);
        GridLayoutManager videoManager = new GridLayoutManager(this, 2);
        // The adapter starts empty; setLIstData hands it list on the first successful reply.
        videoRecycleAdapter = new TvVideoRecycleAdapter(null);
        videoRecycleAdapter.setAreaid(areaid);
        recy_video.setLayoutManager(videoManager);
        recy_video.setAdapter(videoRecycleAdapter);
        videoRecycleAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Group headers and the live block span both columns (2), while each on-demand
                // channel spans one, giving two channels per grid row.
                return list.get(position).getSpanSize();
            }
        });
        videoRecycleAdapter.setOnItemChildClickListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first page arrives do nothing, because bannerBean is still null.
                if (bannerBean != null && bannerBean.getUrl() != null) {
                    PageCtrl.start2HtmlSaoActivity(activity, bannerBean.getUrl());
                }
            }
        });
        videoRecycleAdapter.setOnLoadMoreListener(this);
        sr_livelist.setRefreshHeader(new ClassHeader_other(activity));
        // No refresh footer, so paging is driven only by the adapter's load-more listener.
        sr_livelist.setRefreshFooter(null);
        sr_livelist.setOnRefreshListener(this);
        // The banner view becomes the adapter's header, above every list row.
        videoRecycleAdapter.addHeaderView(topViewtvlive.getView());
    }

    @Override
    public void initData() {
        super.initData();
        // Row 0 is the fixed "频道" header spanning both columns; setLIstData keeps it and clears
        // everything after it on each refresh.
        list = new ArrayList<>();
        TVLIveBean bean0 = new TVLIveBean();
        bean0.setGroupname("频道");
        bean0.setItemType(0);
        bean0.setSpanSize(2);
        list.add(bean0);
        getTVLlist();

    }

    private void getTVLlist() {
        Map<String, String> map2 = new HashMap<>();
        // siteid is fixed at "1", and page and pagesize go as strings, e.g. "2" and "15" for the
        // second load.
        map2.put("siteid", "1");
        map2.put("areaId", areaid);
        map2.put("page", Page + "");
        map2.put("pagesize", pageSize + "");
        subscription = Factory.provideHttpService().getTvliveList(map2)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<TVListEntity, Boolean>() {
                    @Override
                    public Boolean call(TVListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TVListEntity>() {
                    @Override
                    public void call(TVListEntity bean) {
                        // Stops the refresh spinner for every reply, load-more replies included.
                        sr_livelist.finishRefresh();
                        if ("200".equals(bean.code)) {
                            if (mFlagRefresh) {
                                setLIstData(bean);
                            } else {
                                addListData(bean);
                            }

                        } else {
                            // A non-"200" reply ends paging, and on a refresh it also clears the
                            // adapter's rows.
                            videoRecycleAdapter.loadMoreEnd(true);
                            if (mFlagRefresh) {
                                videoRecycleAdapter.setNewData(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        sr_livelist.finishRefresh();
                        // A failed refresh leaves Page and the rows as they were, while a failed
                        // load-more steps Page back, e.g. from 3 to 2, so the next load-more asks
                        // for page 3 again.
                        if (!mFlagRefresh) {
                            Page--;
                            videoRecycleAdapter.loadMoreFail();
                        }

                    }
                });
    }

    private void addListData(TVListEntity bean) {
        List<TVLIveBean> list1 = new ArrayList<>();
        List<TVItemBean> vodlist = bean.data.getVodChannels();
        // Assumes data is non-null; an empty page ends paging, otherwise each channel becomes a
        // one-column row of type 2.
        if (vodlist.size() == 0) {
            videoRecycleAdapter.loadMoreEnd(true);
        } else {
            for (int i = 0; i < vodlist.size(); i++) {
                TVLIveBean bean3 = new TVLIveBean(vodlist.get(i));
                bean3.setSpanSize(1);
                bean3.setItemType(2);
                list1.add(bean3);
            }
            videoRecycleAdapter.addData(list1);
            videoRecycleAdapter.loadMoreComplete();
        }
    }

    private void setLIstData(TVListEntity bean) {
        //轮播
        bannerBean = bean.data.getTop();
        // Assumes the reply carries a top entry, which is kept so the banner tap can read its URL.
        Glide.with(activity).load(bannerBean.getBanner()).crossFade().placeholder(R.drawable.default_bg).into(imageView);
        //直播
        List<TVItemBean> livelist = bean.data.getLiveChannels();
        //点播
        List<TVItemBean> vodlist = bean.data.getVodChannels();
        // keep only the leading channel group header before refilling
        if (list.size() > 1) {
            list.subList(1, list.size()).clear();
        }
        // A type 1 row holds the whole live list in one full-width row, and type 0 rows are group
        // headers; with 3 on-demand channels, list ends up with 6 rows: "频道", live block, "点播",
        // then 3 channels.
        TVLIveBean bean1 = new TVLIveBean();
        bean1.setList(livelist);
        bean1.setItemType(1);
        bean1.setSpanSize(2);
        list.add(bean1);
        TVLIveBean bean2 = new TVLIveBean();
        bean2.setGroupname("点播");
        bean2.setItemType(0);
        bean2.setSpanSize(2);
        list.add(bean2);
        LogUtils.i("livelist-->" + livelist.size());
        LogUtils.i("vodlist-->" + vodlist.size());
        for (int i = 0; i < vodlist.size(); i++) {
            TVLIveBean bean3 = new TVLIveBean(vodlist.get(i));
            bean3.setSpanSize(1);
            bean3.setItemType(2);
            list.add(bean3);

        }
        videoRecycleAdapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_tvvideo_root://视频列表
                // Only the video row's root view reports a click here; its row's fields are passed
                // on to open the detail page for this area.
                TVLIveBean bean = (TVLIveBean) adapter.getItem(position);
                PageCtrl.start2TVLiveDetailActivity(TVLiveActivity.this, areaid, bean.getId(), bean.getType(), bean.getTitle(), bean.getLogo(), bean.getAddress());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing mFlagRefresh routes the reply to addListData, and Page is incremented before
        // the request so it asks for the next page.
        mFlagRefresh = false;
        Page++;
        getTVLlist();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Reloads page 1 after a 2000 ms delay, and only for a logged-in user; for a guest the
        // spinner just stops.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (spu.getUser() != null) {
                    Page = 1;
                    mFlagRefresh = true;
                    getTVLlist();
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its handlers do not run against the views of a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
