/*
 * Shows a system alert with OK and Cancel buttons and forwards each button to a
 * View.OnClickListener instead of a dialog callback.
 */
package cn.com.zennotor.client.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框：确定、取消各自交给监听者
 */
public class ConfirmDialog {

    private final Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void showConfirm(String message, final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The argument is always null because the click comes from a dialog
                        // button, so listeners must not dereference it.
                        okListener.onClick(null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Neither listener is null-checked, so both must be non-null or pressing
                        // that button throws.
                        cancelListener.onClick(null);
                    }
                })
                .show();
    }
}
