/*
 * Links AccountSetActivity's annotated fields and its Click method to the views in the layout. The
 * constructor looks up each required view and assigns it to the activity, then puts a debouncing
 * click listener on each of the six clickable rows, which all forward to target.Click. unbind
 * reverses this: it clears the activity's fields and removes each listener, and a second call
 * throws.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;

public class AccountSetActivity_ViewBinding implements Unbinder {
    private AccountSetActivity target;

    /**
     * Each field holds one clickable row, so unbind can remove the listener it was given.
     */
    private View view2131820805;
    private View view2131820800;
    private View view2131820803;
    private View view2131820808;
    private View view2131820811;
    private View view2131820814;

    @UiThread
    public AccountSetActivity_ViewBinding(AccountSetActivity target) {
        // With no source view given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSetActivity_ViewBinding(final AccountSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or its view is not the
        // expected type, with the quoted field name used in the error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        target.iv_user_account_activity = Utils.findRequiredViewAsType(source, R.id.iv_user_account_activity, "field 'iv_user_account_activity'", CircleImageView.class);
        target.tv_nickname_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_nickname_account_activity, "field 'tv_nickname_account_activity'", TextView.class);
        target.tv_introduce_activity_account = Utils.findRequiredViewAsType(source, R.id.tv_introduce_activity_account, "field 'tv_introduce_activity_account'", TextView.class);
        target.tv_brith_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_brith_account_activity, "field 'tv_brith_account_activity'", TextView.class);
        target.tv_sex_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_sex_account_activity, "field 'tv_sex_account_activity'", TextView.class);
        target.tv_locate_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_locate_account_activity, "field 'tv_locate_account_activity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.introduce_activity_account_set, "method 'Click'");
        view2131820805 = view;
        // DebouncingOnClickListener drops a click that comes straight after another, so a quick
        // double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phonto_activity_account_set, "method 'Click'");
        view2131820800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickname_activity_account_set, "method 'Click'");
        view2131820803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_activity_account_set, "method 'Click'");
        view2131820808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brith_activity_account_set, "method 'Click'");
        view2131820811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.locate_activity_account_set, "method 'Click'");
        view2131820814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSetActivity target = this.target;
        // A null target means unbind already ran; the throw stops the listeners from being cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_user_account_activity = null;
        target.tv_nickname_account_activity = null;
        target.tv_introduce_activity_account = null;
        target.tv_brith_account_activity = null;
        target.tv_sex_account_activity = null;
        target.tv_locate_account_activity = null;

        // Detaching each listener drops its reference to target, then the field is cleared so this
        // object no longer holds the view.
        view2131820805.setOnClickListener(null);
        view2131820805 = null;
        view2131820800.setOnClickListener(null);
        view2131820800 = null;
        view2131820803.setOnClickListener(null);
        view2131820803 = null;
        view2131820808.setOnClickListener(null);
        view2131820808 = null;
        view2131820811.setOnClickListener(null);
        view2131820811 = null;
        view2131820814.setOnClickListener(null);
        view2131820814 = null;
    }
}
