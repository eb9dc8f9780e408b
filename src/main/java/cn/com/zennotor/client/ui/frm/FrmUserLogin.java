/*
 * Shows the signed-in user panel: the avatar and nickname saved by the ShareSDK platform whose
 * name API stored, plus buttons for favorites, settings and font size. onCreate caches the host
 * activity. onCreateView injects the views, sets the font size label and fills the user fields.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import cn.sharesdk.framework.ShareSDK;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmUserLogin extends FrmBase {
    /**
     * Cast in onCreate, so the fragment must live inside an ActivityMain.
     */
    private ActivityMain activity;
    @ViewInject(click = "onClick", id = R.id.bt_collect)
    Button btCollect;
    @ViewInject(click = "onClick", id = R.id.bt_settings)
    Button btSettings;
    @ViewInject(click = "onClick", id = R.id.bt_fontsize)
    Button btFonts;

    @ViewInject(click = "onClick", id = R.id.bt_msg)
    Button btMsg;
    @ViewInject(id = R.id.iv_avater)
    ImageView ivAvater;
    @ViewInject(id = R.id.tv_nick)
    TextView tvNick;

    /**
     * Built per view creation from the default avatar drawable, and used for both the loading and
     * the fallback image.
     */
    private Bitmap defBitmap;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                activity.showContent();
                break;
            case R.id.bt_collect:
                // Opens favorites whenever findAll returns any list; the tip shows only on a null
                // result.
                final List favorites = APP.FFavoritedb.findAll(Vo_Favorite.class);
                if (favorites != null) {
                    startActivity(new Intent(activity, ActivityFav.class));
                } else
                    TipUtils.ShowShort(R.string.lg_bt_collect_tip);
                break;
            case R.id.bt_fontsize:
                // Moves the font size setting to the next size and shows its label on the button.
                btFonts.setText(API.getNextFonts());
                break;
            case R.id.bt_settings:
                activity.startActivity(new Intent(activity, ActivitySettings.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ActivityMain) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        FinalActivity.initInjectedView(this, view);
        btFonts.setText(API.getFontSizeStr());
        // The platform is looked up by the name FrmUser saved when sign-in completed.
        String platName = API.getThirdPartyPlatform();
        Platform platform = ShareSDK.getPlatform(platName);
        // When getPlatform returns null, the avatar and nickname keep their layout defaults.
        if (platform != null) {
            defBitmap =  API.getDefBitmap(R.drawable.ic_avater_def);
            // The icon and name come from the platform's local db record saved at authorization,
            // so no network request is made for the user info here.
            APP.FB.display(ivAvater, platform.getDb().getUserIcon(), defBitmap, defBitmap);
            tvNick.setText(platform.getDb().getUserName());
        }
        return view;
    }
}
