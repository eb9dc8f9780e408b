/*
 * Shows the messages of the user returned by spu.getUser() as a paged, vertical list with
 * pull-to-refresh and load-more, and lets each row open a reply dialog or the item it answers.
 * initData calls init, which builds the adapter, requests page 1 through initList and wires the
 * divider, refresh header and listeners. Each response is handled on the main thread, where
 * setListData either replaces the rows or appends to them. Page, mFlagRefresh and mRefreshCount
 * are shared by the request callbacks, onLoadMoreRequested and onRefresh.
 */
package cn.com.zennotor.client.module.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.RecycleViewDivider;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.news.ComResultEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.usercenter.MessageBean;
import cn.com.zennotor.client.model.usercenter.MessageEntity;
import cn.com.zennotor.client.module.news.activity.NewsAlbum_Activity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.module.news.dialog.ReplyDialog;
import cn.com.zennotor.client.module.personal.adapter.MessageAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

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

public class MessageFragment extends BaseFragment implements OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener ,BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    MessageAdapter adapter;
    private List<MessageBean> list;
    /**
     * One-based page number sent with each request; a load-more raises it first, and a failed or
     * non-200 load-more lowers it again so the next attempt asks for the same page.
     */
    int Page = 1;
    int PageSize=15;
    /**
     * True from the moment a refresh sends its request until the next response or error is
     * handled; while set, results replace the list and only the refresh header is finished.
     */
    boolean mFlagRefresh;
    /**
     * Raised once per refresh; each request keeps the value it started with, and a callback whose
     * copy no longer matches returns early. Example: a page-3 load-more is sent with 0, a refresh
     * raises this to 1, and the late page-3 reply is dropped instead of being appended to the
     * fresh page 1.
     */
    private int mRefreshCount;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    public static MessageFragment newInstance() {
        MessageFragment messageFragment = new MessageFragment();
        return messageFragment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        init();

    }


    public void init() {
        list=new ArrayList<>();
        adapter =new MessageAdapter(list,activity);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Page 1 is requested before the adapter and load-more listener are attached; the reply is
        // posted to the main thread, which is still running this method, so the wiring below is
        // done before it is handled.
        initList();
        recyclerView.setLayoutManager(manager);
        int height= (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity,
                LinearLayoutManager.HORIZONTAL, height,
                getResources().getColor(R.color.color_e8e8e8)
        ));
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the item a message answers, passing a NewsBean built from the reply target's nid,
     * images and title. rtype "1" opens NewsDetailActivity, "2" opens NewsAlbum_Activity with the
     * nid also sent as rvalue, "6" opens NewsVideoActivity. For "4" the flag is set but no class,
     * so the component stays null and nothing starts; any other value leaves the flag false.
     */
    private void ReplyItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean obj = (MessageBean) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("from", "collection");
        NewsBean nb = new NewsBean();
        nb.setNid(obj.getReplyto().getNid());
        nb.setImgs(obj.getReplyto().getImgs());
        nb.setTitle(obj.getReplyto().getTitle());
        boolean flag = false;
        if ("1".equals(obj.getReplyto().getRtype())) {//文章
            intent.putExtra("newbean", nb);
            flag = true;
            intent.setClass(activity, NewsDetailActivity.class);
        } else if ("2".equals(obj.getReplyto().getRtype())) {//图文
            intent.putExtra("newbean", nb);
            intent.putExtra("rvalue", obj.getReplyto().getNid());
            flag = true;
            intent.setClass(activity, NewsAlbum_Activity.class);

        } else if ("4".equals(obj.getReplyto().getRtype())) {
            intent.putExtra("newbean", nb);
            flag = true;
        } else if ("6".equals(obj.getReplyto().getRtype())) {
            intent.putExtra("newbean", nb);
            flag = true;
            intent.setClass(activity, NewsVideoActivity.class);
        }
        if (flag && intent.getComponent() != null) {
            startActivity(intent);
            AAnim.startScreen(activity);
        }
    }

    private void initList() {
        final int refreshCount = mRefreshCount;
        Map<String,String> map =new HashMap<>();
        map.put("Page",Page+"");
        map.put("PageSize",PageSize+"");
        // uid is read from spu.getUser(), so a user must be available before any page is
        // requested.
        map.put("uid",spu.getUser().getUid());
        Factory.provideHttpService()
                .my_message(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MessageEntity, Boolean>() {
                    @Override
                    public Boolean call(MessageEntity notifiEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageEntity>() {
                    @Override
                    public void call(MessageEntity notifiEntity) {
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
                          // A non-200 reply to a load-more steps Page back and ends load-more with
                          // its footer hidden; a non-200 reply to a refresh leaves the current
                          // rows as they are.
                          if(!mFlagRefresh){
                              Page--;
                              adapter.loadMoreEnd(true);
                          }
                        }
                        // This is reset after each delivered response, so later pages append. The
                        // error callback resets it too.
                        mFlagRefresh=false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        // A failed refresh only stops the header; a failed load-more steps Page
                        // back and marks the footer as failed so the same page can be requested
                        // again.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                            adapter.loadMoreFail();
                        }
                        mFlagRefresh = false;
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so with page 2 shown this sends Page=3.
        Page++;
        initList();
    }
    /**
     * Called only for a 200 reply: in refresh mode the adapter data is swapped for the new page,
     * otherwise the page is appended and loadMoreComplete lets the adapter ask for the next one
     * later.
     */
    public void setListData(List<MessageBean> list) {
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
     // Final so the dialog listener below can read the clicked message once text is submitted.
     final MessageBean obj =( MessageBean) adapter.getItem(position);
        switch (view.getId()){
            case  R.id.reply_message:
                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
                    @Override
                    public void inputstr(String string) {
                       sendComment(string,obj.getCid(),obj.getReplyto().getNid(),obj.getReplyto().getType());
                    }

                });
                dialog.show();
                break;
            case R.id.tv_title:
                ReplyItemClick(adapter,view,position);
                break;
        }
    }
    /**
     * Posts a reply through newsComment, sending the nid also as title and siteid fixed at "1".
     * The server's msg is toasted whether or not the code is 200, and a transport error toasts a
     * fixed text.
     */
    private void sendComment( String content ,String cid, String nid , String type) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", type);
        map.put("title", nid);
        map.put("content", content);
        map.put("cid", cid);
        map.put("json_url","fsdfsdfsfs");
        map.put("siteid", "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before switching to refresh mode and asking for page 1; until the runnable
        // runs, Page, mFlagRefresh and mRefreshCount are unchanged, so a reply landing in that
        // window is still handled as a load-more.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                mRefreshCount++;
                initList();
            }
        }, 2000);
    }
}
