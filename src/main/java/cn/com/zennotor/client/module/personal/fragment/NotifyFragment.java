/*
 * Shows notifications as a paged, vertical list with pull-to-refresh and load-more, using the same
 * request, paging and stale-reply scheme as the message list. initData builds the adapter,
 * attaches it, requests page 1 through initList and then wires the divider, refresh header and
 * load-more listener. Page, mFlagRefresh and mRefreshCount are shared by the request callbacks,
 * onLoadMoreRequested and onRefresh, and setListData decides between replacing and appending rows.
 */
package cn.com.zennotor.client.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.usercenter.NotifyBean;
import cn.com.zennotor.client.model.usercenter.NotifyEntity;
import cn.com.zennotor.client.module.personal.adapter.NotifyAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NotifyFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    NotifyAdapter adapter;
    List<NotifyBean> list;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    /**
     * One-based page number; load-more raises it before requesting, and a failed or non-200
     * load-more lowers it back.
     */
    int Page = 1;
    int PageSize=15;
    boolean mFlagRefresh;
    private int mRefreshCount;


    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {

    }

    public static NotifyFragment newInstance() {
        NotifyFragment notifyfragment = new NotifyFragment();
        return notifyfragment;
    }

    @Override
    public void initData() {
        list =new ArrayList<>();
        adapter=new NotifyAdapter(list);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The reply is posted to the main thread after initData returns, so the load-more listener
        // set below is in place before it is handled.
        initList();
        int height= (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity,
                LinearLayoutManager.HORIZONTAL, height,
                getResources().getColor(R.color.color_e8e8e8)
        ));
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,recyclerView);
    }


    /**
     * Sends siteid "1" with the page and page size but no uid; the snapshot of mRefreshCount lets
     * both callbacks ignore replies to requests sent before a newer refresh.
     */
    private void initList() {
        final int refreshCount = mRefreshCount;
        Map<String,String> map =new HashMap<>();
        map.put("siteid","1");
        map.put("Page",Page+"");
        map.put("PageSize",PageSize+"");
        Factory.provideHttpService()
                .my_notity(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NotifyEntity, Boolean>() {
                    @Override
                    public Boolean call(NotifyEntity notifiEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotifyEntity>() {
                    @Override
                    public void call(NotifyEntity notifiEntity) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        LogUtils.e("code--" + notifiEntity.code);
                        LogUtils.e("code--" + notifiEntity.msg);

                        if (mFlagRefresh){
                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(notifiEntity.code)) {
                            setListData(notifiEntity.data);
                            adapter.notifyDataSetChanged();
                            LogUtils.e("" + list.size());
                        } else {
                          // Only a load-more steps Page back and ends load-more with the footer
                          // hidden; a non-200 refresh keeps the current rows.
                          if(!mFlagRefresh){
                              Page--;
                              adapter.loadMoreEnd(true);
                          }
                        }
                        mFlagRefresh=false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        if (mFlagRefresh){
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                            adapter.loadMoreFail();
                        }
                        mFlagRefresh=false;
                    }
                });
    }
    /**
     * In refresh mode the new page replaces the adapter data; otherwise it is appended and
     * loadMoreComplete lets the adapter request further pages.
     */
    private void setListData(List<NotifyBean> list) {
        if (mFlagRefresh){
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
    }

    @Override
    public void onLoadMoreRequested() {
        Page++;
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unlike the message list, the request goes out at once, and raising mRefreshCount makes
        // any load-more reply still in flight be ignored.
        Page = 1;
        this.mFlagRefresh = true;
        mRefreshCount++;
        initList();
    }
}
