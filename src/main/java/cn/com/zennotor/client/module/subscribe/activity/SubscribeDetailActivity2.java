/*
 * Shows a followed user's profile: avatar, name, description, fan count, follow and unfollow
 * buttons, and two tabbed fragments. onCreate sets up a transparent, full-screen status bar and
 * calls initView_1, which builds the pager and starts the detail request. The detail result fills
 * the header, passes the details to both fragments and starts a follow-status query. The follow
 * buttons send a request with currentUid and then query the status again, so the visible button
 * follows the server's answer rather than a local toggle. detailSubscription holds the detail
 * request so that onDestroy can cancel it.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailBean;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailEntity;
import cn.com.zennotor.client.model.subscribe.IsfocusUserEntity;
import cn.com.zennotor.client.module.subscribe.RefreshSubScribeListListener;
import cn.com.zennotor.client.module.subscribe.adapter.SubscribeFragmentPagerAdapter;
import cn.com.zennotor.client.module.subscribe.fragment.SubscribeDetailFragment;
import cn.com.zennotor.client.module.subscribe.fragment.SubscribeNewsListFragment;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.SPUtil;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeDetailActivity2 extends AppCompatActivity {

    @BindView(R.id.img_icon_id)
    CircleImageView imgIconId;
    @BindView(R.id.img_focususer_id)
    ImageView imgFocususerId;       //去关注
    @BindView(R.id.img_removefocususer_id)
    ImageView imgRemovefocususerId;     //取消关注
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_describe_id)
    TextView tvDescribeId;
    @BindView(R.id.tv_subscribe_num_id)
    TextView tvSubscribeNumId;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    @BindView(R.id.viewpager_id)
    ViewPager viewpagerId;
    @BindView(R.id.title_stilte_layout)
    TextView title_toolbar;
    @BindView(R.id.rl_sub)
    RelativeLayout rl_sub;

    /**
     * Set up in onCreate with top_view as the status-bar view, full screen, dark status-bar icons
     * and a transparent navigation bar.
     */
    protected ImmersionBar mImmersionBar;

    private SubscribeFragmentPagerAdapter adapter;
    private String focusId;
    private SPUtil spu;
    @BindView(R.id.share_subscribe)
    ImageView share_subscribe;
    /**
     * uid from the last detail response; it is null until that response arrives, and the follow,
     * unfollow and status calls all use it.
     */
    private String currentUid;
    /**
     * Holds the detail request so that onDestroy can cancel it if it has not finished.
     */
    private Subscription detailSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the bound views up in the window, so the content view must be set
        // first.
        setContentView(R.layout.activity_subscribe_detail);
        ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        // From API 21 the layout extends under a transparent status bar; initView_1 sets the same
        // flags again.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionbar = getSupportActionBar();
        actionbar.hide();
        initView_1();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view).navigationBarColor(R.color.transparent)
                .fullScreen(true).statusBarDarkFont(true).init();

    }


    /**
     * fragment 列表
     */
    public void initView_1() {
        focusId = getIntent().getStringExtra("focusUid");
        // When the signed-in user opens their own page, rl_sub is hidden.
        if (spu.getUser() != null)
            if (focusId.equals(spu.getUser().getUid()))
                rl_sub.setVisibility(View.GONE);
        // The share button is hidden in every case.
        share_subscribe.setVisibility(View.GONE);
        adapter = new SubscribeFragmentPagerAdapter(getSupportFragmentManager());
        // Order matters: setData casts pager items 0 and 1 to RefreshSubScribeListListener, so
        // both fragments must implement it and stay at these positions.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SubscribeNewsListFragment());
        fragmentList.add(SubscribeDetailFragment.getIntance(focusId));
        adapter.setFragmentList(fragmentList);
        viewpagerId.setAdapter(adapter);
        // The tabs are taken from the pager after its adapter is set, which gives each fragment a
        // tab.
        tablayoutId.setupWithViewPager(viewpagerId);

        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getFocusUserDetail(focusId);
    }

    /**
     * 设置label
     * status == 0   没关注
     */
    private void setFocusData(String status) {
        if ("0".equals(status)) {
            imgFocususerId.setVisibility(View.VISIBLE);
            imgRemovefocususerId.setVisibility(View.GONE);
        } else {
            imgFocususerId.setVisibility(View.GONE);
            imgRemovefocususerId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same detail request as the list screen; the result goes to setData, and a failure only shows
     * a load-failed toast and leaves the header empty.
     */
    private void getFocusUserDetail(String focusId) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", focusId);
        if (spu.getUser() != null)
            map.put("nowuid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        detailSubscription = Factory.provideHttpService().focusUserDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                    @Override
                    public void call(FocusUserDetailEntity result) {
                        setData(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SubscribeDetailActivity2.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 设置关注用户详情
     */
    public void setData(FocusUserDetailBean result) {
        // currentUid is set first so that the follow buttons and the status query have a target.
        currentUid = result.getUid();
        isFocus(result.getUid());
        // Glide shows default_bg while the avatar loads and keeps it if the avatar cannot be
        // loaded.
        Glide.with(this).load(result.getAvatarPath()).crossFade().placeholder(R.drawable.default_bg).into(imgIconId);
        tvNameId.setText(result.getNickname());
        tvDescribeId.setText("介绍:" + result.getDesc());
        tvSubscribeNumId.setText(result.getFans());
        // Both fragments receive the same bean, so each tab is filled from this single request.
        RefreshSubScribeListListener fragment = (RefreshSubScribeListListener) adapter.getItem(0);
        RefreshSubScribeListListener fragment_1 = (RefreshSubScribeListListener) adapter.getItem(1);
        fragment.refresh(result);
        fragment_1.refresh(result);
    }


    @OnClick({R.id.img_focususer_id, R.id.img_removefocususer_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_focususer_id:
                focusUser(currentUid);
                break;
            case R.id.img_removefocususer_id:
                removeFocusUser(currentUid);
                break;
        }
    }

    @OnClick(R.id.back_stitle_layout)
    public void goback(View v) {
        finish();
    }

    /**
     * Sends the signed-in uid when there is one, the device id and the target as focusid; on
     * success isFocus reads the status again, and on failure a toast is shown and the buttons stay
     * unchanged.
     */
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("focusid", uid);
        Factory.provideHttpService().focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        isFocus(currentUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SubscribeDetailActivity2.this, "关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as focusUser but against removeFocusUser; the response body is not inspected, and
     * only the follow-up isFocus decides which button is shown.
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("focusid", uid);
        Factory.provideHttpService().removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        isFocus(currentUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SubscribeDetailActivity2.this, "取消关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks whether the current user follows focusid; a success sets the buttons through
     * setFocusData, and a failure is ignored, which leaves them as they were.
     */
    private void isFocus(String focusid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("focusid", focusid);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().isFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity result) {
                        setFocusData(result.data.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the detail handler from running on a destroyed activity; the
        // follow and status requests are not held, so they are not cancelled here.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed())
            detailSubscription.unsubscribe();
        super.onDestroy();
    }

}
