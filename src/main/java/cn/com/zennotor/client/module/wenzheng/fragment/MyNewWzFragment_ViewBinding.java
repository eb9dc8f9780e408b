/*
 * Binds the six annotated view fields of MyNewWzFragment by resource id when it is constructed,
 * and nulls them in unbind. Each findRequiredViewAsType call fails if its view is missing or has a
 * different type. A second call to unbind throws an IllegalStateException.
 */
package cn.com.zennotor.client.module.wenzheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.com.zennotor.client.R;

public class MyNewWzFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and this is how a repeated unbind is detected.
     */
    private MyNewWzFragment target;

    @UiThread
    public MyNewWzFragment_ViewBinding(MyNewWzFragment target, View source) {
        this.target = target;

        // The string names the field in the error message when a view cannot be found.
        target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", EditText.class);
        target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
        target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
        target.togglebutton_wz = Utils.findRequiredViewAsType(source, R.id.togglebutton_wz, "field 'togglebutton_wz'", ToggleButton.class);
        target.send_tool_bar = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'send_tool_bar'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewWzFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind fails at the check
        // above.
        this.target = null;

        // Clearing the fields stops the fragment from holding views after they have been unbound.
        target.etTitleId = null;
        target.tv_location = null;
        target.etContentId = null;
        target.nine_photo = null;
        target.togglebutton_wz = null;
        target.send_tool_bar = null;
    }
}
