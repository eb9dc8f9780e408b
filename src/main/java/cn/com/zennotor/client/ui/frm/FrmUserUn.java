/*
 * Shows the signed-out user panel with buttons for favorites, settings and font size, plus three
 * sign-in entries. The fragment is its own PlatformActionListener. authorize hands this fragment
 * to the chosen ShareSDK platform and asks for user info, so results come back to onComplete,
 * onError or onCancel. onCreate caches the host activity before any click can use it. onCreateView
 * injects the views and shows the current font size label.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Favorite;
import cn.com.zennotor.client.ui.ActivityFav;
import cn.com.zennotor.client.ui.ActivityMain;
import cn.com.zennotor.client.ui.ActivitySettings;
import cn.brisarex.utils.TipUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmUserUn extends FrmBase implements PlatformActionListener {

    /**
     * Set in onCreate by a cast, so the host must be an ActivityMain.
     */
    private ActivityMain activity;
    @ViewInject(click = "onClick", id = R.id.bt_collect)
    Button btCollect;
    @ViewInject(click = "onClick", id = R.id.bt_settings)
    Button btSettings;
    /**
     * Its text always shows the current font size label, both at creation and after each tap.
     */
    @ViewInject(click = "onClick", id = R.id.bt_fontsize)
    Button btFonts;

    @ViewInject(click = "onClick", id = R.id.tvWeixin)
    TextView tvWeixin;
    @ViewInject(click = "onClick", id = R.id.tvWeibo)
    TextView tvWeibo;
    @ViewInject(click = "onClick", id = R.id.tvQq)
    TextView tvQQZone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityMain) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_user_un, container, false);
        FinalActivity.initInjectedView(this, view);
        // Shows the label for the stored size before the user taps to change it.
        btFonts.setText(API.getFontSizeStr());
        return view;
    }

    /**
     * The listener is set before showUser so this request's result reaches this fragment's
     * callbacks; null asks for the signed-in user's own info.
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_collect:
                // Opens favorites whenever findAll returns a list; the tip shows only when the
                // result is null.
                final List favorites = APP.FFavoritedb.findAll(Vo_Favorite.class);
                if (favorites != null) {
                    startActivity(new Intent(activity, ActivityFav.class));
                } else
                    TipUtils.ShowShort(R.string.lg_bt_collect_tip);
                break;
            case R.id.bt_fontsize:
                // Each tap moves to the next font size, and the returned label replaces the button
                // text.
                btFonts.setText(API.getNextFonts());
                break;
            case R.id.bt_settings:
                // Started from the host activity rather than the fragment, so no result comes back
                // to this fragment.
                activity.startActivity(new Intent(activity, ActivitySettings.class));
                break;
            case R.id.tvWeixin: {
                // Each sign-in entry maps to one ShareSDK platform by its NAME constant, then goes
                // through the same authorize path.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
            }
            break;
            case R.id.tvWeibo: {
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
            }
            break;
            case R.id.tvQq: {
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                authorize(qzone);
            }
            break;
            default:
                break;
        }
    }
}
