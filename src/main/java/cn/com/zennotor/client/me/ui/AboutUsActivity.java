/*
 * Shows a long toast with the version code and a patch string after a quick run of taps on the
 * title.
 */
package cn.com.zennotor.client.me.ui;

import android.widget.Toast;

import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.AppUtils;

public class AboutUsActivity extends TextContentActivity {
    @OnClick(R.id.title_view)
    public void onTitleClick() {
        long now = System.currentTimeMillis();
        // A tap counts only when it comes within 1000 ms of the previous one. Example: taps at 0,
        // 400, 900 and 1300 ms give counts 0, 1, 2 and 3, because the first tap is far from
        // lastClickTime's initial 0, so the fourth tap shows the toast.
        if (now - lastClickTime < 1000) {
            clickCount++;
            if (clickCount == 3) {
                int appVersion = AppUtils.getVersionCode(context);
                String patchVersion = com.tencent.tinker.lib.d.a_2.a(context).a().a();
                showToast(String.format("版本：%s，补丁：%s", appVersion, patchVersion));
                // After the toast the count starts over, so another full run of quick taps is
                // needed.
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = now;
    }

    private void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    long lastClickTime;
    int clickCount;
}
