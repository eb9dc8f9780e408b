/*
 * Builds a single-choice list dialog once in the constructor and reports the tapped index together
 * with its string.
 */
package cn.com.zennotor.client.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单项选择：列出选项，选中后交给SelectorListener
 */
public class SelectorView {

    private final AlertDialog.Builder builder;

    public SelectorView(Context context, String title, final String[] items, final SelectorListener listener) {
        builder = new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same array that was passed to setItems, so the position and
                // the item refer to the tapped row.
                listener.onSelected(which, items[which]);
            }
        });
    }

    public void show() {
        builder.show();
    }

    public interface SelectorListener {
        void onSelected(int position, String item);
    }
}
