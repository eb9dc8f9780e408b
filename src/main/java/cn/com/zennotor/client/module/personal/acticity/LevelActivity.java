/*
 * Shows the user's level screen: a list of credit rules, an experience progress bar, the points
 * still needed, the current level and an avatar. init binds an empty list to the adapter and calls
 * initList, which requests the level data for the uid passed in the launching intent. On a 200
 * reply the rules are added to the list and the header views are filled from userinfo. Any other
 * code shows the reply's message as a toast. The subscription is kept so that onDestroy can cancel
 * a pending request.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.custorm.seekbar.UiSeeKBar;
import cn.com.zennotor.client.model.usercenter.LevelBean;
import cn.com.zennotor.client.model.usercenter.LevelEntity;
import cn.com.zennotor.client.module.personal.adapter.LevelAdapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LevelActivity extends ToolBarActivityWhite {
    /**
     * Filled only by a 200 reply. The same list is given to the adapter when it is created and
     * again through setListData.
     */
    List<LevelBean.CreditruleEntity> list;
    LevelAdapter adapter;
    private Subscription subscription;
    @BindView(R.id.seekbar_lv)
    UiSeeKBar seekbar_lv;
    @BindView(R.id.recycler_level)
    RecyclerView recyclerView;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.tv_now_lv)
    TextView tv_now_lv;
    @BindView(R.id.mylevel_activity_level)
    TextView mylevel_activity_level;
    @BindView(R.id.iv_activity_level)
    CircleImageView iv_activity_level;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;


    @Override
    public int setMyContentView() {
        return R.layout.activity_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        title_toolbar.setText("我的等级");
    }

    private void init() {
        list = new ArrayList<>();
        adapter = new LevelAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initList();
    }

    private void initList() {
        // The uid comes from the launching intent's "uid" extra, not from the stored user.
        String uid = getIntent().getStringExtra("uid");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        subscription = Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // The rules are appended to the list the adapter already holds, and
                            // setListData then hands that same list back to the adapter.
                            list.addAll(levelEntity.data.getCreditrule());
                            setListData(list);
                            adapter.notifyDataSetChanged();
                            int now = Integer.parseInt(levelEntity.data.getUserinfo().getExp1());
                            int need = Integer.parseInt(levelEntity.data.getUserinfo().getNeedscore());
                            // Progress is the current experience as a percentage of experience
                            // plus needed points, using integer math. Experience 120 and need 80
                            // give 12000 / 200 = 60. Experience 1 and need 2 give 100 / 3 = 33.
                            int press = now * 100 / (now + need);//当前经验占比
                            LogUtils.e("code--" + press);
                            seekbar_lv.setProgress(press);
                            // The bar's label shows the raw experience string, not the percentage.
                            seekbar_lv.setNumText(levelEntity.data.getUserinfo().getExp1());
                            tv_need.setText("升级还需 " + levelEntity.data.getUserinfo().getNeedscore()+"积分");
                            tv_now_lv.setText("Lv" + levelEntity.data.getUserinfo().getLevel());
                            mylevel_activity_level.setText("当前等级：Lv" + levelEntity.data.getUserinfo().getLevel());
                            Glide.with(activity).load(levelEntity.data.getUserinfo().getAvatar_path()).into(iv_activity_level);
                            // The level, prefixed with "Lv", is also stored on the user object
                            // returned by spu.getUser().
                            spu.getUser().setUlevel("Lv"+levelEntity.data.getUserinfo().getLevel());
                        } else {
                            TUtils.toast(levelEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. The screen keeps its empty list and its default
                        // views.
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Points the adapter at the given list and redraws it.
     */
    public void setListData(List<LevelBean.CreditruleEntity> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a late reply from writing to the views of a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
