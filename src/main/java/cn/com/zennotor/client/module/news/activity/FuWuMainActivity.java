/*
 * Shows a vertical list of service entries, fetched once for the current city. initView wires the
 * back row, asks for dark status-bar icons, and creates an empty list and the adapter over it.
 * initData then calls getFuWuList, whose handler appends the response rows to that list on the
 * main thread and tells the adapter to redraw. Failures are only logged.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.model.news.FuWuMainBean;
import cn.com.zennotor.client.model.news.FuWuMainEntity;
import cn.com.zennotor.client.module.news.adapter.FuwuMainAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.ActionbarUtils;
import cn.com.zennotor.client.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *
 * 服务类的首页
 */

public class FuWuMainActivity extends MToolBarActivity {


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fuwu_main;
    }

    @BindView(R.id.fuwu_recyclev)
    RecyclerView fuwurecycleview;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private FuwuMainAdapter adapter;
    /**
     * This list object is handed to the adapter in initView, and the response handler adds into
     * it, so it should stay the same object for the activity's lifetime.
     */
    private List<FuWuMainBean> list;
    @Override
    public void initView() {
        super.initView();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Two vendor-specific calls, each asking for dark status-bar icons; each applies only on
        // its own system.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity,true);
        // 小米
        ActionbarUtils.setMiuiStatusBarDarkMode(activity,true);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fuwurecycleview.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new FuwuMainAdapter(list, this);
        fuwurecycleview.setAdapter(adapter);
    }
    @Override
    public void initData() {
        super.initData();
        getFuWuList();

    }

    private void getFuWuList() {
        Map<String, String> map = new HashMap<>();
        // When getCurrentCityId returns null, the id falls back to "1", so the map sent becomes
        // {id=1, siteid=1}.
        if (spu.getCurrentCityId() != null) {
            map.put("id", spu.getCurrentCityId());
        } else {
            map.put("id", "1");
        }
        map.put("siteid", "1");

        // The request runs on an io thread and results come back on the main thread, which the
        // handler needs because it touches the adapter.
        Factory.provideHttpService()
                .areamainFuWuList(map)
                .subscribeOn(Schedulers.io())//线程调度，后面跟的方法表示处理在哪个线程中
                .observeOn(AndroidSchedulers.mainThread())//表示在哪个线程中进行观察
                .subscribe(new Action1<FuWuMainEntity>() {//处理结果
                               @Override
                               public void call(FuWuMainEntity entity1) {
                                   LogUtils.i("notLike-->" + entity1.code);
                                   // Rows are appended, not replaced, so calling getFuWuList a
                                   // second time would add the entries again; here it runs once,
                                   // from initData.
                                   list.addAll(entity1.data);
                                   adapter.notifyDataSetChanged();
                               }
                           }, //传递异常，当发生异常时处理，相当于加了一层try..catch...
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the list keeps its current rows and no retry is made.
                                LogUtils.i("异常-->" + throwable.toString());
                            }
                        });


    }

}
