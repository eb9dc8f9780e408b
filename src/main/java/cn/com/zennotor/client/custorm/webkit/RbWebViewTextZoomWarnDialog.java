package cn.com.zennotor.client.custorm.webkit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class RbWebViewTextZoomWarnDialog extends Dialog {

    TextView knowTextView;

    /**
     * Theme id 0 lets Dialog fall back to the context's default dialog theme.
     */
    public RbWebViewTextZoomWarnDialog(Context context) {
        super(context, 0);
        initViews();
    }

    private void initViews(){
        // Tapping the text closes the dialog.
        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

}
