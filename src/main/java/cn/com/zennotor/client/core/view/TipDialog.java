/*
 * An alert preset with a text-zoom tip and a single OK button; its null listener means tapping OK
 * only closes the dialog.
 */
package cn.com.zennotor.client.core.view;

import android.app.AlertDialog;
import android.content.Context;

import cn.com.zennotor.client.core.R;

/**
 * 网页手势缩放文字的提示
 */
public class TipDialog extends AlertDialog {

    public TipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.rb_tip_text_zoom));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
