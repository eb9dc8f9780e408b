/*
 * Settings screen. Three switches persist push, image-loading and top-picture autoplay preferences
 * through AccountManager and CityCodeProvider. The screen also shows the current text size label
 * and the cache size, and opens related screens. A presenter checks for a new version and calls
 * back showVersion or showUpdateDialog. A local broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, and it recreates the screen when the text size changes. Cache
 * clearing runs in an AsyncTask after a confirmation dialog. The static reloadPending flag lets
 * other code skip the automatic version check for a single creation of this screen.
 */
package cn.com.zennotor.client.me.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.AppLike;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.common.CityCodeProvider;
import cn.com.zennotor.client.core.cache.CacheManager;
import cn.com.zennotor.client.core.cache.DrawableClassifier;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.config.AppConfig;
import cn.com.zennotor.client.core.db.ORMDatabaseHelper;
import cn.com.zennotor.client.core.http.SharePresenter;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.core.util.AssetParser;
import cn.com.zennotor.client.core.util.AssetReader;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.core.view.ActionSheet;
import cn.com.zennotor.client.core.view.ConfirmDialog;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.me.model.TextSizeBean;
import cn.com.zennotor.client.me.presenter.SettingContract.SettingPresenter;
import cn.com.zennotor.client.me.presenter.SettingContract.SettingView;
import cn.com.zennotor.client.me.presenter.SettingPresenterImpl;
import cn.com.zennotor.client.model.VersionBean;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.ui.LoginActivity;
import cn.com.zennotor.client.passport.ui.PersonalInformationActivity;
import cn.com.zennotor.client.ui.BaseActivity;
import cn.com.zennotor.client.core.view.RbNextIndicator;
import cn.com.zennotor.client.view.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cache;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SettingView {
    @BindView(R.id.switch_receive_push) Switch switch_receive_push;
    @BindView(R.id.switch_not_load_image_model) Switch switch_not_load_image_model;
    @BindView(R.id.switch_news_top_picture_auto_play) Switch switch_news_top_picture_auto_play;
    @BindView(R.id.view_setting_text_size) RbNextIndicator view_setting_text_size;
    @BindView(R.id.view_clear_cache) RbNextIndicator view_clear_cache;
    @BindView(R.id.view_check_version) RbNextIndicator view_check_version;
    @BindView(R.id.view_setting_personal) RbNextIndicator view_setting_personal;
    @BindView(R.id.view_test) RbNextIndicator view_test;
    private List<TextSizeBean> textSizes = new ArrayList<>();
    private AccountManager settings;
    private SettingPresenter presenter;
    /**
     * Static, so it is shared by every instance and can be set before a new instance is created;
     * onCreate resets it after reading it.
     */
    public static boolean reloadPending;

    private LocalBroadcastManager localBroadcastManager;
    private TextSizeChangeReceiver textSizeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        presenter = new SettingPresenterImpl(this);
        settings = AccountManager.getInstance(context);
        // The initial state is set before the listener is attached, so restoring a saved
        // preference does not fire onCheckedChanged, record a tracking event or write the value
        // back.
        switch_receive_push.setChecked(settings.isReceivePush());
        switch_receive_push.setOnCheckedChangeListener(this);

        // This switch shows the inverse of isLoadImage, and onCheckedChanged writes the inverse
        // back. For example, isLoadImage true shows the switch off, and turning it on stores
        // false.
        switch_not_load_image_model.setChecked(!settings.isLoadImage());
        switch_not_load_image_model.setOnCheckedChangeListener(this);

        switch_news_top_picture_auto_play.setChecked(CityCodeProvider.getInstance(context).isTopPictureAutoPlay());
        switch_news_top_picture_auto_play.setOnCheckedChangeListener(this);

        AssetParser assetParser = new AssetParser(context);
        // The parsed size entries are used by onResume to turn the stored text size into its
        // display label.
        textSizes = assetParser.parseXml("text_size.xml", TextSizeBean.class);

        updateCacheSize();

        // skip the silent version check once when the flag is set
        if (reloadPending) {
            reloadPending = false;
        } else {
            presenter.checkVersion(false);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // This action string must match the case in TextSizeChangeReceiver, or the broadcast is
        // received but ignored.
        IntentFilter intentFilter = new IntentFilter("cn.com.zennotor.client.global.text.size.changed");
        textSizeReceiver = new TextSizeChangeReceiver();
        localBroadcastManager.registerReceiver(textSizeReceiver, intentFilter);

        UserManager userManager = UserManager.getInstance(context);
        // Visibility of the personal row is decided only here, so logging in or out elsewhere
        // shows up only when the screen is created again.
        if (userManager.isLogin()) {
            view_setting_personal.setVisibility(View.VISIBLE);
        } else {
            view_setting_personal.setVisibility(View.GONE);
        }
        // test entry only for the test account or debug builds
        if ("示例用户".equals(userManager.getUserName()) || AppLike.get().isDebug()) {
            view_test.setVisibility(View.VISIBLE);
        } else {
            view_test.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the text size screen refreshes the label. If no
        // entry matches the stored size, the previous label stays.
        for (TextSizeBean bean : textSizes) {
            if (settings.getTextSize() == (bean.getTextSize())) {
                view_setting_text_size.setValue(bean.getLabel());
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three switches share this listener; the view id selects which preference to record
        // and store.
        switch (buttonView.getId()) {
            case R.id.switch_receive_push:
                trackLabelClick(getString(R.string.me_push_receive));
                settings.setReceivePush(isChecked);
                break;
            case R.id.switch_not_load_image_model:
                trackLabelClick(getString(R.string.me_not_load_image_model));
                settings.setLoadImage(!isChecked);
                break;
            case R.id.switch_news_top_picture_auto_play:
                trackLabelClick(getString(R.string.me_news_top_picture_auto_play));
                CityCodeProvider.getInstance(context).setTopPictureAutoPlay(isChecked);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        localBroadcastManager.unregisterReceiver(textSizeReceiver);
    }

    class TextSizeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "cn.com.zennotor.client.global.text.size.changed":
                    // recreate runs onDestroy and then onCreate on a new instance, which
                    // unregisters and re-registers this receiver.
                    recreate();
                    break;
            }
        }
    }

    /**
     * A missing cache directory shows "0KB"; otherwise the folder's total size is formatted for
     * display.
     */
    private void updateCacheSize() {
        File cacheDir = new File(AppConfig.CACHE_PATH);
        if (cacheDir.exists()) {
            long cacheSize = AssetReader.getFolderSize(cacheDir);
            String s = AssetReader.formatSize(cacheSize);
            view_clear_cache.setValue(s);
        } else {
            view_clear_cache.setValue("0KB");
        }
    }

    @OnClick(R.id.view_setting_personal)
    void onPersonalInfo() {
        trackLabelClick(getString(R.string.me_setting_personal));
        UserManager userManager = UserManager.getInstance(context);
        // A user who is not logged in gets a toast and is sent to the login screen instead of the
        // personal information screen.
        if (userManager.isLogin()) {
            startActivity(new Intent(context, PersonalInformationActivity.class));
        } else {
            ToastUtils.show(context, "请先登录");
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick(R.id.view_setting_text_size) void onSettingTextSizeClick() {
        trackLabelClick("字体大小");
        startActivity(new Intent(context, TextSizeSettingActivity.class));
    }

    @OnClick({R.id.view_about}) void onAboutClick(View v) {
        // The row's own label becomes both the tracking label and the title of the opened screen,
        // so both always match the text shown.
        String title = ((RbNextIndicator) v).getLabelTextView().getText().toString();
        trackLabelClick(title);
        Intent aboutIntent = new Intent(context, AboutUsActivity.class);
        aboutIntent.putExtra("title", title);
        startActivity(aboutIntent);
    }

    @OnClick({R.id.view_disclaimer}) void onDisclaimerClick(View v) {
        String title = ((RbNextIndicator) v).getLabelTextView().getText().toString();
        trackLabelClick(title);
        Intent textIntent = new Intent(context, TextContentActivity.class);
        textIntent.putExtra("title", title);
        startActivity(textIntent);
    }

    @OnClick({R.id.view_clear_cache}) void onClearCache() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showConfirm("您确定要清除本地缓存吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the background clear; the second listener does nothing on
                // cancel.
                new ClearCacheTask().execute();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @OnClick({R.id.view_check_version}) void onCheckVersion() {
        trackLabelClick("检查新版本");
        // Passes true for this user-started check, where onCreate's automatic check passes false.
        presenter.checkVersion(true);
    }

    @OnClick({R.id.tv_receive_push_label}) void onClickPushReceiveLabel() {
        presenter.onPushLabelClick();
    }

    @OnClick({R.id.view_test}) void onTestClick() {
        Intent intent = new Intent(context, TestColumnActivity.class);
        startActivity(intent);
    }

    @Override
    public void showVersion(VersionBean versionBean) {
        String currentVersion = AppUtils.getVersionName(this);
        String serverVersion = versionBean.getVersion();
        TextView textView = view_check_version.getValueTextView();
        textView.setVisibility(View.VISIBLE);
        textView.setText(currentVersion);
        // This compares the dot-separated parts numerically, and compares non-numeric parts
        // case-insensitively as text. For example, "2.0.1" against
        // "2.1.0" gives a negative result, so the text turns red. The text always shows the
        // installed version, not the server one.
        if (AppUtils.compareVersions(currentVersion, serverVersion) < 0) {
            textView.setTextColor(0xFFFF0000);
        } else {
            // When no newer version exists, the value text takes the label's color so the row
            // looks uniform.
            textView.setTextColor(view_check_version.getLabelTextView().getCurrentTextColor());
        }
    }

    @Override
    public void showUpdateDialog(VersionBean versionBean) {
        UpdateDialog dialog = new UpdateDialog(this);
        dialog.show(versionBean);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and show and hide the wait sheet,
     * while doInBackground clears the caches off it. The sheet is created when the task is
     * constructed in onClearCache, on the main thread.
     */
    class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {
        ActionSheet actionSheet = new ActionSheet(context);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            actionSheet.setMessage("请稍候...");
            actionSheet.setShowing(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The steps run in order: database cache, in-memory cache, the HTTP response cache,
            // drawables, then the cache directory on disk. An IOException from any step skips the
            // steps after it and reports failure.
            try {
                ORMDatabaseHelper.getHelper(context).clearSystemCache();
                CacheManager.getInstance().clear();

                SharePresenter sharePresenter = new SharePresenter();
                Cache shareCache = sharePresenter.getHttpClient().cache();
                // OkHttpClient.cache() returns null when the client has no cache configured, so
                // eviction is skipped in that case.
                if (shareCache != null) {
                    shareCache.evictAll();
                }
                DrawableClassifier.getInstance().clear(2);
                File cacheDir = new File(AppConfig.CACHE_PATH);
                AssetReader.deleteFile(cacheDir);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean cleared) {
            onCacheCleared(cleared);
        }

        protected void onCacheCleared(Boolean cleared) {
            actionSheet.setShowing(false);
            // On success the size is recomputed from disk, so the row reflects what actually
            // remains after the deletion.
            if (cleared) {
                updateCacheSize();
                ToastUtils.show(context, "清除完成");
            } else {
                ToastUtils.show(context, "清除失败");
            }
        }
    }

    /**
     * Sends a "me_click_label" event with one parameter keyed "我的", which carries the tapped
     * label.
     */
    public void trackLabelClick(String label) {
        HashMap<String, String> params = new HashMap<>();
        params.put("我的", label);
        StatisticsAgent.onEvent(context, "me_click_label", params);
    }
}
