/*
 * Hosts WodeFragment full-screen in the home_my container with dark status-bar text, and handles
 * results returned to this activity. A result whose extras carry a non-empty "extra_string" opens
 * the scan result screen with that string, titled as a QR-code result page. Any other result is
 * only logged.
 */
package cn.com.zennotor.client.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.module.personal.WodeFragment;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 底部导航栏的我的页面的全屏展示
 */
public class Home_MyActivity extends ToolBarActivityWhite {
    private WodeFragment fragment;
    private FragmentManager fm;

    @Override
    public int setMyContentView() {
        return R.layout.activity_home__my;
    }

    @Override
    public void initView() {
        super.initView();
        // Kept in mImmersionBar; init applies the dark status-bar font.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
        fragment = new WodeFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace, not add, so this fragment is the only one in the container.
        ft.replace(R.id.home_my, fragment);
        ft.commit();
    }
    /**
     * 处理返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode);
        LogUtils.i("resultCode-->" + resultCode);
        // Results are not filtered by request or result code; any returning activity whose extras
        // hold a non-empty "extra_string" opens the scan page. A null intent or null extras does
        // nothing beyond logging.
        if (data != null) {
            LogUtils.i("data-->" + data);
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("extra_string");
                LogUtils.e("url:" + result);
                if (!TextUtils.isEmpty(result))
                    PageCtrl.start2ScanResultActivity(activity, result, "二维码结果页");
            }
        }
    }

}
