/*
 * Shows the user's browsing history as a vertical list with pull-to-refresh and load-more paging,
 * and opens the matching news screen when a row's child view is tapped. init wires the views and
 * sends the first page request. getHistoryForServer sends the request on an IO thread and routes
 * the reply on the main thread by its code. Page and mFlagRefresh are shared by the request and
 * its callbacks: while the flag is true a successful reply replaces the rows, otherwise it is
 * appended. onItemChildClick copies the tapped row into a NewsBean and picks the target screen
 * from its rtype.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.HistoryListEntityNew;
import cn.com.zennotor.client.model.HistoryListEntityNewBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.usercenter.HistoryBean;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity_200319;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.module.personal.adapter.HistoryAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HistoryNewActivity extends MToolBarActivity implements
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;
    @BindView(R.id.layout_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Load-more moves Page forward and refresh resets it to 1. A failed load-more moves it back.
     */
    private int Page = 1;
    /**
     * The request sends the literal "15" as pagesize, so changing this constant does not change
     * the page size that is sent.
     */
    private final static int PageSize = 15;
    /**
     * True while the next successful reply should replace the rows. Only setListData clears it,
     * and only when the reply carries data, so an error code or a null payload during a refresh
     * leaves it set.
     */
    private boolean mFlagRefresh = true;
    private HistoryAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("浏览历史");
        init();
    }

    private void init() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The request goes out before adapter is assigned. Its reply comes through the main-thread
        // scheduler, so it runs only after onCreate returns, when adapter exists.
        getHistoryForServer();
        // With null the adapter starts with no rows, and setListData fills them in later.
        adapter = new HistoryAdapter(null, activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrlistview.setLayoutManager(manager);
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick--" + position);
            }
        });
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the end of the
        // list comes into view.
        adapter.setOnLoadMoreListener(this, ptrlistview);

    }

    /**
     * 获取列表
     */
    private void getHistoryForServer() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        // Page is read when the map is built, so onLoadMoreRequested and onRefresh set it before
        // calling here.
        map.put("page", Page + "");
        map.put("pagesize", "15");
        Factory.provideHttpService().historyNew(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryListEntityNew>() {
                    @Override
                    public void call(HistoryListEntityNew historyEntity) {
                        LogUtils.e("code--" + historyEntity.code);
                        // Any reply in refresh mode closes the header first, whatever its code.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        // Codes are compared as strings. "200" carries rows, "209" marks the last
                        // page, and any other code counts as a failed page.
                        if ("200".equals(historyEntity.code)) {

                            setListData(historyEntity.data);
                        } else if ("209".equals(historyEntity.code)) {
                            // loadMoreEnd stops further load-more requests, and the rows already
                            // shown stay.
                            adapter.loadMoreEnd();
                        } else {
                            // Only a load-more rolls Page back. For example, a failed page 4
                            // returns Page to 3, so a retry asks for 4 again.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                            // The footer shows its failure state for any other code, in refresh
                            // mode as well.
                            adapter.loadMoreFail();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the refresh header is closed, or the load-more footer is
                        // failed. The isFinishing check skips the header when the screen is
                        // already closing.
                        if (mFlagRefresh) {
                            if (!activity.isFinishing()) {
                                swipe_layout.finishRefresh();
                            }
                        } else {
                            Page--;
                            adapter.loadMoreFail();
                        }
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * 加载完返回设置列表数据
     *
     * @param list
     */
    public void setListData(HistoryListEntityNewBean list) {
        // A null payload changes nothing: the flag, the rows and the footer all stay as they were.
        if (null != list) {
            if (mFlagRefresh) {
                // The flag is cleared only here, so later successful replies append until
                // onRefresh sets it again.
                mFlagRefresh = false;
                adapter.setNewData(list.getNewslist());
            } else {
                adapter.addData(list.getNewslist());
                // Completing the footer lets the adapter request the next page when the user
                // scrolls further.
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * item 子布局点击 回调
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is read as a HistoryBean from the adapter's current data.
        HistoryBean item = (HistoryBean) adapter.getData().get(position);
        if (null != item) {
            Intent intent = new Intent();
            // The news screen receives a NewsBean under "newbean", built from the row's nid, imgs,
            // tid, title and newsurl, together with nid, the "history" source tag and rvalue.
            NewsBean nb = new NewsBean();
            nb.setNid(item.getNid());
            nb.setImgs(item.getImgs());
            nb.setTid(item.getTid());
            nb.setTitle(item.getTitle());
            nb.setNewsurl(item.getNewsurl());
            intent.putExtra("newbean", nb);
            intent.putExtra("nid", item.getNid());
            intent.putExtra("from", "history");
            intent.putExtra("rvalue",item.getRvalue());
            // rtype picks the screen. "1" and any unlisted value open NewsDetailActivity, "2"
            // opens the album, "3", "4" and "11" open NewsH5HtmlActivity_200319, "6" opens the
            // video screen and "7" opens NewsH5HtmlActivity. For example, rtype "11" opens
            // NewsH5HtmlActivity_200319.
            if ("1".equals(item.getRtype())) {
                intent.setClass(mContext, NewsDetailActivity.class);

            } else if ("2".equals(item.getRtype())) {
                intent.setClass(mContext, NewsAlbum_Activity.class);

            } else if ("4".equals(item.getRtype())||"3".equals(item.getRtype())|| "11".equals(item.getRtype())) {
                intent.setClass(mContext, NewsH5HtmlActivity_200319.class);

            } else if ("6".equals(item.getRtype())) {
                intent.setClass(mContext, NewsVideoActivity.class);

            } else if ("7".equals(item.getRtype())) {
                intent.setClass(mContext, NewsH5HtmlActivity.class);
            } else {
                intent.setClass(mContext, NewsDetailActivity.class);
            }
            mContext.startActivity(intent);
            // The transition animation is applied on this activity after startActivity.
            AAnim.ActivityStartAnimation(activity);
        }
    }


    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before the request so that the request carries the next page number,
        // for example 2 becomes 3.
        Page++;
        getHistoryForServer();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh resets the flag and the page and requests at once. The header closes when the
        // reply or the error arrives.
        mFlagRefresh = true;
        Page = 1;
        getHistoryForServer();
    }
}
