/*
 * Checks the server's version and counts rapid taps that reveal the device identifier.
 * checkVersion requests VERSION_PATH and always shows the returned version. Only a manual check
 * compares it with the installed version name, then either opens the upgrade dialog or shows a
 * toast saying the app is current. The view must also be a Context, because the constructor casts
 * it.
 */
package cn.com.zennotor.client.me.presenter;

import android.content.Context;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.model.VersionBean;
import cn.com.zennotor.client.net.ApiClient;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    static final String VERSION_PATH = "/json/interface/version.php";

    private final SettingContract.SettingView view;
    private final Context context;
    private int pushLabelClicks;
    private long lastPushLabelClick;

    public SettingPresenterImpl(SettingContract.SettingView view) {
        this.view = view;
        this.context = (Context) view;
    }

    @Override
    public void checkVersion(final boolean manual) {
        new ApiClient().request(VERSION_PATH, new ResponseCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                view.showVersion(versionBean);
                if (manual) {
                    if (AppUtils.compareVersions(AppUtils.getVersionName(context), versionBean.getVersion()) < 0) {
                        view.showUpdateDialog(versionBean);
                    } else {
                        ToastUtils.show(context, "已是最新版本");
                    }
                }
            }
        });
    }

    @Override
    public void onPushLabelClick() {
        long now = System.currentTimeMillis();
        // A tap within 1000 ms of the previous one extends the run; otherwise the run restarts at
        // 1. For example, taps at 0, 400, 900, 1300 and 1800 ms reach 5. A pause of 1000 ms or
        // more starts over.
        pushLabelClicks = now - lastPushLabelClick < 1000 ? pushLabelClicks + 1 : 1;
        lastPushLabelClick = now;
        if (pushLabelClicks == 5) {
            pushLabelClicks = 0;
            ToastUtils.show(context, DeviceUtils.getUuid());
        }
    }
}
