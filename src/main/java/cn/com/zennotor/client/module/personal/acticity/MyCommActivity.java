/*
 * Shows the signed-in user's comments in a RecyclerView inside a SmartRefreshLayout. onCreate
 * wires the views in init and then calls getCommForServer, which requests one page and handles the
 * reply on the main thread. Code "200" passes the data to addDataList, which replaces the list
 * while mFlagRefresh is true and appends otherwise; code "209" empties the list on a refresh and
 * ends load-more. Pull-to-refresh resets Page to 1 and fetches again after a two-second delay,
 * while onLoadmore has an empty body.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.usercenter.ComBean;
import cn.com.zennotor.client.model.usercenter.ComEntity;
import cn.com.zennotor.client.module.personal.adapter.MyCommAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;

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

// 我的评论
public class MyCommActivity extends MToolBarActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;//返回啊
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;//评论列表
    @BindView(R.id.mycom_title)
    RelativeLayout mycom_title;

    /**
     * Sent as the PageSize request field, so each request asks for at most 15 comments.
     */
    private static final int PageSize = 15;//每页加载条数
    /**
     * One-based page number sent with each request; onRefresh sets it back to 1.
     */
    private int Page = 1;
    /**
     * True means the next reply replaces the whole list; false means it is appended and load-more
     * is marked complete.
     */
    private boolean mFlagRefresh = true;

    List<ComBean> list;
    private MyCommAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getCommForServer();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_comm_my;
    }

    private void init() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mycom_title.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //初始化数据集
        list = new ArrayList<>();
        //初始化Adapter
        adapter = new MyCommAdapter(list);
        recyclerview_comm.setLayoutManager(linearLayoutManager);
        recyclerview_comm.setAdapter(adapter);

        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
    }

    /**
     * The request fields are sent as decimal strings, so the first load sends Page "1" and
     * PageSize "15".
     */
    private void getCommForServer() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", "1");
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");

          Factory.provideHttpService().my_comm(ParamUtils.getRequestParam(map))
                  .onBackpressureBuffer()
                  .subscribeOn(Schedulers.io())
                  .filter(new Func1<ComEntity, Boolean>() {
                      @Override
                      public Boolean call(ComEntity comEntity) {
                          return true;
                      }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<ComEntity>() {
                      @Override
                      public void call(ComEntity comentity) {
                          // On a refresh, each reply stops the refresh animation and marks
                          // load-more finished, whatever its code.
                          if (mFlagRefresh) {

                              swipe_layout.finishRefresh();
                              swipe_layout.setLoadmoreFinished(true);
                          }
                          LogUtils.e("code--" + comentity.code);
                          // Codes are compared as strings. A code other than "200" or "209" is
                          // only logged and leaves the list as it was.
                          if ("200".equals(comentity.code)) {
                              LogUtils.e("code--" + comentity.msg);
                              addDataList(comentity.data);
                          } else if ("209".equals(comentity.code)) {
                              // When appending, a "209" keeps the rows already loaded and only
                              // ends load-more.
                              if (mFlagRefresh) {
                                  adapter.getData().clear();
                              }
                              adapter.notifyDataSetChanged();
                              adapter.loadMoreEnd(true);
                          }
                      }
                  }, new Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          LogUtils.i("throwable--" + throwable.getMessage());
                      }
                  });
    }

    private void addDataList(List<ComBean> mlist) {

        if (mFlagRefresh) {
            // setNewData replaces the adapter's rows with the new page, so older pages are dropped
            // on a refresh.
            adapter.setNewData(mlist);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(mlist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The delayed Runnable is posted through the refresh layout's view, so it runs on the main
        // thread after 2000 ms.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getCommForServer();
                // The refresh is closed right after the request is sent, before any reply.
                // Load-more is turned back on here, but a later reply with mFlagRefresh true sets
                // it finished again.
                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
