/*
 * Searches subscription accounts by text and lets the user open, follow or unfollow an account
 * from the results. refreshData stores the text and calls writerSearch. writerSearch sends the
 * text with the device id, plus the user id when logged in, and replaces the adapter's whole list
 * with the response. Row taps open the detail screen or call focusUser or removeFocusUser, and
 * when either succeeds writerSearch runs again with the stored text. There is no paging, so each
 * search shows a single result set.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondBean;
import cn.com.zennotor.client.model.subscribe.SubscribeListSecondEntity;
import cn.com.zennotor.client.module.news.listener.RefreshDataListener;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeMoreListAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchSubscribeFragment extends BaseFragment implements RefreshDataListener, BaseQuickAdapter.OnItemChildClickListener {
    private SubscribeMoreListAdapter adapter;
    /**
     * Last search text, reused to run the search again after a follow change.
     */
    private String con;
    @BindView(R.id.rc_searchnews_id)
    RecyclerView rcSearchnewsId;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchsubscribe_layout;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(manager);
        // Empty until the first search returns.
        adapter = new SubscribeMoreListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        rcSearchnewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData(String con) {
        this.con = con;
        writerSearch(con);
    }

    private void writerSearch(String con) {
        // spu is set here and read later by focusUser and removeFocusUser. Those methods run only
        // from taps on rows that a writerSearch result put into the list, so spu is always
        // assigned before they use it.
        spu = SPUtil.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("nicknameortype", con);
        map.put("device", DeviceUtils.getMyUUID(App.getContext()));
        // uid is left out when no user is stored, so the request then carries only the text and
        // the device id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().writerSearch(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SubscribeListSecondEntity>() {
            @Override
            public void call(SubscribeListSecondEntity entity) {
                setData(entity.data);
            }
        }, new Action1<Throwable>() {
            // A failed search leaves the current list as it is.
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * Replaces the list instead of appending to it, so a rerun after a follow change refreshes
     * every row.
     */
    private void setData(List<SubscribeListSecondBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
        switch (view.getId()) {
            // ll_root_id opens the account, and the two image ids follow and unfollow it. Each
            // action is keyed by the row's uid.
            case R.id.ll_root_id:
                PageCtrl.start2SubscribeDetailActivity(activity, bean.getUid(), "");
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

    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        // On success the search runs again so the row's subscribe buttons reflect the new state. A
        // failure changes nothing on screen.
        Factory.provideHttpService().focusUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                writerSearch(con);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        // Works the same way as focusUser but uses the remove endpoint, then runs the stored
        // search again.
        Factory.provideHttpService().removeFocusUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                writerSearch(con);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
