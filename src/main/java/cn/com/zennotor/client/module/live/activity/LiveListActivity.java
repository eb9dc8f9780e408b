/*
 * Screen that lists live items of one type in a pull-to-refresh list with paged loading. initView
 * reads type from the launching intent, builds the adapter and fetches page 1, and initData sets
 * the title from type. Paging works through page and mFlagRefresh. Refresh resets to page 1 and
 * replaces the list, and load-more advances the page and appends, rolling the page back if it
 * fails. An ImageShowEvent from the event bus changes the adapter's image display mode and redraws
 * the list.
 */
package cn.com.zennotor.client.module.live.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.live.LiveListEntity;
import cn.com.zennotor.client.module.live.adapter.LiveRecycleAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveListActivity  extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private static final int pageSize=15;
    /**
     * Page sent as Page. It is 1 after a refresh, raised by load-more, and lowered again when a
     * load-more fails.
     */
    private int page=1;
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.layout_title)
    TextView layout_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private String type;
    /**
     * True means the next response replaces the list; false means it is appended.
     */
    private boolean mFlagRefresh=true;
    private LiveRecycleAdapter adapter;
    @Override
    public void initView() {
        type=getIntent().getStringExtra("type");
        initAdapter();
        // The first fetch runs with page 1 and mFlagRefresh true, so it fills the empty list in
        // replace mode.
        getActiveListData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_livelist;
    }

    @Override
    public void initData() {
        super.initData();
        // Only type "1" gets the first title; any other value, including null, gets the second.
        if("1".equals(type)){
            layout_title.setText("图文直播");
        }else{
            layout_title.setText("视频直播");
        }
    }
    private void initAdapter(){
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refresh.setRefreshHeader(new ClassHeader_other(activity));
        refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty. Registering load-more against the RecyclerView makes reaching
        // the end call onLoadMoreRequested.
        adapter = new LiveRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the request from page and type, and adds uid only when a user is logged in. Success
     * passes the data to setListData and closes the refresh header, and a code other than "200"
     * tells the adapter there is nothing more to load. Failure decrements page in append mode, so
     * a retry asks for the same page, then re-enables refresh, closes the header and shows the
     * load-more failure state.
     */
    private void getActiveListData() {
        Map<String,String> map=new HashMap<>();
        map.put("siteid","1");
        map.put("Page",""+page);
        map.put("type",type);
        map.put("PageSize","15");
        if(spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device",DeviceUtils.getMyUUID(activity));
        LogUtils.i("device-->"+DeviceUtils.getMyUUID(activity)) ;
        Factory.provideHttpService().liveList(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<LiveListEntity>() {
                   @Override
                   public void call(LiveListEntity entity) {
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
                        if(!mFlagRefresh){
                            page--;
                        }
                        refresh.setEnabled(true);
                        refresh.finishRefresh();
                        adapter.loadMoreFail();
                   }
               });
    }
    /**
     * Replace mode swaps in the list. Append mode adds to it and ends the loading state. Refresh
     * is turned back on in both modes because load-more disabled it.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LiveItemBean bean= (LiveItemBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.rl_id:
                PageCtrl.start2LiveDetailActivity(activity,bean);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refresh.setEnabled(false);
        mFlagRefresh=false;
        page++;
        getActiveListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The 2000 ms delay is posted on the refresh layout's view, because this class has no
        // handler of its own.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getActiveListData();
            }
        },2000);
    }
    /**
     * Event bus callback. An empty or null type is ignored; otherwise the adapter's image display
     * type is set and all rows redraw.
     */
    @Subscribe
    public void onEventMainThread(ImageShowEvent showEvent) {
        String type = showEvent.getType();
        if (!TextUtils.isEmpty(type)){
            adapter.SetImageShowType(type);
            adapter.notifyDataSetChanged();
        }
    }
}
