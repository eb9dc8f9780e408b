package cn.com.zennotor.client.custorm;

import android.app.Dialog;
import android.content.Context;

/**
 * The progress dialog the toolbar screens dismiss when they close.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
