/*
 * Shows one paged list of live items for a class id inside a pull-to-refresh layout, and handles
 * item taps and sharing. initView reads the class id and tab position from the arguments built by
 * newInstance and wires the refresh layout, list and adapter, and initData schedules the first
 * fetch. Every fetch goes through getActiveListData. The shared fields page and mFlagRefresh
 * decide whether setListData replaces the list or appends to it: refresh resets to page 1 in
 * replace mode, and load-more moves to the next page in append mode and steps back on error. Page
 * start and end are reported to an analytics helper as visibility changes, and a finished share is
 * reported with the item id saved when its dialog opened.
 */
package cn.com.zennotor.client.module.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.live.LiveListEntity;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.live.adapter.LiveRecycleAdapter;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveItemFragment extends BaseFragment implements OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,ShareCompletListener {
    private static final int pageSize=15;
    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Page number, starting at 1, sent as the Page parameter. Refresh resets it to 1, and
     * load-more raises it before the request and lowers it again if that request fails.
     */
    private int page=1;
    Unbinder unbinder;
    /**
     * True when the next response should replace the adapter data (first load and
     * pull-to-refresh), false when it should be appended (load-more). The error handler also reads
     * it to decide whether to roll page back.
     */
    private boolean mFlagRefresh=true;
    private LiveRecycleAdapter adapter;
    /**
     * Main-thread handler that carries the delayed first-load and refresh runnables. Its queue is
     * cleared when the adapter is built and when the view is destroyed, so a pending load does not
     * run against released views.
     */
    private Handler viewHandler = new Handler();
    /**
     * Most recent list request, unsubscribed in onDestroyView. Each fetch overwrites it, so only
     * the latest request is held.
     */
    private Subscription listSubscription;
    /**
     * Id of the item whose share dialog was opened last; complet sends it as lid.
     */
    private String  shareinglid;
    private String classid;
    private int position=-1;
    /**
     * Set once initData has run, so visibility callbacks that arrive before that skip analytics
     * reporting.
     */
    private boolean oncreateviewcalled=false;
    /**
     * Limits the page-start report in initData to once per fragment instance.
     */
    private boolean firstreported=false;

    /**
     * Stores classid (sent to the server as liveClass) and position in the argument bundle, which
     * initView reads back.
     */
    public static LiveItemFragment newInstance(String type,int position){
        LiveItemFragment liveFragment=new LiveItemFragment();
        Bundle bundle=new Bundle();
        bundle.putString("classid",type);
        bundle.putInt("position",position);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }
    @Override
    public int setMyContentView() {
        return R.layout.fragment_liveitem;
    }

    @Override
    public void initView() {
        classid=(String)getArguments().get("classid");
        position=getArguments().getInt("position");
        refresh.setRefreshHeader(new ClassHeader_other(activity));
        refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initAdapter(){
        // The adapter starts with no data, and spu.getShowImage() is passed through to it.
        // Registering load-more against the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        adapter = new LiveRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        viewHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData() {
        // Only tab 0 reports its page start here. Other tabs report from setUserVisibleHint, and
        // the page name depends on whether classid is "1".
        if (position == 0 && !firstreported) {
            MyBFDAgentUtils.reportPageStart(activity, "1".equals(classid) ? "所有直播" : "分端直播");
            firstreported = true;
        }
        oncreateviewcalled=true;
        // The first load is posted on viewHandler and runs 200 ms later, as a full replace of
        // page 1.
        viewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        },200);
    }

    /**
     * Fetches the page held in page for classid (siteid "1", PageSize "15") and handles the result
     * on the main thread. On success the dialog is dismissed, the data goes to setListData and the
     * refresh header closes. A code other than "200" ends load-more, but that response's data has
     * already been applied.
     */
    private void getActiveListData() {
        Map<String,String> map=new HashMap<>();
        map.put("siteid","1");
        map.put("Page",""+page);
        map.put("PageSize","15");
        map.put("device",DeviceUtils.getMyUUID(activity));
        map.put("liveClass",classid);
        map.put("new","1");
        LogUtils.i("device-->"+DeviceUtils.getMyUUID(activity)) ;
        listSubscription = Factory.provideHttpService().liveList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveListEntity>() {
                    @Override
                    public void call(LiveListEntity entity) {
                        disMissDialog_index();
                        setListData(entity.data);
                        refresh.finishRefresh();
                        if(!"200".equals(entity.code)){
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->"+throwable.toString());
                        disMissDialog_index();
                        refresh.finishRefresh();
                        // Load-more disabled pull-to-refresh, so it is turned back on here because
                        // setListData is not reached on failure.
                        refresh.setEnabled(true);
                        if(!mFlagRefresh){
                            // Example: load-more raised page from 2 to 3 and the request failed,
                            // so page returns to 2 and the next load-more asks for page 3 again.
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Replace mode swaps in the new list. Append mode adds the rows after the current ones and
     * ends the adapter's loading state. In both modes refresh is re-enabled after
     * onLoadMoreRequested turned it off.
     */
    public void setListData(List<LiveItemBean> childs){
        if (mFlagRefresh){
            adapter.setNewData(childs);
            adapter.notifyDataSetChanged();
        }else {
            adapter.addData(childs);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
        refresh.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            // Stops the shared video player whenever this fragment is hidden.
            VideoPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LiveItemBean bean= (LiveItemBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.rl_id:
                LogUtils.i("itemclick-->"+bean.getId()) ;
                PageCtrl.start2LiveDetailActivity(activity,bean);
                break;
            case R.id.ll_share:
                if(spu.getUser()!=null){
                    String pic=null;
                    if(bean.getPic()!=null){
                        pic=bean.getPic();
                    }
                    Log.e("LiveDetailActivity:","shareurl"+bean.getNewsurl());
                    ShareDialog shareDialog=  new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(), null, bean.getNewsurl()+"/uid/"+spu.getUser().getUid(),pic, 1, 0);
                    // Saved so that complet can report the share of this item.
                    shareinglid=bean.getId();
                    shareDialog.setOnShareCompletListener(this);
                    shareDialog.show();
                }else{
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refresh.setEnabled(false);
        mFlagRefresh=false;
        page++;
        showDialog_index();
        getActiveListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the request and any queued load before unbinding, so no callback touches the
        // views after they are released.
        super.onDestroyView();
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        viewHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void complet(int code) {
        Map<String,String> map=new HashMap<>();
        map.put("lid",shareinglid);
        map.put("siteid","1");
        if(spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device",DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addLiveSharevisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity emptyEntityList) {
                        LogUtils.i("emptyEntityList----"+emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
    /**
     * For the action "SHOW.IMAGEVIEW" or "UNSHOW.IMAGEVIEW" it redraws every adapter row; any
     * other action does nothing.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        viewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        },2000);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (oncreateviewcalled) {
                MyBFDAgentUtils.reportPageStart(activity, "1".equals(classid) ? "所有直播" : "分端直播");
            }
        } else {
            if(oncreateviewcalled) {
                MyBFDAgentUtils.reportPageEnd(activity, "1".equals(classid) ? "所有直播" : "分端直播");
            }
        }
    }
}
