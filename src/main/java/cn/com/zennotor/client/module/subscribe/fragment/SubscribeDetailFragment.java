/*
 * Shows a category's description and its subscription list, and lets the user subscribe to or
 * unsubscribe from a row. getIntance puts did in the arguments, and initView reads it and attaches
 * an empty adapter. Nothing loads until the host calls refresh, which sets the description and
 * fetches the list. Requests run on the io scheduler and deliver on the main thread. A successful
 * subscribe or unsubscribe reloads the whole list, so the buttons follow the server's isfocus
 * values.
 */
package cn.com.zennotor.client.module.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailBean;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondBean;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondEntity;
import cn.com.zennotor.client.module.subscribe.RefreshSubScribeListListener;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeMoreListAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeDetailFragment extends BaseFragment implements RefreshSubScribeListListener,BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_describe_id)
    TextView tvDescribeId;
    @BindView(R.id.rv_list_id)
    RecyclerView rvListId;
    Unbinder unbinder;
    /**
     * Sent as the id parameter of every list request; nothing in this class changes it.
     */
    private String currentid = "1";
    private SubscribeMoreListAdapter adapter;
    /**
     * Neither value changes here, so each fetch asks for page 1 with 15 rows and the result
     * replaces the list.
     */
    private int page = 1,pageSize = 15;
    private String did;
    private Subscription listSubscription;

    public SubscribeDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Passing did through the arguments Bundle keeps it across fragment recreation. initView reads
     * it from getArguments, so the fragment must be built this way.
     */
    public static SubscribeDetailFragment getIntance(String did){
        SubscribeDetailFragment fragment = new SubscribeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_detail;
    }

    @Override
    public void initView() {
        did = getArguments().getString("did");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListId.setLayoutManager(manager);

        // Starts with no rows; setListData2 fills it after the first refresh.
        adapter = new SubscribeMoreListAdapter(null);
        // This fragment receives the child clicks registered by SubscribeMoreListAdapter and
        // routes them by view id in onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        rvListId.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 更新描述并重新获取列表
     * @param bean
     */
    @Override
    public void refresh(FocusUserDetailBean bean) {
        // Needs initView to have run, since it writes to the bound description view.
        tvDescribeId.setText(bean.getDesc());
        getWriterList(currentid);
    }

    /**
     * 获取订阅列表
     * @param id
     */
    private void getWriterList(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("siteid","1");
        map.put("id",id);
        map.put("did",did);
        LogUtils.e("did----"+did);
        // The user id is added only when someone is logged in. The device id is sent in every
        // case.
        if (spu.getUser() != null) {
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page",""+page);
        map.put("PageSize",""+pageSize);
        // Each call replaces listSubscription, so onDestroy cancels only the most recent list
        // request.
        listSubscription = Factory.provideHttpService().subscribeSecondList(map)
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
                        // The rows from the previous successful load stay in place, and the
                        // adapter's load-more state is marked failed.
                        adapter.loadMoreFail();
                    }
                });
    }

    public void setListData2(List<SubscribeListSecondBean> data){
        // Replaces all rows at once.
        adapter.setNewData(data);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a pending list response from reaching the adapter after the fragment
        // is destroyed.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's uid becomes the focusid of a subscribe or unsubscribe request, and its uid and
        // tid open the detail screen.
        SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.ll_root_id:
                PageCtrl.start2SubscribeDetailActivity(activity, bean.getUid(),bean.getTid());
                break;
            case R.id.img_subscribe_id:
                LogUtils.i("订阅");
                focusUser(bean.getUid());
                break;
            case R.id.img_remove_subscribe_id:
                LogUtils.i("取消订阅");
                removeFocusUser(bean.getUid());
                break;
        }
    }
    /**
     * 用户订阅
     */
    private void focusUser(String uid) {
        // On success the whole list is reloaded, so the row's buttons follow the server's isfocus.
        // On error a short message is shown and the buttons stay as they were.
        Map<String,String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // focusid carries the target row's user id, while the uid key above is the logged-in
        // user's own id.
        map.put("focusid",uid);
        Factory.provideHttpService().focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity successBean) {
                        getWriterList(currentid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "订阅失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 取消订阅
     * @param uid
     */
    private void removeFocusUser(String uid) {
        // Like focusUser, the list is reloaded on success and an error shows a short message.
        Map<String,String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid",spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // Same parameters as focusUser, sent to the remove endpoint instead.
        map.put("focusid",uid);
        Factory.provideHttpService().removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity successBean) {
                        getWriterList(currentid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "取消订阅失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
