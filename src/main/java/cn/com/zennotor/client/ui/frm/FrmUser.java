/*
 * Shows the user panel with buttons for favorites, settings and font size, plus three third-party
 * sign-in entries. A sign-in entry gets the matching ShareSDK platform and asks it for user info.
 * On success the listener saves the platform name through API and swaps the default area for a
 * FrmUserLogin child fragment. The same swap runs in onCreateView when a platform name was already
 * stored at onCreate, so a user who signed in before sees the signed-in view at once. Each button
 * reaches onClick through the click attribute of its @ViewInject.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public class FrmUser extends FrmBase {

    /**
     * Cast in onCreate, so the host must be an ActivityMain or onCreate throws ClassCastException.
     */
    private ActivityMain activity;
    @ViewInject(click = "onClick", id = R.id.bt_collect)
    Button btCollect;
    @ViewInject(click = "onClick", id = R.id.bt_settings)
    Button btSettings;
    @ViewInject(click = "onClick", id = R.id.bt_fontsize)
    Button btFonts;
    @ViewInject(click = "onClick", id = R.id.ib_back)
    ImageButton ibBack;
    @ViewInject(click = "onClick", id = R.id.tvWeixin)
    TextView tvWeixin;
    @ViewInject(click = "onClick", id = R.id.tvWeibo)
    TextView tvWeibo;
    @ViewInject(click = "onClick", id = R.id.tvQq)
    TextView tvQQZone;

    /**
     * Made INVISIBLE after sign-in, so it still keeps its space in the layout.
     */
    @ViewInject(id = R.id.ll_default)
    LinearLayout defualtV;
    @ViewInject(id = R.id.ll_content)
    LinearLayout contentV;

    /**
     * Created once in onCreate; the same LoginFrm instance is used by both replace calls.
     */
    private FragmentManager childMrg;
    private FrmUserLogin LoginFrm;
    /**
     * Read only in onCreate, so a sign-in that completes later does not change it; the listener
     * swaps the view itself.
     */
    private String platform;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                activity.showContent();
                break;
            case R.id.bt_collect:
                // The favorites screen opens whenever findAll returns a list; the tip shows only
                // when it returns null.
                final List favorites = APP.FFavoritedb.findAll(Vo_Favorite.class);
                if (favorites != null) {
                    startActivity(new Intent(activity, ActivityFav.class));
                } else
                    TipUtils.ShowShort(R.string.lg_bt_collect_tip);
                break;
            case R.id.bt_fontsize:
                // getNextFonts advances the font size setting and returns its label, which
                // replaces the button text.
                btFonts.setText(API.getNextFonts());
                break;
            case R.id.bt_settings:
                activity.startActivity(new Intent(activity, ActivitySettings.class));
                break;
            case R.id.tvWeixin: {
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

    /**
     * View changes are posted with runOnUiThread so they run on the UI thread, whichever thread
     * delivers the callback.
     */
    final PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            // The platform name is saved first, so the next onCreate reads it and shows the
            // signed-in view straight away.
            API.setThirdPartyPlatform(plat.getName());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    defualtV.setVisibility(View.INVISIBLE);
                    contentV.setPadding(0, 0 , 0, 0);
                    // commitAllowingStateLoss lets the swap go through even after the activity
                    // state is saved; if that happens, the change can be lost on restore.
                    childMrg.beginTransaction().replace(R.id.ll_content, LoginFrm).commitAllowingStateLoss();
                }
            });
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {

        }

        @Override
        public void onCancel(Platform arg0, int arg1) {

        }
    };

    /**
     * Registers the shared listener before the request, so the result of showUser reaches
     * onComplete above.
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(listener);
        plat.SSOSetting(true);
        // Passing null asks for the signed-in user's own info.
        plat.showUser(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityMain) getActivity();
        childMrg = getChildFragmentManager();
        LoginFrm = new FrmUserLogin();
        platform = API.getThirdPartyPlatform();
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_user, container, false);
        FinalActivity.initInjectedView(this, view);
        btFonts.setText(API.getFontSizeStr());
        // Any stored non-empty platform name counts as signed in. The view does the same swap as
        // onComplete.
        if (!TextUtils.isEmpty(platform)) {
            defualtV.setVisibility(View.INVISIBLE);
            contentV.setPadding(0, 0 , 0, 0);
            childMrg.beginTransaction().replace(R.id.ll_content, LoginFrm).commitAllowingStateLoss();
        }
        return view;
    }

}
