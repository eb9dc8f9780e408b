/*
 * A ProgressDialog that the back key cannot close, so the calling code must dismiss it itself.
 */
package cn.com.zennotor.client.core.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
