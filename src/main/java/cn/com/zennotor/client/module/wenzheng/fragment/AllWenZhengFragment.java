/*
 * Shows a paged, pull-to-refresh list of questions fetched from the HTTP service, filtered by area
 * and optionally by a finish flag taken from the fragment arguments. initData sets up the refresh
 * layout, the adapter and its list, then loads page 1. Refresh resets Page to 1 and load-more
 * advances it, and both go through getAllWenZheng. The shared Page and mFlagRefresh fields tell
 * the response handler whether to replace or append rows and when to step Page back after a failed
 * load. Tapping a row or its image grid opens the item's news URL in the web view activity.
 */
package cn.com.zennotor.client.module.wenzheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.wenzheng.AllZhengWuBean;
import cn.com.zennotor.client.model.wenzheng.AllZhengWuEntity;
import cn.com.zennotor.client.module.wenzheng.adapter.AllZwAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllWenZhengFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener,BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.recycler_id) RecyclerView recycler_id ;
    @BindView(R.id.refresh_id) SmartRefreshLayout refresh_id ;

    private ImageView send_tool_bar ;

    private AllZwAdapter adapter ;

    /**
     * Page number sent with each request, starting at 1. Refresh resets it, load-more raises it,
     * and failure handling steps it back.
     */
    private int Page = 1 ;
    /**
     * Rows requested per page; it is also the size below which a page is treated as the last.
     */
    private int PageSize = 20 ;
    /**
     * True while the pending request is a refresh, whose rows replace the list; false for
     * load-more, whose rows are appended. It starts true so the first load replaces.
     */
    private boolean mFlagRefresh = true ;

    private List<AllZhengWuBean> list ;

    /**
     * Only the title is stored here, so isfinish and areaid read back as null from the arguments,
     * and no is_finish filter is sent.
     */
    public static AllWenZhengFragment newInstance(String title){
        AllWenZhengFragment fragment = new  AllWenZhengFragment();
        Bundle bundle = new Bundle() ;
        bundle.putString("title", title) ;
        fragment.setArguments(bundle);
        return fragment ;
    }

    public static AllWenZhengFragment newInstance1(String title,String isfinish,String areaid){
        AllWenZhengFragment fragment = new  AllWenZhengFragment();
        Bundle bundle = new Bundle() ;
        bundle.putString("title", title) ;
        bundle.putString("isfinish", isfinish) ;
        bundle.putString("areaid", areaid) ;
        fragment.setArguments(bundle);
        return fragment ;
    }

    private String isfinish;
    private String areaid;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all ;
    }

    @Override
    public void initView() {
        // areaid is read here, before initData builds the first request that sends it as area_id.
        areaid = getArguments().getString("areaid");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);

        list = new ArrayList<>() ;
        adapter = new AllZwAdapter(list);
        int height = (int) getResources().getDimension(R.dimen.x1) ;
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL,height,getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        isfinish = getArguments().getString("isfinish");
        // The first load runs with Page 1 and mFlagRefresh true, so its rows replace the empty
        // list.
        getAllWenZheng(isfinish);
    }

    /**
     * Builds the request parameters: page, page size, a fixed siteid, the area, the uid when a
     * user is stored, and is_finish only when it is non-empty. The request runs on the io
     * scheduler and its result is handled on the main thread.
     */
    private void getAllWenZheng(String isfinish){
        Map<String,String> map = new HashMap<>() ;
        map.put("Page",""+ Page);
        map.put("PageSize",""+ PageSize);
        map.put("siteid","1");
        map.put("area_id", areaid);
        if(spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        if(!TextUtils.isEmpty(isfinish)){
            map.put("is_finish",isfinish);
        }
        Factory.provideHttpService2().allWenZheng(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity entity) {
                        disMissDialog();
                        LogUtils.e("code--" + entity.code);
                        // Only a refresh ends the refresh animation here; a load-more response
                        // does not touch it.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // Code "200" adds the returned rows. "209" stops further load-more, clears
                        // the rows on a refresh and shows the empty view on page 1. Any other code
                        // stops load-more and undoes a load-more's page step.
                        if("200".equals(entity.code)){
                            setListData(entity.data);
                            adapter.notifyDataSetChanged();
                        }else if("209".equals(entity.code)){
                            refresh_id.setLoadmoreFinished(true);
                            if (mFlagRefresh) adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            if (Page == 1){
                                adapter.setEmptyView(activity.getLayoutInflater().inflate(R.layout.empty_view_rv, (ViewGroup) recycler_id.getParent(), false));
                            }
                        }else {
                            refresh_id.setLoadmoreFinished(true);
                            // For example, a load-more that moved Page from 2 to 3 sets it back to
                            // 2, so the next load-more asks for page 3 again.
                            if (!mFlagRefresh) Page--;
                        }
                        // After any successful response the mode falls back to append, so the next
                        // refresh or load-more must set the flag again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A failed load-more steps Page back; the mode stays. The empty view shows
                        // on page 1.
                        if (!mFlagRefresh) Page--;
                        if (Page == 1){
                            adapter.setEmptyView(activity.getLayoutInflater().inflate(R.layout.empty_view_rv, (ViewGroup) recycler_id.getParent(), false));
                        }
                    }
                });
    }

    /**
     * A refresh replaces the adapter's data; a load-more appends and marks loading as complete. A
     * page shorter than PageSize, for example 12 rows out of 20, then marks the end of the list.
     */
    public void setListData(List<AllZhengWuBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting to page 1 in refresh mode and requesting.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1 ;
                mFlagRefresh = true;
                getAllWenZheng(isfinish);
                // The refresh indicator is closed as soon as the request is issued, not when its
                // response arrives.
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        },2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request; the response and error handlers step it back if
        // the load fails.
        Page++;
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng(isfinish);
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which is the list that getAllWenZheng last replaced
        // or extended.
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.item :
                // The row and its image grid open the same detail page with the same fixed title.
                PageCtrl.start2NWebViewActivity(activity,bean.getNewsurl(),"问政详情",null);
                break;
            case R.id.recycler_id_1 :
                PageCtrl.start2NWebViewActivity(activity,bean.getNewsurl(),"问政详情",null);
                break;
        }
    }
}
