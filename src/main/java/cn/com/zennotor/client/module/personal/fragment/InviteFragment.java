/*
 * Lists the friends the logged-in user has invited, in pages, under a header that receives the
 * user's invite code and shows the invite count. Setup builds the adapter, the header view and the
 * pull-to-refresh layout, and initData loads page 1 only when a user is stored. Page and
 * mFlagRefresh are shared by refresh, load-more and the response handler. Refresh resets to page 1
 * and replaces the list data, while load-more advances the page and appends. A page shorter than
 * PageSize ends load-more.
 */
package cn.com.zennotor.client.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.usercenter.MyInviteBean;
import cn.com.zennotor.client.model.usercenter.MyInviteEntity;
import cn.com.zennotor.client.module.personal.TopInvite;
import cn.com.zennotor.client.module.personal.adapter.MyInviteAdapter;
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

public class InviteFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    @BindView(R.id.myinvite_srl)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.myinvite_rv)
    RecyclerView myinvitelistview;
    //分页大小
    private static final int PageSize = 3;
    /**
     * True while the pending request is a refresh, which replaces the data; false for load-more,
     * which appends. It is set before each request and read by that request's callbacks.
     */
    private boolean mFlagRefresh = true;

    /**
     * One-based page number sent with the next request.
     */
    private int Page = 1;

    List<MyInviteBean> list;
    MyInviteAdapter adapter;
    TopInvite topInvite;


    public static InviteFragment newInstance() {
        InviteFragment fragment = new InviteFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_invitepage;
    }

    @Override
    public void initView() {
        initadapter();
        if (spu.getUser() != null) {
            topInvite.showLoginStatus(spu.getUser().getInvitcode());
        } else {
            topInvite.showNoLoginStatus();
            Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
        }
        // The header becomes the adapter's top row, above the invite items.
        adapter.addHeaderView(topInvite.getView());


    }

    private void initadapter() {
        topInvite = TopInvite.instance(activity);

        list = new ArrayList<>();
        adapter = new MyInviteAdapter(list, activity);
        // Registering against the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, myinvitelistview);

        myinvitelistview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        myinvitelistview.setAdapter(adapter);

        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        // No footer is set, so pulling up is handled by the adapter's load-more rather than the
        // refresh layout.
        swipe_layout.setRefreshFooter(null);
        swipe_layout.setOnRefreshListener(this);

    }

    @Override
    public void initData() {
        if (spu.getUser() != null) {
            getInviteList();
        } else {
            // With no user, load-more is ended at once, so the empty list never asks for further
            // pages.
            adapter.loadMoreEnd();
        }
    }

    private void getInviteList() {
        if (spu.getUser() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", spu.getUser().getUid());
            map.put("Page", Page + "");
            map.put("PageSize", PageSize + "");
            Factory.provideHttpService().myinvite(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<MyInviteEntity, Boolean>() {
                        @Override
                        public Boolean call(MyInviteEntity myInviteEntity) {
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MyInviteEntity>() {
                        @Override
                        public void call(MyInviteEntity myInviteEntity) {
                            LogUtils.e("code--" + myInviteEntity.code);
                            // The refresh spinner stops on any reply to a refresh, whatever its
                            // code.
                            if (mFlagRefresh) {
                                swipe_layout.finishRefresh();
                            }
                            if ("200".equals(myInviteEntity.code)) {
                                // The total comes from nums rather than the list size, so it
                                // counts invites on all pages.
                                topInvite.setinvitnum("我共邀请了" + myInviteEntity.nums + "位好友");
                                if (mFlagRefresh) {
                                    // Refresh replaces the adapter data; load-more appends and
                                    // then clears the loading state.
                                    adapter.setNewData(myInviteEntity.inviteinfo);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.addData(myInviteEntity.inviteinfo);
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                }
                                LogUtils.i("size-->"+adapter.getData().size());
                                // Example: if page 2 returns 2 items while PageSize is 3, there is
                                // no page 3, so load-more ends; passing true also hides the end
                                // footer.
                                if (myInviteEntity.inviteinfo.size() < PageSize) {
                                    adapter.loadMoreEnd(true);
                                }
                                LogUtils.e("" + list.size());
                            } else if ("209".equals(myInviteEntity.code)) {
                                topInvite.setinvitnum("我共邀请了0位好友");
                                if (!mFlagRefresh) {
                                    adapter.loadMoreEnd(true);
                                }
                            } else if (!mFlagRefresh) {
                                // For any other code during load-more, the page is rolled back and
                                // load-more is marked failed so it can be retried. During a
                                // refresh, such a reply only stops the spinner.
                                Page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mFlagRefresh) {
                                swipe_layout.finishRefresh();
                            } else {
                                // The failed page is asked for again when load-more is retried.
                                Page--;
                            }
                            adapter.loadMoreFail();
                            LogUtils.i("throwable--" + throwable.getMessage());
                        }
                    });
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Mode and page are set before the request, so its callbacks know to append and which page
        // was requested.
        mFlagRefresh = false;
        Page = Page + 1;
        getInviteList();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting to page 1 and requesting. With no user, it only closes
        // the spinner.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (spu.getUser() != null) {
                    Page = 1;
                    mFlagRefresh = true;
                    getInviteList();
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        }, 2000);
    }
}
