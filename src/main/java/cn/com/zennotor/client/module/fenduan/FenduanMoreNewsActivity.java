/*
 * Shows a paged, pull-to-refresh list of news for one category, received in the launching intent
 * under "bean". onCreate wires the refresh layout and adapter and then loads page 1. onRefresh
 * goes back to page 1 and onLoadmore moves to the next page; both call getNewsList, which fetches
 * on an IO thread and handles the reply on the main thread. The shared fields mFlagRefresh and
 * page decide whether results replace or extend the list and which refresh indicator to close.
 * Tapping a row opens the news item or plays its video in place.
 */
package cn.com.zennotor.client.module.fenduan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.app.ToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.fenduan.FenduanNewsTypeBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsListEntity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FenduanMoreNewsActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.morenews_back)
    TextView morenews_back;
    @BindView(R.id.morenews_title)
    TextView morenews_title;
    @BindView(R.id.morenews_smart)
    SmartRefreshLayout morenews_smart;
    @BindView(R.id.morenews_rv)
    RecyclerView morenews_rv;
    /**
     * Category from the intent: its tid selects the list and keys the cache, and its cname becomes
     * the title.
     */
    private FenduanNewsTypeBean newsTypeBean;
    /**
     * True while the next successful reply should replace the list. setListData clears it after
     * the first page lands, so later pages append until onRefresh sets it again.
     */
    private boolean mFlagRefresh = true;
    /**
     * Page number sent as "Page", starting at 1. onLoadmore raises it before the request and the
     * failure paths lower it again, so the same page is retried: if page 2 fails, page drops back
     * to 1 and the next load-more asks for 2 again.
     */
    private int page = 1;
    private int pagesize = 15;
    private NewsItemListViewAdapterNew adapter;

    @Override
    public int setMyContentView() {
        return R.layout.layout_morenews_newsmodule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(false);
        setBackVisiable(false);
        // The activity needs a FenduanNewsTypeBean under "bean"; without one, getCname on the next
        // line throws a NullPointerException.
        newsTypeBean = (FenduanNewsTypeBean) getIntent().getSerializableExtra("bean");
        morenews_title.setText(newsTypeBean.getCname());

        morenews_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        morenews_rv.setLayoutManager(layoutManager);

        // The adapter starts with no data; the first successful reply fills it through setNewData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        morenews_smart.setRefreshHeader(new ClassHeader_other(activity));
        morenews_smart.setOnRefreshListener(this);
        morenews_smart.setOnLoadmoreListener(this);
        morenews_rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The first load runs with mFlagRefresh true and page 1, so its result replaces the empty
        // list and is cached.
        getNewsList();
    }


    /**
     * Builds the request from the current page, page size and category tid, and sends it through
     * ParamUtils.getRequestParam. The callbacks read mFlagRefresh and page when the reply arrives,
     * not when the request was made.
     */
    private void getNewsList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", newsTypeBean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", pagesize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("version", "5.0.1");
        map.put("versioncode", "100");
        // A uid is sent only when a user is stored; anonymous requests leave it out.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newslist(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if ("200".equals(newsListEntity.code)) {
                            LogUtils.i("200--list>"+"成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>"+"失败");
                            return true;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        disMissDialog();
                        // The refresh indicator is closed before the code is checked, so it also
                        // stops on a reply that is not "200".
                        if (mFlagRefresh)
                            morenews_smart.finishRefresh();
                        if ("200".equals(newsListEntity.code)) {
                            // The flag is copied first because setListData sets mFlagRefresh to
                            // false on a refresh. Without the copy, the refresh branch below would
                            // be skipped and the first page would never be cached.
                            boolean refresh = mFlagRefresh;
                            setListData(newsListEntity.data);
                            if (refresh) {
                                LogUtils.i("200-->saveAll");

                                // Only a refreshed first page is cached, keyed by the category
                                // tid.
                                NewsBean.cache(newsTypeBean.getTid(), newsListEntity.data);
                                morenews_smart.finishRefresh();
                            } else {
                                morenews_smart.finishLoadmore(true);
                            }
                        } else {
                            // On a non-"200" code, a refresh empties the list, and a load-more
                            // steps page back so the same page is requested next time.
                            adapter.loadMoreEnd(true);
                            if (mFlagRefresh) {
                                morenews_smart.finishRefresh();
                                adapter.setNewData(null);
                            } else {
                                page--;
                                morenews_smart.finishLoadmore();
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error, a refresh only closes its indicator. A load-more also steps
                        // page back and finishes load-more as failed.
                        if (mFlagRefresh) {
                            if (morenews_smart != null)
                                morenews_smart.finishRefresh();
                        } else {
                            page--;
                            morenews_smart.finishLoadmore(false);
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * While mFlagRefresh is set, the data replaces the list and the flag is cleared; otherwise the
     * data is appended after the existing rows.
     */
    private void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Sets the flag back so the reply replaces the list, and restarts paging at page 1.
        mFlagRefresh=true;
        page=1;
        getNewsList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // mFlagRefresh is left as it is. If no page has loaded since the last refresh it is still
        // true, so this page's result replaces the list instead of being appended.
        page++;
        getNewsList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter here is the callback parameter, which shadows the field.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Any playing video is stopped before the detail screen opens.
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + spu.getShowImage());
                break;
            //视频列表的播放
            case R.id.rl_root_id:
                LogUtils.e("url--" + newsBean.getVideourl());
                // Plays the row's video inside the tapped container, passing the row position
                // along.
                VideoPlayerHelper.getInstance().play((ViewGroup) view, newsBean.getVideourl(), position);
                break;
        }
    }

}
