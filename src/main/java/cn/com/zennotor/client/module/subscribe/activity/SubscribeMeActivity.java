/*
 * Shows the signed-in or device-identified user's subscription list in a pull-to-refresh list that
 * loads more rows as it is scrolled. The first load runs from initData, pull-to-refresh runs
 * through onRefresh and paging runs through onLoadMoreRequested. All three set page and
 * mFlagRefresh, then call getMyFocusUserList, whose main-thread result goes to setListData.
 * mFlagRefresh decides whether a response replaces the rows or is appended to them. A failed
 * load-more rolls page back so the same page is asked for again.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.subscribe.MySubListBean;
import cn.com.zennotor.client.model.subscribe.MySubscribeListEntity;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeMeAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeMeActivity extends ToolBarActivityWhite implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int TOTAL_COUNTER = 18;
    /**
     * Sent as PageSize and also used as the end-of-data test: a response with fewer rows than this
     * ends paging.
     */
    private static final int pageSize = 15;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    private SubscribeMeAdapter adapter;

    /**
     * One-based page number: onRefresh resets it to 1, onLoadMoreRequested raises it, and a failed
     * load-more lowers it again.
     */
    private int page=1;
    private boolean isErr;
    /**
     * True when the pending request is a first load or refresh, so its rows replace the list;
     * false for load-more, so its rows are appended and a failure rolls page back.
     */
    private boolean mFlagRefresh = true;
    private int  mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    @Override
    public int setMyContentView() {
        return R.layout.activity_subscribe_me;
    }

    @Override
    public void initView() {
        title_toolbar.setText("我的订阅");

        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(this));
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(llm);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no rows; setListData fills it once the first response arrives.
        adapter = new SubscribeMeAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this,recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first request waits 200 ms on the refresh layout's handler; the flag is set so its
        // rows replace whatever the adapter holds.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh=true;
                getMyFocusUserList();
            }
        },200);

    }

    /**
     * 我的订阅列表
     */
    private void getMyFocusUserList() {

        Map<String,String> map=new HashMap<>();
        map.put("siteid",1+"");
        // The user id is only sent when someone is logged in; otherwise the request carries just
        // the device id.
        if(spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.e("device"+DeviceUtils.getMyUUID(activity));
        // Both paging values are sent as strings, for example Page "2" and PageSize "15" for the
        // second load-more page.
        map.put("Page", page +"");
        map.put("PageSize",pageSize+"");
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can update the adapter and the refresh layout directly.
        Factory.provideHttpService()
                .myFocusUserlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeListEntity>() {
                    @Override
                    public void call(MySubscribeListEntity entity) {
                        LogUtils.e("code----" + entity.code);

                        setListData(entity.data.getList());

                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only load-more raised page, so only then is it undone: if page 3 fails,
                        // page goes back to 2 and the next scroll asks for 3 again.
                        if(!mFlagRefresh){
                            page--;
                        }
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        // Re-enables pull-to-refresh, which onLoadMoreRequested turned off before
                        // this request.
                        swipeId.setEnabled(true);

                    }
                });

    }

    /**
     * adapter 数据加载
     */
    public void setListData(List<MySubListBean> list) {
        // A refresh swaps in the new rows, while a load-more appends them and then tells the
        // adapter the load finished so it can ask for more later.
        if(mFlagRefresh) {

            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }else {

            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();

        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means the server has no more rows. For example, 9 rows stop paging, while
        // exactly 15 rows keep it on until a later page comes back short.
        if(list.size()<pageSize){

            adapter.loadMoreEnd(true);

        }

        // Re-enables pull-to-refresh after a successful load, matching the error path.
        swipeId.setEnabled(true);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on this adapter holding only MySubListBean items.
        MySubListBean itemBean = (MySubListBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.rl_root:
                // Only taps on the row root are handled; they open the detail screen with the
                // item's uid and tid.
                PageCtrl.start2SubscribeDetailActivity(activity,itemBean.getUid(), itemBean.getTid());
                break;


        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until setListData or the error callback runs.
        swipeId.setEnabled(false);
        // The flag is cleared before the request so the response is appended, and page is raised
        // first so the new page number is sent.
        mFlagRefresh=false;
        page++;
        getMyFocusUserList();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from the first page and replaces the rows.
        page=1;
        mFlagRefresh=true;
        getMyFocusUserList();
    }
}
