/*
 * Builds a subject page as a stack of adapter headers: a title and top image, then one block per
 * column of the subject. initData reads the "nid" extra, and getColumns fetches the subject's
 * columns. On success it clears the adapter and starts getServerList, which requests the columns
 * one at a time, adds each block below the previous one, then calls itself for the next index.
 * controlsx is the shared cursor of that chain and listSubscription holds the chain's current
 * request, which a refresh cancels before starting over from column 0.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.model.news.SubJectTypeBean;
import cn.com.zennotor.client.model.news.SubjectTypeEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.news.view.TopImageView;
import cn.com.zennotor.client.module.news.view.TopLanMuInZhuanTi;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.zhuanti_smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.zhuanti_name)
    TextView zhuantiname;

    private int page = 1;
    private int pageSize = 15;
    private boolean mFlagRefresh;
    private NewsItemListViewAdapterNew adapter;
    private String nid;
    /**
     * Index of the column whose news is being fetched. It only grows during a chain and must be
     * reset to 0 before a new one starts.
     */
    private int controlsx = 0;
    /**
     * Only the latest column request is kept here, since each earlier one has already delivered
     * its response when the next starts.
     */
    private Subscription listSubscription;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(manager);
        // Starts with no list data; every visible block is a header added later.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvId.setAdapter(adapter);
        smartrefresh.setRefreshHeader(new ClassHeader_other(activity));
        smartrefresh.setOnRefreshListener(this);
        mImmersionBar.statusBarDarkFont(true)
                .init();
        rvId.setFocusable(false);
    }

    @Override
    public void initData() {
        // The "nid" extra is sent as sid to the column request.
        nid = getIntent().getStringExtra("nid");
        getColumns();
    }

    public void getColumns() {
        Map params = new HashMap();
        params.put("sid", nid);
        Factory.provideHttpService()
                .newsSubjectColumn(params)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SubjectTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(SubjectTypeEntity entity) {
                        // Responses other than 200 are dropped here, so the subscriber below never
                        // sees them; doOnCompleted stops the refresh indicator for them.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        smartrefresh.finishRefresh();
                    }
                })
                .subscribe(new Action1<SubjectTypeEntity>() {
                    @Override
                    public void call(SubjectTypeEntity entity) {
                        smartrefresh.finishRefresh();
                        if ("200".equals(entity.code)) {
                            // Headers, footers and data are all cleared first, so a refresh
                            // rebuilds the page instead of stacking a second copy of every block.
                            adapter.removeAllHeaderView();
                            adapter.removeAllFooterView();
                            adapter.setNewData(null);
                            String imgurl = entity.data.getPhoto();
                            zhuantiname.setText(entity.data.getTitle());
                            // The top image goes at header index 0, so the column blocks start at
                            // index 1.
                            adapter.addHeaderView(TopImageView.instance(ZhuantiActivity.this, imgurl).getView(), 0);
                            // Expects entity.data to list at least one column, because
                            // getServerList reads column controlsx, which is 0 at this point.
                            getServerList(entity.data);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("getColumns-->faild-->" + throwable);
                        smartrefresh.finishRefresh(false);
                    }
                });
    }


    // Loads the news of the column at controlsx, then continues with the next column
    private void getServerList(final SubJectTypeBean data) {
        Map params = new HashMap();
        // Each call sends only the cid of the current column.
        params.put("cid", data.getColumns().get(controlsx).getCid());
        listSubscription = Factory.provideHttpService()
                .newsSubjectNewsList(params)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        TopLanMuInZhuanTi topLanMuInZhuanTi = TopLanMuInZhuanTi.instance(ZhuantiActivity.this);
                        topLanMuInZhuanTi.setData(entity.data);
                        topLanMuInZhuanTi.setLanmuname(data.getColumns().get(controlsx).getCname());
                        topLanMuInZhuanTi.setNewsurl(data.getColumns().get(controlsx).getNewsurl());
                        topLanMuInZhuanTi.setImgurl(data.getPhoto());
                        // Column i goes at header index i + 1, below the top image. With three
                        // columns the blocks land at 1, 2 and 3, and controlsx stops at 2.
                        adapter.addHeaderView(topLanMuInZhuanTi.getView(), controlsx + 1);
                        adapter.notifyDataSetChanged();
                        // The next column is requested only after this one has arrived, so the
                        // blocks appear in column order. A non-200 response is dropped by the
                        // filter and an error reaches the empty handler below; either way the
                        // chain ends and later columns are not loaded.
                        if (controlsx + 1 < data.getColumns().size()) {
                            controlsx++;
                            getServerList(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean item = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, item, item.getTid(), "newsitem", item.getRvalue());
                LogUtils.e("rtype--" + item.getRtype());
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload waits 2000 ms. Until then the header keeps spinning, and getColumns stops it
        // when its request completes or fails.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                // Cancelling the running column request stops the old chain, because each step
                // starts the next one only from its success handler.
                if (listSubscription != null) {
                    listSubscription.unsubscribe();
                }
                // The new chain must start at the first column; without this reset it would start
                // from the index where the old chain stopped.
                controlsx=0;
                getColumns();
            }
        }, 2000);
    }
}
