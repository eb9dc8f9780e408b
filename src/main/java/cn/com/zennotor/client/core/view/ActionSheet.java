/*
 * Holds a context and one message string that serves two roles: it is the title of the list dialog
 * built by show, and the text of the non-cancelable LoadingDialog toggled by setShowing.
 */
package cn.com.zennotor.client.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 底部操作选单：列出选项，点选后交给监听者
 */
public class ActionSheet {

    private final Context context;
    /**
     * The message is read only when setShowing(true) or show runs, so set it before those calls;
     * changing it later does not update a dialog already on screen.
     */
    private String message;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private LoadingDialog loadingDialog;

    /**
     * 显示或关闭带消息的等待框
     */
    public void setShowing(boolean showing) {
        if (showing) {
            // Any earlier loading dialog is closed first, so repeated setShowing(true) calls never
            // stack two dialogs.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void show(String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(message).setItems(items, listener).show();
    }
}
