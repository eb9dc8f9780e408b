/*
 * Shows a paged, pull-to-refresh list of live TV channels for one area and passes the tapped
 * channel to a Handler the host supplies. initView builds the adapter and registers this fragment
 * as its load-more, refresh and child-click listener, and initData then fetches the first page.
 * getLiveList runs each request on an IO thread and handles the reply on the main thread, where
 * setListData either replaces the rows or appends them. Page and mFlagRefresh are shared state:
 * onLoadMoreRequested and onRefresh set them before a fetch, and the callbacks read them when the
 * reply arrives.
 */
package cn.com.zennotor.client.module.tvlive.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.tvlive.TVItemBean;
import cn.com.zennotor.client.model.tvlive.TVListEntity;
import cn.com.zennotor.client.module.tvlive.adapter.LiveListAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;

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

public class LiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_livelist)
    RecyclerView rv_livelist;
    @BindView(R.id.sr_livelist)
    SmartRefreshLayout sr_livelist;

    /**
     * Gets one message for each channel tap. onItemChildClick sends to it directly, so setHandler
     * must be called before the first tap.
     */
    private   Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    LiveListAdapter adapter;
    List<TVItemBean> list;
    /**
     * Sent as "areaId" with every request, so it must be set before initData starts the first
     * fetch.
     */
    private String areaid;

    /**
     * True for the first load and for pull-to-refresh, false after a load-more. It stays false
     * until onRefresh sets it back to true.
     */
    private boolean mFlagRefresh = true;
    private static final int pageSize = 15;
    /**
     * Page number sent with each request, counting from 1.
     */
    private int Page = 1;
    private boolean isPlay = false;
    /**
     * Holds only the latest request, because each fetch overwrites it. onDestroyView cancels it.
     */
    private Subscription subscription;

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();

        return fragment;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_livelist;
    }

    @Override
    public void initView() {
        initadapter();
    }


    /**
     * The adapter starts from the empty list and is later filled through setNewData or addData.
     * The refresh footer is removed, so paging at the bottom comes only from the adapter's
     * load-more view.
     */
    private void initadapter() {
        list = new ArrayList<>();
        adapter = new LiveListAdapter(list, activity);
        adapter.setOnLoadMoreListener(this, rv_livelist);
        rv_livelist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_livelist.setAdapter(adapter);
        sr_livelist.setRefreshHeader(new ClassHeader_other(activity));
        sr_livelist.setRefreshFooter(null);
        sr_livelist.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getLiveList();
    }

    @Override
    public void onDestroyView() {
        // The callbacks touch sr_livelist and adapter, so cancelling the request keeps them from
        // running after the view is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Builds the query from areaid and Page and fetches on an IO thread. For example, after two
     * load-mores the map holds page "3", pagesize "15" and type "live".
     */
    private void getLiveList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("areaId", areaid);
        map.put("type", "live");
        map.put("page", "" + Page);
        map.put("pagesize", "15");
        subscription = Factory.provideHttpService().getTvliveList(map).subscribeOn(Schedulers.io())
                .filter(new Func1<TVListEntity, Boolean>() {
                    @Override
                    public Boolean call(TVListEntity tvPageEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TVListEntity>() {
            @Override
            public void call(TVListEntity tvPageEntity) {
                // Only a refresh has the header showing, so only a refresh closes it here.
                if (mFlagRefresh) {
                    sr_livelist.finishRefresh();
                }
                if ("200".equals(tvPageEntity.code)) {
                    setListData(tvPageEntity.data.getLiveChannels());
                    if (mFlagRefresh) {
                    }
                } else {
                    // Any code other than "200" hides the load-more view. On a refresh it also
                    // empties the list.
                    adapter.loadMoreEnd(true);
                    if (mFlagRefresh) {
                        adapter.setNewData(null);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A refresh has already set Page to 1, so only a load-more has a page step to
                // undo.
                if (mFlagRefresh) {
                    sr_livelist.finishRefresh();
                } else {
                    Page--;
                }
                // Shows the adapter's load-more failure view. A failed load-more steps Page back.
                adapter.loadMoreFail();
                LogUtils.i("throwable--" + throwable.getMessage());
            }

        });

    }

    /**
     * An empty page only ends load-more, and the rows already shown stay as they are.
     */
    public void setListData(List<TVItemBean> listData) {
        if (listData.size() == 0) {
            adapter.loadMoreEnd(true);
        } else {
            LogUtils.i("size-->" + listData.size());
            // Restores the playing mark only when the stored play type is "live". The item whose
            // id equals the stored play id gets play true and every other item gets false; for any
            // other play type the flags stay as parsed.
            if ("live".equals(spu.getPlayType())){
                for (TVItemBean item:listData){
                    if (item.getId().equals(spu.getPlayId())){
                        item.setPlay(true);
                    }else{
                        item.setPlay(false);
                    }
                }
            }


            if (mFlagRefresh) {
                adapter.setNewData(listData);
            } else {
                // A load-more appends the page and calls loadMoreComplete, so the adapter can ask
                // for the next page when the list is scrolled to its end.
                adapter.addData(listData);
                adapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: Page goes from 1 to 2 and the callbacks append because the flag is false. If
        // the request fails, Page drops back to 1, so the next load-more asks for page 2 again.
        mFlagRefresh = false;
        Page++;
        getLiveList();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The reload runs 2000 ms after the pull. If spu has no user, the header simply closes and
        // nothing is fetched.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(spu.getUser() != null){
                    Page = 1;
                    mFlagRefresh = true;
                    getLiveList();
                }else{
                    refreshlayout.finishRefresh();
                }

            }
        }, 2000);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the ll_root child do anything.
        TVItemBean itemBean = (TVItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_root:
                // Clears every play flag first, so after notifyDataSetChanged redraws all rows
                // only the tapped item shows as playing.
                List<TVItemBean> data = adapter.getData();
                for (TVItemBean itemBean2 : data) {
                    itemBean2.setPlay(false);
                }
                itemBean.setPlay(true);
                adapter.notifyDataSetChanged();
                // Sends message code 666 to the host handler, with the channel's "address" and
                // "title" in its Bundle.
                Message message = Message.obtain();
                message.what = 666;
                Bundle bundle = new Bundle();
                bundle.putString("address", itemBean.getAddress());
                bundle.putString("title", itemBean.getTitle());
                message.setData(bundle);
                handler.sendMessage(message);
                break;
        }
    }
}
