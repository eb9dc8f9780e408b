/*
 * Callback run when a dialog closes, carrying whatever object the dialog passes.
 */
package cn.com.zennotor.client.module.version;

public interface OnDismissListener {
    void onDismiss(Object o);
}
