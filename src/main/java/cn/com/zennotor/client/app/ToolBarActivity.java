/*
 * Abstract base screen that puts each subclass layout under a shared toolbar. onCreate builds
 * everything in a fixed order: theme and base layout, optional immersion bar, toolbar views, the
 * subclass layout from setMyContentView() inflated into content_layout, then the initView and
 * initData hooks, brightness, transparent status bar, ButterKnife binding and a
 * connectivity-change receiver. onDestroy undoes the EventBus registration from BaseActivity, the
 * receiver and the immersion bar, and finish() hides the soft keyboard.
 */
package cn.com.zennotor.client.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CustomProgressDialog;
import cn.com.zennotor.client.model.event.DayNightEvent;
import cn.com.zennotor.client.services.NetWorkChangeReceiver;
import cn.com.zennotor.client.utils.SPUtil;

import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class ToolBarActivity extends BaseActivity {

    public EditText et_send;
    Toolbar toolbar;
    TextView tvTitle;
    public TextView tv_send;
    LinearLayout ll_back;
    LinearLayout ll_back_1;
    ImageView search_tool_bar;
    ImageView collection_tool_bar;
    ImageView share_tool_bar;


    private CustomProgressDialog dialog;
    private Unbinder unbinder;
    protected Activity activity;
    protected FragmentManager fm;
    Boolean isNight;
    /**
     * Hides BaseActivity's spu of the same name; both are set from SPUtil.getInstance(), and
     * subclasses see this one.
     */
    protected SPUtil spu;
    private IntentFilter intentFilter;
    private LocalBroadcastManager manager;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    protected ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first because BaseActivity's requestWindowFeature must come before
        // any setContentView.
        setTheme(R.style.AppTheme_NoActionBar);
        // The base layout holds the toolbar and content_layout, so it must be set before
        // initToolBar and initContentView look them up.
        setContentView(R.layout.activity_tool_bar);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();

        //创建默认的ImmersionBar
        if (isImmersionBarEnabled()) {
            initImmersionBar();
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true).init();
        }

        // initView and initData run after the subclass layout is inflated, so its views exist, but
        // before app is assigned below.
        initToolBar();
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);

        app = (App) getApplication();

        // On Lollipop and later the layout extends under a transparent status bar; older versions
        // keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Binds again after initContentView's bind; only this Unbinder is kept.
        unbinder = ButterKnife.bind(this);


        initNetWork();
    }

    /**
     * Subclasses may override this; its result is overwritten in onCreate right after.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }


    /**
     * Returning false skips the immersion bar, leaving mImmersionBar null, which onDestroy checks.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // Registered on each create and unregistered in onDestroy; the pair must stay balanced or
        // unregisterReceiver throws.
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);

    }

    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        event.ismFlagSelectNight();
        spu.changeAppBrightness(this, spu.getIsNight());
    }


    private void initToolBar() {
        et_send = findViewById(R.id.et_send);
        tv_send = findViewById(R.id.tv_send);
        ll_back_1 = findViewById(R.id.ll_back_1);
        ll_back = findViewById(R.id.ll_back);
        toolbar = findViewById(R.id.toolbar);
        // Hidden by default; subclasses call setToolBarVisiable(true) to show it.
        toolbar.setVisibility(View.GONE);
        search_tool_bar = findViewById(R.id.search_tool_bar);
        collection_tool_bar = findViewById(R.id.collection_tool_bar);
        share_tool_bar = findViewById(R.id.share_tool_bar);


        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        toolbar.setTitle("");
        // Makes getSupportActionBar() non-null, which hiteToolBarBack relies on.
        setSupportActionBar(toolbar);
        showBackButton();
    }

    public void setBackVisiable(boolean isShow) {
        if (isShow) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(String title) {
        toolbar.setTitle(title);
    }

    public void settitleBg() {
        toolbar.setBackgroundResource(R.color.white);
    }


    public void setToolBarVisiable(boolean isVisiable) {
        if (isVisiable) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /*隐藏ToolBar返回图标*/
    protected void hiteToolBarBack() {

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom back row, not the toolbar's home icon, triggers back.
                onBackPressed();
            }
        });
    }

    private void initContentView() {
        FrameLayout contentLayout = this.findViewById(R.id.content_layout);
        // The two-argument inflate attaches the subclass layout as a child of content_layout.
        getLayoutInflater().inflate(setMyContentView(), contentLayout);
        ButterKnife.bind(this);
    }

    public abstract int setMyContentView();

    public void showDialog() {

    }

    public void disMissDialog() {

    }

    /**
     * 先写 onCreate() 的顺序 ： initVIew() --> initData()
     */
    public void initView() {
    }

    public void initData() {
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register in BaseActivity.onCreate.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();

        imm = null;
        //移除ImmersionBar
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        //隐藏键盘
        hideSoftKeyBoard();
    }

    App app;
    private InputMethodManager imm;

    public void hideSoftKeyBoard() {
        // 获取当前获得焦点的视图
        View localView = getCurrentFocus();

        // The input method service is fetched once and cached; onDestroy clears it.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token to hide from, so nothing happens.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
