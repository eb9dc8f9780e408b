/*
 * Binds SettingActivity's switches and setting rows to its fields and attaches debounced click
 * handlers that call the activity's methods. Every lookup requires its view to exist. The three
 * switches get fields only, because the activity sets their checked listeners itself. Five rows
 * get both a field and a click handler, while the about row, the disclaimer row and the push label
 * get only a handler. The about and disclaimer handlers pass the clicked view on, because those
 * methods read its label text. unbind nulls the eight fields and leaves the listeners in place.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The switches get no listener here; SettingActivity.onCreate attaches itself after
        // setting each switch's initial state.
        view = finder.findRequiredView(source, R.id.switch_receive_push, "field 'switch_receive_push'");
        target.switch_receive_push = finder.castView(view, R.id.switch_receive_push, "field 'switch_receive_push'");
        view = finder.findRequiredView(source, R.id.switch_not_load_image_model, "field 'switch_not_load_image_model'");
        target.switch_not_load_image_model = finder.castView(view, R.id.switch_not_load_image_model, "field 'switch_not_load_image_model'");
        view = finder.findRequiredView(source, R.id.switch_news_top_picture_auto_play, "field 'switch_news_top_picture_auto_play'");
        target.switch_news_top_picture_auto_play = finder.castView(view, R.id.switch_news_top_picture_auto_play, "field 'switch_news_top_picture_auto_play'");
        // The handlers on the rows below take no view argument, so the clicked view is not passed
        // on.
        view = finder.findRequiredView(source, R.id.view_setting_text_size, "field 'view_setting_text_size' and method 'onSettingTextSizeClick'");
        target.view_setting_text_size = finder.castView(view, R.id.view_setting_text_size, "field 'view_setting_text_size'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSettingTextSizeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.view_clear_cache, "field 'view_clear_cache' and method 'onClearCache'");
        target.view_clear_cache = finder.castView(view, R.id.view_clear_cache, "field 'view_clear_cache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClearCache();
            }
        });
        view = finder.findRequiredView(source, R.id.view_check_version, "field 'view_check_version' and method 'onCheckVersion'");
        target.view_check_version = finder.castView(view, R.id.view_check_version, "field 'view_check_version'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCheckVersion();
            }
        });
        view = finder.findRequiredView(source, R.id.view_setting_personal, "field 'view_setting_personal' and method 'onPersonalInfo'");
        target.view_setting_personal = finder.castView(view, R.id.view_setting_personal, "field 'view_setting_personal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onPersonalInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.view_test, "field 'view_test' and method 'onTestClick'");
        target.view_test = finder.castView(view, R.id.view_test, "field 'view_test'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onTestClick();
            }
        });
        // The about and disclaimer rows are not kept in fields. Their handlers receive the clicked
        // view, which the activity casts to RbNextIndicator to read the label.
        view = finder.findRequiredView(source, R.id.view_about, "method 'onAboutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onAboutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.view_disclaimer, "method 'onDisclaimerClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onDisclaimerClick(v);
            }
        });
        // The push label's click goes to the presenter through onClickPushReceiveLabel.
        view = finder.findRequiredView(source, R.id.tv_receive_push_label, "method 'onClickPushReceiveLabel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickPushReceiveLabel();
            }
        });
    }

    /**
     * Only the eight fields are cleared. Views bound only for click handlers have no field to
     * reset.
     */
    @Override public void unbind(T target) {
        target.switch_receive_push = null;
        target.switch_not_load_image_model = null;
        target.switch_news_top_picture_auto_play = null;
        target.view_setting_text_size = null;
        target.view_clear_cache = null;
        target.view_check_version = null;
        target.view_setting_personal = null;
        target.view_test = null;
    }
}
