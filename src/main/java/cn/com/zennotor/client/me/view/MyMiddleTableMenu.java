/*
 * Inflates a menu layout into this frame and handles its four items: opening the pushed-message
 * list, toggling night mode, opening feedback, and sharing an app recommendation. The constructor
 * inflates first and binds second, so click handlers are attached only after the layout's views
 * exist. Every handler reports the click through reportClick with its own label before doing its
 * action.
 */
package cn.com.zennotor.client.me.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.config.AppSettings;
import cn.com.zennotor.client.share.ShareContent;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.me.ui.FeedbackActivity;
import cn.com.zennotor.client.me.ui.PushedListActivity;

import java.util.HashMap;

public class MyMiddleTableMenu extends FrameLayout {

    /**
     * Context given to the constructor, used for inflating, starting activities and reading
     * strings, while the analytics, account and settings calls use getContext().
     */
    Context context;

    public MyMiddleTableMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.ui_me_middle_table_menu, this);
        // Binding must follow inflate, since the binder requires each clicked view id to already
        // be among this view's children.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_push_receive)
    void toPushedList() {
        reportClick("推送通知");
        Intent intent = new Intent(context, PushedListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_night_mode)
    void toNightMode() {
        reportClick("夜间模式");
        AccountManager manager = AccountManager.getInstance(getContext());
        // Flips the stored mode: MODE_NIGHT_YES becomes MODE_NIGHT_NO, and any other stored value
        // becomes MODE_NIGHT_YES.
        int newMode = manager.getNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
        // The app-wide default is applied first, then the choice is persisted and flagged as
        // changed, and last a local broadcast tells in-process receivers registered for that
        // action about the switch.
        AppCompatDelegate.setDefaultNightMode(newMode);
        manager.setNightMode(newMode);
        AppSettings.getInstance(getContext()).setNightModeChanged(true);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("cn.com.zennotor.client.global.day.night.switch"));

    }

    @OnClick(R.id.tv_feedback)
    void toFeedback() {
        reportClick("意见反馈");
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_recommend_app)
    void toRecommendAPP() {
        reportClick("推荐给好友");
        // The app name serves as title and site name, and one landing URL fills the link, title
        // link, page URL and site URL; the text is the title, a space, then that URL. prepare is
        // called before show.
        String title = context.getString(R.string.app_name);
        ShareContent param = new ShareContent();
        String url = "http://wb.news.example/jump.htm";
        param.setLinkUrl(url);
        param.setTitle(title);
        param.setTitleUrl(url);
        param.setText(title + " " + url);
        param.setImageUrl("http://wap.news.example/newspaper/app/applogo.jpg");
        param.setUrl(url);
        param.setComment(context.getString(R.string.share));
        param.setSite(title);
        param.setSiteUrl(url);
        param.prepare();
        param.show(context);
    }

    /**
     * Logs a me_click_label analytics event with a single-entry map from a fixed key to the
     * clicked item's label; MySettingBar has an identical method.
     */
    public void reportClick(String click) {
        HashMap<String, String> params = new HashMap<>();
        params.put("我的", click);
        StatisticsAgent.onEvent(getContext(), "me_click_label", params);
    }
}
