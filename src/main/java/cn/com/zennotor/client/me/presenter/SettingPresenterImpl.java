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
                    if (compareVersions(AppUtils.getVersionName(context), versionBean.getVersion()) < 0) {
                        view.showUpdateDialog(versionBean);
                    } else {
                        ToastUtils.show(context, "已是最新版本");
                    }
                }
            }
        });
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void onPushLabelClick() {
        long now = System.currentTimeMillis();
        pushLabelClicks = now - lastPushLabelClick < 1000 ? pushLabelClicks + 1 : 1;
        lastPushLabelClick = now;
        if (pushLabelClicks == 5) {
            pushLabelClicks = 0;
            ToastUtils.show(context, DeviceUtils.getUuid());
        }
    }
}
