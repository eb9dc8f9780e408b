/*
 * Shows a paged, pull-to-refresh list of videos for one channel, whose type string comes from the
 * fragment arguments. initView wires the refresh layout and the adapter, and initData triggers the
 * first request after a short delay. Pull-to-refresh resets the page to 1, and the adapter's
 * load-more callback advances it. Every request goes through getVideoListData, and the shared
 * mFlagRefresh mode flag decides whether setListData replaces or appends rows and whether the
 * local LitePal table is rewritten. Video playback is stopped when the fragment is hidden, its
 * view is destroyed, or the detail page is opened.
 */
package cn.com.zennotor.client.module.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.video.VideoItemBean;
import cn.com.zennotor.client.model.video.VideoItenEntity;
import cn.com.zennotor.client.module.video.adapter.VideoRecycleAdapter;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;

    /**
     * The page number is 1-based. It is incremented before a load-more request, decremented again
     * if that request fails, and reset to 1 on refresh.
     */
    private int page = 1;
    private VideoRecycleAdapter adapter;
    /**
     * Sent as PageSize. A response with fewer rows than this ends paging in setListData.
     */
    private static final int pageSize = 15;
    private String videotype;
    private static final int TOTAL_COUNTER = 18;
    //刷新状态标志
    private boolean mFlagRefresh = true;


    private int mCurrentCounter = 0;
    private boolean isErr;//是否加载失败
    private boolean mLoadMoreEndGone = false;

    /**
     * The channel id is stored under the "videotype" key, which initView reads back, so fragments
     * must be created here for getArguments to hold it.
     */
    public static VideoFragment newInstance(String channelId) {
        VideoFragment videoDarenhaoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videotype", channelId);
        videoDarenhaoFragment.setArguments(bundle);
        return videoDarenhaoFragment;
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_videolist_main;
    }

    @Override
    public void initView() {

        //网络请求的内容ID
        videotype = getArguments().getString("videotype");
        swipeId.setOnRefreshListener(this);
        // The refresh header is built with the host activity, so this must run after the fragment
        // is attached.
        swipeId.setRefreshHeader(new ClassHeader_other(activity));

        // linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);

        // The RecyclerView must already be bound, because initAdapter passes it to the load-more
        // listener.
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no rows; the data only arrives through setListData.
        adapter = new VideoRecycleAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the end of
        // the list scrolls into view.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }


    /***
     * 首次加载视频列表
     */
    @Override
    public void initData() {
        // The first load runs 200 ms later in refresh mode, so its result replaces the list and is
        // cached.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getVideoListData();
            }
        }, 200);
    }

    /***
     * 请求视频列表数据
     */
    private void getVideoListData() {
        // The query keys are "videotype", "siteid" (always "1"), "Page" and "PageSize". For
        // example, after two load-more requests the query sends Page=3 with PageSize=15.
        Map<String, String> map = new HashMap<String, String>();
        map.put("videotype", videotype);
        map.put("siteid", "1");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // The request runs on the IO scheduler, and both callbacks run on the main thread because
        // they touch the adapter and views.
        Factory.provideHttpService()
                .videoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoItenEntity>() {
                               @Override
                               public void call(VideoItenEntity entity) {
                                   setListData(entity.data);
                                   if (mFlagRefresh) {
                                       // 保存数据到本地
                                       LogUtils.i("200-->saveAll");
                                       // The table is deleted before saving, so the cache holds
                                       // only the latest refresh result. Load-more pages are never
                                       // cached.
                                       DataSupport.deleteAll(VideoItemBean.class);
                                       DataSupport.saveAll(entity.data);
                                   }
                                   swipeId.finishRefresh();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   //刷新失败时取本地缓存
                                   if (mFlagRefresh) {
                                       // When a refresh fails, the previously cached rows are
                                       // shown in place of fresh data.
                                       List<VideoItemBean> list = DataSupport.findAll(VideoItemBean.class);
                                       setListData(list);
                                   } else {
                                       // 加载更多失败，回退页码以便重试同一页
                                       page--;
                                       // Pull-to-refresh is re-enabled here because
                                       // onLoadMoreRequested disabled it and setListData is not
                                       // reached on failure.
                                       swipeId.setEnabled(true);
                                   }
                                   LogUtils.i("异常-->" + throwable.toString());
                                   // loadMoreFail runs in both branches, and finishRefresh stops
                                   // any visible refresh header.
                                   adapter.loadMoreFail();
                                   swipeId.finishRefresh();
                               }
                           }
                );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback so the player does not keep running after the list views are gone.
        VideoPlayerHelper.getInstance().stop();
    }


    /****
     * 设置获得的视频列表数据源
     */
    public void setListData(List<VideoItemBean> list) {

        // Refresh mode swaps in the new list; load-more mode appends it and then marks the pending
        // load as done so the next page can be requested.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        //不足一页  即停止
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // This re-enables pull-to-refresh after a successful delivery, since a load-more request
        // disables it.
        swipeId.setEnabled(true);
    }


    /***
     * 视图改变————〉如果当前页面是隐藏就停止所有视频
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            VideoPlayerHelper.getInstance().stop();
        }
    }


    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // After a 2000 ms delay the page is reset and refresh mode is set before the request, then
        // showDialog_index is called.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getVideoListData();
                showDialog_index();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoItemBean itemBean;
        // The labeled block is left by break in every path. Only the two registered child ids act,
        // and any other id does nothing.
        it:
        {
            itemBean = (VideoItemBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.rl_id://播放
                    // The clicked row container is passed as the ViewGroup that hosts the player,
                    // together with the item's video URL and its adapter position.
                    VideoPlayerHelper.getInstance().play((ViewGroup) view, itemBean.getVideourl(), position);
                    break it;
                case R.id.video_info_rl://资讯
                    VideoPlayerHelper.getInstance().stop();
                    // Playback is stopped first so the list player does not run alongside the
                    // opened detail page.
                    PageCtrl.start2VideoPlayActivity(activity, "videoItemFragment", itemBean);
                    break it;
            }
            break it;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads so a refresh cannot overwrite page and
        // mFlagRefresh mid-request. It is re-enabled in setListData or in the error handler.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getVideoListData();
    }
}
