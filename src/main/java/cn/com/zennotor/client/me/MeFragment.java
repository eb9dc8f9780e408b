/*
 * Shows the signed-in user's name and avatar on the "me" tab, or a login prompt when nobody is
 * signed in. Views are bound in onCreateView. Every onResume rereads the login state from
 * UserManager and refreshes the setting bar's counts, so changes made on other screens appear on
 * return. Tapping the header opens the personal-info screen or the login screen, and only the
 * login case logs a statistics event.
 */
package cn.com.zennotor.client.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.me.view.MySettingBar;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.ui.LoginActivity;
import cn.com.zennotor.client.passport.ui.PersonalInformationActivity;
import cn.com.zennotor.client.ui.BaseFragment;
import cn.com.zennotor.client.ui.FragmentTitle;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import java.util.HashMap;

@FragmentTitle(value = R.string.menu_me)
public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.my_setting_bar)
    MySettingBar my_setting_bar;
    @BindView(R.id.ll_header_me)
    LinearLayout ll_header_me;

    /**
     * Kept in a field so that every avatar load reuses one Glide target, which writes the loaded
     * bitmap into iv_head_portrait.
     */
    private SimpleTarget<Bitmap> avatarTarget = new MeAvatarTarget(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, null);
        // The views bound here are used by onResume and toLogin, and the fields stay null until
        // this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The login state is read once here and passed in, while toLogin reads it again at click
        // time.
        updateUserInfo(UserManager.getInstance(context).isLogin());
        my_setting_bar.refreshCounts();
    }

    private void updateUserInfo(boolean isLogin) {
        if (isLogin) {
            String nickname = UserManager.getInstance(context).getNickname();
            tv_user_name.setText(nickname);
            // The signature is the current time, so Glide's cache key differs on every call and
            // the avatar is fetched again instead of being served from cache. The default avatar
            // shows as a placeholder until the load finishes.
            String url = UserManager.getInstance(context).getUserInfo().getAvatar();
            // load(url).asBitmap().signature(...).placeholder(...).into(target)
            ImageLoader.with(context)
                    .load(url)
                    .asBitmap()
                    .signature(new StringSignature("" + System.currentTimeMillis()))
                    .placeholder(R.drawable.me_avatar)
                    .into(avatarTarget);
        } else {
            // Logged-out state: prompt text, default avatar and a red header background.
            tv_user_name.setText(context.getString(R.string.me_login_register));
            iv_head_portrait.setImageResource(R.drawable.me_avatar);
            ll_header_me.setBackgroundResource(R.color.me_login_text_red);
        }
    }

    public void reportClickLabel(String item) {
        HashMap<String, String> info = new HashMap<>();
        // The event carries a single entry whose key is the fixed "我的" label and whose value is
        // the clicked item, for example "登录".
        info.put("我的", item);
        StatisticsAgent.onEvent(getContext(), "me_click_label", info);
    }

    @OnClick(R.id.ll_header_login)
    void toLogin() {
        // Login is checked at click time, so the screen opened matches the current state even if
        // onResume has not run since it changed.
        if (UserManager.getInstance(context).isLogin()) {
            startActivity(new Intent(context, PersonalInformationActivity.class));
        } else {
            reportClickLabel("登录");
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 头像加载后显示在头像框
     */
    static class MeAvatarTarget extends SimpleTarget<Bitmap> {
        final MeFragment fragment;

        MeAvatarTarget(MeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // Called by Glide when the bitmap is ready; it reaches the view through the stored
            // fragment reference.
            fragment.iv_head_portrait.setImageBitmap(resource);
        }
    }
}
