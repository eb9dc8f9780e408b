package cn.com.zennotor.client.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.services.NetWorkChangeReceiver;
import cn.com.zennotor.client.utils.LogUtils;

import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;

/**
 * Base for screens that draw their whole layout themselves (no toolbar shell): setLayoutId gives
 * the layout, which is set and bound before initView and initData run.
 */
public abstract class MToolBarActivity extends BaseActivity {

    protected Activity activity;
    protected FragmentManager fm;
    protected ImmersionBar mImmersionBar;

    private InputMethodManager imm;

    //网络状态广播
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;

    /**
     * Layout resource of the whole screen, set once during onCreate.
     */
    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView for the layout to use it.
        this.setTheme(R.style.AppTheme_NoActionBar);
        setContentView(setLayoutId());
        activity = this;
        fm = getSupportFragmentManager();

        // 透明状态栏, dark icons. The bar is kept in mImmersionBar, so subclasses can change it and
        // onDestroy destroys it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();

        // Views are bound before the hooks, so initView and initData can use them.
        ButterKnife.bind(this);
        initView();
        initData();
        spu.changeAppBrightness(activity, spu.getIsNight());

        //网络状态广播接收
        initNetWork();
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // Paired with unregisterReceiver in onDestroy.
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    /**
     * 先写 onCreate() 的顺序 ： initView() --> initData()
     */
    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Logs under this screen's class name.
     */
    protected void e(String msg) {
        LogUtils.e(getClass().getSimpleName(), msg);
    }

    protected void i(String msg) {
        LogUtils.i(getClass().getSimpleName(), msg);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in BaseActivity.onCreate.
        EventBus.getDefault().unregister(this);
        // Registered as the last step of onCreate.
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        imm = null;
        mImmersionBar.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        //隐藏键盘
        hideSoftKeyBoard();
    }

    private void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Without a focused view there is no window token, so nothing is hidden.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
