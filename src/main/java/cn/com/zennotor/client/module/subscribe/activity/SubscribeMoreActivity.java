/*
 * Shows two linked lists: the top list comes from subscribeList, and selecting one of its entries
 * loads that entry's list from subscribeSecondList into the second RecyclerView. currentid holds
 * the selected entry, so every subscribe or unsubscribe tap reloads the second list for the same
 * entry. Subscribe and unsubscribe need a logged-in user; otherwise the login screen opens. Each
 * change that succeeds posts a PublishEventForPublisher on the default EventBus with the target
 * uid and the new state. The calls run in a fixed order: initData fetches the first list,
 * setListData picks its first entry on page 1, and that fills the second list.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.event.PublishEventForPublisher;
import cn.com.zennotor.client.model.subscribe.SubscribeListBean;
import cn.com.zennotor.client.model.subscribe.SubscribeListEntity;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondBean;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondEntity;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeMoreAdapter;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeMoreListAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeMoreActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int TOTAL_COUNTER = 18;
    /**
     * Sent as PageSize for the second list.
     */
    private static final int pageSize = 15;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.recycler_list2_id)
    RecyclerView recyclerList2Id;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.layout_title)
    TextView tv_title;
    private SubscribeMoreAdapter adapter;
    private SubscribeMoreListAdapter adapter2;

    /**
     * Page of the first list; onLoadMoreRequested raises it, and setListData only picks a first
     * entry while it is 1.
     */
    private int page=1;
    /**
     * Page of the second list; every new selection in the first list resets it to 1.
     */
    private int page2=1;
    private boolean isErr;
    private int  mCurrentCounter = 0;

    private boolean mLoadMoreEndGone = false;
    /**
     * Id of the selected first-list entry; it stays null until an entry is chosen or picked
     * automatically.
     */
    private String currentid;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribe_more;
    }

    @Override
    public void initView() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_title.setText("添加您感兴趣的订阅号");
        // Each list needs its own vertical LinearLayoutManager, because a layout manager serves a
        // single RecyclerView.
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(llm);

        LinearLayoutManager llm2 = new LinearLayoutManager(activity);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList2Id.setLayoutManager(llm2);
        initAdapter();
        initAdapter2();
    }

    private void initAdapter() {
        adapter = new SubscribeMoreAdapter(null);
        adapter.setOnItemChildClickListener(this);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Loading the first list is the only step started here; the second list is filled only
        // after the first list's response arrives.
        getSubscribeList();
    }

    /**
     * 订阅列表
     */
    private void getSubscribeList() {

        Map<String,String> map=new HashMap<>();
        // The first-list request carries only the site id.
        map.put("siteid",1+"");
        Factory.provideHttpService()
                .subscribeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListEntity>() {
                    @Override
                    public void call(SubscribeListEntity entity) {
                        setListData(entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only tells the first adapter the load failed; the second list
                        // is left as it is.
                        adapter.loadMoreFail();

                    }
                });

    }

    /**
     * 填充订阅列表
     */
    public void setListData(List<SubscribeListBean> list) {

        // Rows are appended, never replaced, so each call adds to what the first list already
        // shows.
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        LogUtils.i("size-->" + adapter.getData().size());

        // On page 1 the first entry is chosen automatically and its second list is loaded. An
        // empty response leaves currentid null and the second list empty.
        if(page==1 && !list.isEmpty()) {
            currentid=list.get(0).getId();
            getSubscribeSecondList(list.get(0).getId());
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter bsadapter, View view, int position) {
        SubscribeListBean listBean = (SubscribeListBean) bsadapter.getItem(position);
        switch (view.getId()){
            case R.id.rl_root_id:

                // The tapped entry becomes current, the adapter is told the selected position, and
                // the second list restarts at page 1 for that entry.
                currentid= listBean.getId();
                adapter.setPosition(position);
                page2=1;
                getSubscribeSecondList(listBean.getId());

                break;


        }
    }

    /**第二个列表的数据初始化
     *
     */
    private void initAdapter2() {
        adapter2 = new SubscribeMoreListAdapter(null);
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter bsadapter, View view, int pos) {

                // The cast relies on the second adapter holding only SubscribeListSecondBean
                // items.
                SubscribeListSecondBean  listSecondBean=  (SubscribeListSecondBean) bsadapter.getItem(pos);

                switch (view.getId()){
                    case R.id.ll_root_id:

                        // A tap on the row root opens the detail screen with the item's uid and
                        // tid.
                        PageCtrl.start2SubscribeDetailActivity(activity,listSecondBean.getUid(),listSecondBean.getTid());
                        break;
                    case R.id.img_subscribe_id:  //订阅
                        // Subscribing and unsubscribing need a logged-in user; without one, the
                        // tap opens the login screen and sends no request.
                        if(spu.getUser()!=null) {
                            LogUtils.i("订阅");

                            focusUser(listSecondBean.getUid());
                        }else {
                            PageCtrl.start2LoginActivity(activity);
                        }



                        break;
                    case R.id.img_remove_subscribe_id://取消订阅
                        if(spu.getUser()!=null) {

                            LogUtils.i("取消订阅");
                            removeFocusUser(listSecondBean.getUid());
                        }else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;

                }
            }
        });
        recyclerList2Id.setAdapter(adapter2);
    }

    //订阅用户
    private void  focusUser(String uid){
        // The target uid is kept in a local so the success callback can put it in the event.
        String tuid=uid;
        Map<String,String> map=new HashMap<>();

        if(spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // focusid is the user being subscribed to; uid is the current user.
        map.put("focusid",uid);

        Factory.provideHttpService()
                .focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {



                        //发送订阅状态变化通知
                        PublishEventForPublisher event=  new PublishEventForPublisher();
                        // Published 1 marks the target as subscribed. Reloading with currentid
                        // then refreshes the second list so its buttons show the new state.
                        event.setUid(tuid);
                        event.setPublished(1);
                        EventBus.getDefault().post(event);
                        getSubscribeSecondList(currentid);


                    }
                }, new Action1<Throwable>() {
                    // A failure is ignored, so no event is posted and the second list is not
                    // reloaded.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    //取消订阅用户
    private void  removeFocusUser(String uid){
       String tuid=uid;
        Map<String,String> map=new HashMap<>();

        if(spu.getUser()!=null){
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // focusid is the user being unsubscribed from.
        map.put("focusid",uid);

        Factory.provideHttpService()
                .removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {


                        //发送订阅状态变化通知
                        PublishEventForPublisher event=  new PublishEventForPublisher();
                        event.setUid(tuid);//被关注的人id
                        // Published 0 marks the target as unsubscribed; the reload below refreshes
                        // the second list's buttons.
                        event.setPublished(0);
                        EventBus.getDefault().post(event);
                        getSubscribeSecondList(currentid);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches one page of the second list for the given first-list id, with page2 and pageSize.
     * The user id is sent only when someone is logged in, and the response replaces the second
     * list.
     */
    private void getSubscribeSecondList(String id){
        Map<String,String> map=new HashMap<>();
        map.put("siteid",1+"");
        map.put("id",id);
        if(spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", page2 +"");
        map.put("PageSize",pageSize+"");
        Factory.provideHttpService()
                .subscribeSecondList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity entity) {

                        setListData2(entity.data);



                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is passed to the second adapter's load-more state, and its
                        // current rows stay.
                        adapter2.loadMoreFail();

                    }
                });

    }

    /**
     * adapter2数据加载
     */
    public void setListData2(List<SubscribeListSecondBean> list) {

        // setNewData replaces every row, so the second list always shows only the latest response.
        adapter2.setNewData(list);

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Asks for the next first-list page. Its rows are appended by setListData, and because
        // page is now above 1 no entry is chosen automatically.
        page++;
        getSubscribeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife fills the @BindView fields through SubscribeMoreActivity_ViewBinding, using
        // the layout set up by super.onCreate.
        ButterKnife.bind(this);
    }
}
