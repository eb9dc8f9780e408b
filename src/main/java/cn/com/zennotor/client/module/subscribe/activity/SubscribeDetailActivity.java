/*
 * Shows a followed user's page: a header with the user's details above a paged list of that user's
 * news. initData reads the focusUid and tid extras, builds the list, then requests the details. On
 * success, setData(FocusUserDetailBean) adds the header and loads the first page; on failure, the
 * list is loaded with the tid from the intent. page and mFlagRefresh are shared by
 * pull-to-refresh, load-more and the response handlers, which use the flag to choose between
 * replacing and appending items and to undo a failed page step.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailBean;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailEntity;
import cn.com.zennotor.client.model.subscribe.WriterListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.subscribe.view.TopViewSubscribeDetail;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;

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

public class SubscribeDetailActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    private NewsItemListViewAdapterNew adapter;
    private String focusId;
    private TopViewSubscribeDetail detailview;
    /**
     * True while the latest list request is a refresh, whose items replace the list, and false
     * while it is a load-more, whose items are appended; it starts true so the first page replaces
     * the empty adapter.
     */
    private boolean mFlagRefresh = true;
    private String tid;
    /**
     * One-based page number sent as Page; a refresh resets it to 1 and each load-more adds one,
     * e.g. 1 to 2 on the first load-more.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    public void initData() {
        // focusUid selects whose details are requested; tid keys the news list until the detail
        // response supplies its own.
        focusId = getIntent().getStringExtra("focusUid");
        tid = getIntent().getStringExtra("tid");
        LogUtils.i("uid-->" + focusId);
        // init must run before any request, so that adapter exists when a response calls
        // addHeaderView, setNewData or addData.
        init();
        getFocusUserDetail(focusId);        //获取头部数据

    }

    /**
     * Sends a fixed siteid of 1, the viewed uid and this device's id; nowuid is added only when
     * spu.getUser() returns a user, so a signed-out viewer sends no nowuid.
     */
    private void getFocusUserDetail(String focusId) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", focusId);
        if (spu.getUser() != null)
            map.put("nowuid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService().focusUserDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                    @Override
                    public void call(FocusUserDetailEntity result) {
                        setData(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without details no header is added, but the list is still loaded with
                        // the tid from the intent so the page is not left empty.
                        getNewsList(SubscribeDetailActivity.this.tid);
                    }
                });
    }

    /**
     * 设置关注用户详情
     */
    public void setData(FocusUserDetailBean result) {
        // The server's tid replaces the one from the intent, and every later refresh and page
        // request uses it. The intent value is used for a refresh started before this
        // response arrives, and for the list when the detail request fails.
        tid = result.getTid();
        detailview = TopViewSubscribeDetail.instance(activity);
        detailview.refreshData(result);
        // Index 0 puts the details view above every news item, and it is added before getNewsList
        // so the first page appears under it.
        adapter.addHeaderView(detailview.getView(), 0);
        getNewsList(tid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribedetail;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsItemListViewAdapterNew(activity,null,false);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }


    /**
     * 获取新闻列表
     */
    private void getNewsList(String tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", tid);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService().writerNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WriterListEntity>() {
                    @Override
                    public void call(WriterListEntity data) {
                            // This picks the setData(List) overload because getList() returns news
                            // items, not a FocusUserDetailBean.
                            setData(data.data.getList());
                        // Any code other than "200" stops further load-more, after the items from
                        // the same response have been applied above.
                        if (!"200".equals(data.code))
                            adapter.loadMoreEnd(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load-more steps page back, e.g. 3 to 2, so the next load-more
                        // asks for page 3 again; a failed refresh leaves page and the shown list
                        // as they were.
                        if (!mFlagRefresh) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 设置新闻列表
     */
    private void setData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        getNewsList(tid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on newsItem_root open anything: the item, its tid, the "newsitem" tag and its
        // rvalue go to MyActivitymanager.pushActivity, and other child ids are ignored.
        NewsBean result = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, result, result.getTid(), "newsitem", result.getRvalue());
                LogUtils.e("rtype--" + result.getRtype());
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page++;
        getNewsList(tid);
    }

    @OnClick({R.id.ll_back})
    public void dobackclick(View v) {
        // Only ll_back is bound to this handler, and it behaves like the system back button.
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

}
