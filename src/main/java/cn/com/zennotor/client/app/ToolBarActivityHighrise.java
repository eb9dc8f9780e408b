/*
 * Base activity that places a subclass's own layout inside a shared shell layout and draws it
 * under a transparent status bar with dark status icons. The shell holds a hidden toolbar, a back
 * area and send, search, share and collection views. onCreate builds everything in a fixed order:
 * the shell layout, toolbar lookups, the subclass layout, the initView and initData hooks, the
 * stored night brightness and window flags, and last a connectivity receiver. onDestroy releases
 * what onCreate registered, and finish also hides the soft keyboard. Subclasses supply the layout
 * id through setMyContentView.
 */
package cn.com.zennotor.client.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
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

/**
 * 设置了半透明的activty
 */
public abstract class ToolBarActivityHighrise extends BaseActivity {

    protected Activity activity;
    Toolbar toolbar;
    protected ImmersionBar mImmersionBar;
    public EditText et_send;
    public TextView tv_send;
    ImageView search_tool_bar;
    ImageView share_tool_bar;
    ImageView collection_tool_bar;
    LinearLayout ll_back_1;
    LinearLayout ll_back;

    TextView tvTitle;
    private CustomProgressDialog dialog;
    protected FragmentManager fm;
    private InputMethodManager imm;

    Boolean isNight;
    private LocalBroadcastManager manager;

    App app;

    /**
     * Layout resource id that initContentView inflates into the content_layout frame, read once
     * per onCreate.
     */
    public abstract int setMyContentView();

    private Unbinder unbinder;

    //网络状态广播
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    protected SPUtil spu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar_highrise);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        // initImmersionBar builds and inits one bar, then a second bar with dark status font
        // replaces it in mImmersionBar; that second init runs last.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true).init();
        }
        // Shell views are looked up first and the subclass layout is inflated next, so initView
        // and initData see every view.
        initToolBar();
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();//通过全局类获得全局变量
        // From Lollipop on, content is laid out under the status bar, which is made transparent;
        // the two flags are ORed into the current ones, so flags already set stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

        unbinder = ButterKnife.bind(this);
        //网络状态广播接收
        initNetWork();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }


    /**
     * A subclass returning false skips both bar setups, leaving mImmersionBar null, which
     * onDestroy checks before destroying it.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Registers a new receiver for connectivity broadcasts; onDestroy unregisters this same
     * instance, so this runs once per onCreate.
     */
    private void initNetWork() {
        //动态注册广播
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);

    }


    /**
     * Brightness is reapplied from the night value stored in SPUtil, not from a field of the
     * event.
     */
    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        event.ismFlagSelectNight();
        spu.changeAppBrightness(this, spu.getIsNight());
    }


    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        et_send = (EditText) this.findViewById(R.id.et_send);
        tv_send = (TextView) this.findViewById(R.id.tv_send);
        ll_back_1 = (LinearLayout) this.findViewById(R.id.ll_back_1);
        ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        // The toolbar starts GONE with an empty title, so nothing shows until
        // setToolBarVisiable(true) and setTvTitle are called.
        toolbar.setTitle("");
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

    /**
     * Works only after initToolBar has made the toolbar the support action bar; before that
     * getSupportActionBar returns null.
     */
    protected void hiteToolBarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {

    }

    /**
     * Inflates the subclass layout as a child of content_layout, then binds ButterKnife so the
     * subclass's annotated fields resolve to these views.
     */
    private void initContentView() {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        getLayoutInflater().inflate(setMyContentView(), contentLayout);
        ButterKnife.bind(this);
    }


    public void showDialog() {
    }

    public void disMissDialog() {
    }

    /**
     * Empty hook for subclasses, run in onCreate after both layouts exist and before the night
     * brightness and window flags are applied.
     */
    public void initView() {

    }

    public void initData() {

    }


    @Override
    protected void onDestroy() {
        // The bus, dialog and receiver are released before super.onDestroy; the cached input
        // manager and the bar are released after it.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }


    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The input method manager is fetched on first use and cached, so repeated calls do not
        // query the system service again.
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService("input_method"));
        }
        if ((localView != null) && (this.imm != null)) {
            // When nothing has focus, nothing is hidden.
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
