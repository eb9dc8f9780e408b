/*
 * Binds the views of a MyTemplateActivity layout to the activity's fields and wires their
 * listeners to its handler methods. bind looks up each view by id from source, requiring that it
 * exist, and casts it into the matching target field. It then attaches listeners that call
 * straight into the target. unbind nulls the five fields again.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class MyTemplateActivity$$ViewBinder<T extends MyTemplateActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_title, "field 'rbTitleView'");
        target.rbTitleView = finder.castView(view, R.id.my_title, "field 'rbTitleView'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
        target.lv_content = finder.castView(view, R.id.lv_content, "field 'lv_content'");
        // The cb_delete view carries a field and two handlers: checked changes go to
        // onDeleteChecked and clicks go to onDelete.
        view = finder.findRequiredView(source, R.id.cb_delete, "field 'deleteBox', method 'onDeleteChecked', and method 'onDelete'");
        target.deleteBox = finder.castView(view, R.id.cb_delete, "field 'deleteBox'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onDeleteChecked(buttonView, isChecked);
                    }
                });
        // This click listener goes on the same view as the checked-change listener above. Because
        // it is a DebouncingOnClickListener, rapid repeated taps do not each reach onDelete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onDelete();
            }
        });
        view = finder.findRequiredView(source, R.id.cb_checked_all, "field 'checkAllBox'");
        target.checkAllBox = finder.castView(view, R.id.cb_checked_all, "field 'checkAllBox'");
        view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
        target.ll_bottom_bar = finder.castView(view, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
        // tv_checked_all has only a method binding, so no field is assigned and unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.tv_checked_all, "method 'onAllTextViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onAllTextViewClick();
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.rbTitleView = null;
        target.lv_content = null;
        target.deleteBox = null;
        target.checkAllBox = null;
        target.ll_bottom_bar = null;
    }
}
